// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas, written for this project: a texture of a fixed
 * size holding image sources at their places. Loading fails on a source whose image could not be
 * read; nothing is uploaded.
 */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	protected final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > mWidth || pTextureY + pSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
		}
		pSource.setTexturePosition(pTextureX, pTextureY);
		mSources.add(pSource);
	}

	/**
	 * Checked at once here; AndEngine queues the upload and fails or loads later on the GL thread.
	 */
	public void load() {
		for (final IBitmapTextureAtlasSource source : mSources) {
			if (!source.hasBitmap()) {
				throw new IllegalStateException("Caused by: '" + source + "': no bitmap could be read.");
			}
		}
		mLoaded = true;
	}

	public void unload() { mLoaded = false; }
	public boolean isLoadedToHardware() { return mLoaded; }
}
