// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's duration modifiers, written for this project: runs for a duration,
 * sets the eased value on each update (linear without an ease function), and tells its listener
 * when it starts and when it finishes.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	/** Sets the item's values for the share pPercentage of the change. */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);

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
		final float used;
		if (pSecondsElapsed >= mDuration - mSecondsElapsed) {
			used = mDuration - mSecondsElapsed;
			mSecondsElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		final float percentage;
		if (mDuration <= 0 || mSecondsElapsed >= mDuration) {
			percentage = 1;
		} else if (mEaseFunction == null) {
			percentage = mSecondsElapsed / mDuration;
		} else {
			percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		}
		onSetValues(pItem, percentage);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public float getDuration() {
		return mDuration;
	}
}
