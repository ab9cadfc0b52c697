// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for AndEngine's IBitmapTextureAtlasSource: an image with its place in an atlas. */
public interface IBitmapTextureAtlasSource {
	int getTextureX();

	int getTextureY();

	void setTexturePosition(int pTextureX, int pTextureY);

	int getTextureWidth();

	int getTextureHeight();

	/** Whether the image could be read. */
	boolean hasBitmap();
}
