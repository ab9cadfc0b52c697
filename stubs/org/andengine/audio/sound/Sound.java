// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for AndEngine's Sound: an effect's state, with its rate. No sound is output here. */
public class Sound extends BaseAudioEntity {
	private float mRate = 1;

	public float getRate() { return mRate; }
	public void setRate(final float pRate) { mRate = pRate; }
}
