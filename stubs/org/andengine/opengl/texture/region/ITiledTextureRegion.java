// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITiledTextureRegion: an image cut into equal tiles. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
