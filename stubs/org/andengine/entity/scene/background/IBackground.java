// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/** Stand-in for AndEngine's IBackground: drawn in camera space before the scene. */
public interface IBackground {
	void onDraw(GLState pGLState, Camera pCamera);
}
