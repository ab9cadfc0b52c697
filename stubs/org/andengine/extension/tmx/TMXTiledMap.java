// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.extension.tmx;

/** Stand-in for AndEngine's TMX extension map: the game only declares a field of this type. */
public class TMXTiledMap {
}
