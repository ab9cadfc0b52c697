// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's Camera, written for this project: the visible part of the scene, an
 * entity it chases, and the HUD drawn over it in camera space.
 */
public class Camera {
	private float mXMin, mYMin;
	private final float mWidth, mHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() { return mXMin; }
	public float getYMin() { return mYMin; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mXMin + mWidth * 0.5f; }
	public float getCenterY() { return mYMin + mHeight * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mXMin = pCenterX - mWidth * 0.5f;
		mYMin = pCenterY - mHeight * 0.5f;
	}

	public IEntity getChaseEntity() { return mChaseEntity; }
	public void setChaseEntity(final IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	/** Centres on the chased entity, then updates the HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		if (mChaseEntity != null) {
			final float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
