// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseQuadInOut, written for this project: quadratic in and out. */
public class EaseQuadInOut implements IEaseFunction {
	private static EaseQuadInOut INSTANCE;

	public static EaseQuadInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadInOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
	}
}
