// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.util;

import java.util.ArrayDeque;

/**
 * Stand-in for AndEngine's GLState, written for this project: of the GL state it keeps only the
 * model-view translation and its stack. Nothing is rasterised.
 */
public class GLState {
	private final ArrayDeque<float[]> mModelViewStack = new ArrayDeque<float[]>();
	private float mTranslationX, mTranslationY;

	public void pushModelViewGLMatrix() {
		mModelViewStack.push(new float[] { mTranslationX, mTranslationY });
	}

	public void popModelViewGLMatrix() {
		final float[] top = mModelViewStack.pop();
		mTranslationX = top[0];
		mTranslationY = top[1];
	}

	/**
	 * Ignores pZ; AndEngine also translates along Z.
	 */
	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
		mTranslationX += pX;
		mTranslationY += pY;
	}
}
