package org.andengine.audio.music;

/** Stand-in for AndEngine's MusicManager: music keeps its own state here. */
public class MusicManager {
}
