// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's LoopEntityModifier: repeats its modifier pLoopCount times, or forever
 * with -1, and tells its listener when a finite count is done.
 */
public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifierListener mListener;
	private final int mLoopCount;
	private final IEntityModifier mModifier;
	private int mLoop;
	private boolean mStarted;
	private boolean mFinished;

	/**
	 * pLoopListener is ignored. AndEngine tells it when each loop starts and finishes.
	 */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount, final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		mListener = pListener;
		mLoopCount = pLoopCount;
		mModifier = pModifier;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float left = pSecondsElapsed;
		do {
			left -= mModifier.onUpdate(left, pItem);
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				mFinished = true;
				if (mListener != null) {
					mListener.onModifierFinished(this, pItem);
				}
				break;
			}
			mModifier.reset();
		} while (left > 0);
		return pSecondsElapsed - left;
	}

	public void reset() {
		mLoop = 0;
		mStarted = false;
		mFinished = false;
		mModifier.reset();
	}

	public boolean isFinished() {
		return mFinished;
	}

	public float getDuration() {
		return mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : mModifier.getDuration() * mLoopCount;
	}

	public interface ILoopEntityModifierListener {
	}
}
