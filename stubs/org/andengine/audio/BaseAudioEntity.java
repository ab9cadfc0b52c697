// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.audio;

/**
 * Stand-in for AndEngine's BaseAudioEntity, written for this project: keeps an audio entity's
 * playing, looping and volume state. No sound is output here.
 */
public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void resume() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public float getVolume() { return mVolume; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
