// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.debug;

import android.util.Log;

/** Stand-in for AndEngine's Debug: errors go to the Android log. */
public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
