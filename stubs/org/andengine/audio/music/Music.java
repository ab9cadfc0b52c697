// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for AndEngine's Music: a track's state. No sound is output here. */
public class Music extends BaseAudioEntity {
}
