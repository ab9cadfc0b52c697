// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Stand-in for AndEngine's MusicFactory: music from an asset file, which must exist. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		// Only opens; AndEngine loads the audio.
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
