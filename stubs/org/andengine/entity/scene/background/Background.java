// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/** Stand-in for AndEngine's Background: a plain colour, which is not rasterised here. */
public class Background implements IBackground {
	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	/**
	 * Empty here; AndEngine clears the screen to this colour.
	 */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
