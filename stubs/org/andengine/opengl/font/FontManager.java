// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: fonts keep their own state here. */
public class FontManager {
}
