// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite, written for this project: shows one tile of its tiled
 * region, and animate steps through the tiles at a frame duration, once or looping.
 */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mAnimationLooping;
	private long mFrameDuration;
	private long mAnimationElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameDuration = pFrameDurationEach;
		mAnimationLooping = pLoop;
		mAnimationElapsed = 0;
		mCurrentTileIndex = 0;
		mAnimationRunning = pFrameDurationEach > 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationElapsed += (long) (pSecondsElapsed * 1000);
			final long frame = mAnimationElapsed / mFrameDuration;
			if (!mAnimationLooping && frame >= mTileCount) {
				mCurrentTileIndex = mTileCount - 1;
				mAnimationRunning = false;
			} else {
				mCurrentTileIndex = (int) (frame % mTileCount);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
