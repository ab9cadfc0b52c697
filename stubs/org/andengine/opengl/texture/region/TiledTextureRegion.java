// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Stand-in for AndEngine's TiledTextureRegion: a tile is the image divided by columns and rows. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final IBitmapTextureAtlasSource pSource, final int pTileColumns, final int pTileRows) {
		super(pSource);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() { return mTileColumns * mTileRows; }
	/**
	 * Lacks AndEngine's current tile; every tile has equal size.
	 */
	@Override
	public float getWidth() { return super.getWidth() / mTileColumns; }
	@Override
	public float getHeight() { return super.getHeight() / mTileRows; }
}
