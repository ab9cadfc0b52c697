// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture: a texture that can be loaded and unloaded. */
public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
