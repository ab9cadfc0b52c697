// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.debug.Debug;

/**
 * Stand-in for AndEngine's AssetBitmapTextureAtlasSource, written for this project: an image from
 * the assets, of the size its file gives. A missing asset is logged and has no bitmap, so loading
 * its atlas fails.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mWidth, mHeight;
	private final boolean mHasBitmap;
	private int mTextureX, mTextureY;

	public AssetBitmapTextureAtlasSource(final AssetManager pAssetManager, final String pAssetPath) {
		mAssetPath = pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		boolean read = false;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
			read = options.outWidth > 0;
		} catch (final IOException e) {
			Debug.e("Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
		}
		mHasBitmap = read;
		mWidth = read ? options.outWidth : 0;
		mHeight = read ? options.outHeight : 0;
	}

	public int getTextureX() { return mTextureX; }
	public int getTextureY() { return mTextureY; }
	public void setTexturePosition(final int pTextureX, final int pTextureY) { mTextureX = pTextureX; mTextureY = pTextureY; }
	public int getTextureWidth() { return mWidth; }
	public int getTextureHeight() { return mHeight; }
	public boolean hasBitmap() { return mHasBitmap; }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + mAssetPath + ")";
	}
}
