package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for AndEngine's Music: a track's state. No sound is output here. */
public class Music extends BaseAudioEntity {
}
