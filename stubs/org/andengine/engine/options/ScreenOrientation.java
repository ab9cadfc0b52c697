// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine.options;

/** Stand-in for AndEngine's ScreenOrientation. */
public enum ScreenOrientation {
	/**
	 * Only the fixed orientations exist here; AndEngine also has the sensor ones.
	 */
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
