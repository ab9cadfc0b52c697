// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.adt.pool;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's GenericPool, written for this project: hands out a recycled item when
 * one is free, and allocates a new one only when none is.
 */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		if (mAvailableItems.isEmpty()) {
			return onAllocatePoolItem();
		}
		return mAvailableItems.remove(mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		// No onHandleRecycleItem hook here, unlike AndEngine.
		mAvailableItems.add(pItem);
	}
}
