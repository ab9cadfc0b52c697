// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: a scene in camera coordinates, updated and touched first. */
public class HUD extends Scene {
}
