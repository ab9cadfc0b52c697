// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseQuadOut, written for this project: quadratic out. */
public class EaseQuadOut implements IEaseFunction {
	private static EaseQuadOut INSTANCE;

	public static EaseQuadOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return 1 - (1 - t) * (1 - t);
	}
}
