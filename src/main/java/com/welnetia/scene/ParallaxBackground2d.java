package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.util.GLState;

/**
 * Background of entities that move against the parallax value, each by its own factor on x and
 * y, and repeat along the axes asked so that they fill the camera.
 */
public class ParallaxBackground2d extends Background
{
	/**
	 * Drawn in attach order, so the first one attached ends up behind the others.
	 */
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	private float mParallaxValueX;
	private float mParallaxValueY;

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue)
	{
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(float pParallaxValueX, float pParallaxValueY)
	{
		mParallaxValueX = pParallaxValueX;
		mParallaxValueY = pParallaxValueY;
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity)
	{
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(GLState pGLState, Camera pCamera)
	{
		// The base background clears to its colour first.
		super.onDraw(pGLState, pCamera);
		for (ParallaxBackground2dEntity entity : mParallaxEntities)
		{
			entity.onDraw(pGLState, pCamera, mParallaxValueX, mParallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity
	{
		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final IEntity mEntity;
		private final boolean mRepeatX;
		private final boolean mRepeatY;

		/**
		 * pShouldCull is not kept and has no effect.
		 */
		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity, boolean pRepeatX, boolean pRepeatY, boolean pShouldCull)
		{
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
		}

		/**
		 * Draws the entity moved by value * factor; along a repeated axis the copies, one entity
		 * size apart, start where the first one covers the camera's lower edge and go on until the
		 * camera is filled.
		 */
		public void onDraw(GLState pGLState, Camera pCamera, float pParallaxValueX, float pParallaxValueY)
		{
			// Scaled size, so the copies of a scaled entity touch without gaps.
			float width = mEntity.getWidth() * mEntity.getScaleX();
			float height = mEntity.getHeight() * mEntity.getScaleY();
			// Takes the entity's position as its centre.
			float left = mEntity.getX() - width * 0.5f;
			float bottom = mEntity.getY() - height * 0.5f;
			float startX = firstOffset(pParallaxValueX * mParallaxFactorX, left, width, mRepeatX);
			float startY = firstOffset(pParallaxValueY * mParallaxFactorY, bottom, height, mRepeatY);
			float x = startX;
			// do-while, so the entity is drawn at least once even when it does not repeat or has
			// no size.
			do
			{
				float y = startY;
				do
				{
					pGLState.pushModelViewGLMatrix();
					pGLState.translateModelViewGLMatrixf(x, y, 0);
					mEntity.onDraw(pGLState, pCamera);
					pGLState.popModelViewGLMatrix();
					y += height;
				} while (mRepeatY && height > 0 && bottom + y < pCamera.getHeight());
				x += width;
			} while (mRepeatX && width > 0 && left + x < pCamera.getWidth());
		}

		/**
		 * Returns the offset that puts the first copy's lower edge in (-size, 0] of the camera.
		 * Java's % keeps the dividend's sign, so a negative remainder is already in range and a
		 * positive one is shifted down by one size. For example, start 0, size 800, offset -1000
		 * gives -200; offset 300 gives 300 - 800 = -500.
		 */
		private static float firstOffset(float pOffset, float pStart, float pSize, boolean pRepeat)
		{
			if (!pRepeat || pSize <= 0)
			{
				return pOffset;
			}
			float edge = (pStart + pOffset) % pSize;
			if (edge > 0)
			{
				edge -= pSize;
			}
			return edge - pStart;
		}
	}
}
