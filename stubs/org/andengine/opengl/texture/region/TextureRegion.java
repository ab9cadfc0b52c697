// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Stand-in for AndEngine's TextureRegion: the region of one image source in an atlas. */
public class TextureRegion implements ITextureRegion {
	protected final IBitmapTextureAtlasSource mSource;

	public TextureRegion(final IBitmapTextureAtlasSource pSource) {
		mSource = pSource;
	}

	/**
	 * Follows the source; AndEngine stores its own coordinates.
	 */
	public float getTextureX() { return mSource.getTextureX(); }
	public float getTextureY() { return mSource.getTextureY(); }
	public float getWidth() { return mSource.getTextureWidth(); }
	public float getHeight() { return mSource.getTextureHeight(); }
}
