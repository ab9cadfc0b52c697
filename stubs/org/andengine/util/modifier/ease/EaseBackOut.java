// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseBackOut, written for this project: overshoots the end a little, then settles. */
public class EaseBackOut implements IEaseFunction {
	private static EaseBackOut INSTANCE;

	public static EaseBackOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBackOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return 1 + (t - 1) * (t - 1) * (2.70158f * (t - 1) + 1.70158f);
	}
}
