// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseStrongOut, written for this project: quintic out: fast start, slow end. */
public class EaseStrongOut implements IEaseFunction {
	private static EaseStrongOut INSTANCE;

	public static EaseStrongOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return 1 - (float) Math.pow(1 - t, 5);
	}
}
