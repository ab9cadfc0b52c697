// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.audio.music;

/** Stand-in for AndEngine's MusicManager: music keeps its own state here. */
public class MusicManager {
}
