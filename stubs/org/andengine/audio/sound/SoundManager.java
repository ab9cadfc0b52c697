// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: sounds keep their own state here. */
public class SoundManager {
}
