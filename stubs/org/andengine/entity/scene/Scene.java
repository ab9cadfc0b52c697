// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * Stand-in for AndEngine's Scene, written for this project: the root entity with touch areas, a
 * touch listener and a background.
 */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IBackground mBackground;

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public IBackground getBackground() { return mBackground; }
	public void setBackground(final IBackground pBackground) { mBackground = pBackground; }

	/**
	 * Offers the touch to the registered areas under it, the last registered first, visible or
	 * not, then to the scene's touch listener. Returns whether it was taken.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			if (areas[i].contains(x, y)) {
				final float[] local = areas[i].convertSceneCoordinatesToLocalCoordinates(x, y);
				if (areas[i].onAreaTouched(pSceneTouchEvent, local[0], local[1])
						|| (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, areas[i], local[0], local[1]))) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (mBackground != null) {
			mBackground.onDraw(pGLState, pCamera);
		}
	}
}
