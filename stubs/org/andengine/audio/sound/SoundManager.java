package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: sounds keep their own state here. */
public class SoundManager {
}
