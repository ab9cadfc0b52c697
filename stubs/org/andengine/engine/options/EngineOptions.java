// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/**
 * Stand-in for AndEngine's EngineOptions, written for this project: full screen, orientation,
 * camera and the audio switches. The view always fills the window.
 */
public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mCamera = pCamera;
	}

	public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }
	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }

	/**
	 * Write-only in this stub, unlike AndEngine's AudioOptions, which also offers needsMusic() and
	 * needsSound().
	 */
	public static class AudioOptions {
		private boolean mNeedsMusic;
		private boolean mNeedsSound;

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; return this; }
		public AudioOptions setNeedsSound(final boolean pNeedsSound) { mNeedsSound = pNeedsSound; return this; }
	}
}
