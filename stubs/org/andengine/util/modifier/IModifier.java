// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier, written for this project: a change of an item over time,
 * with a listener told when it starts and when it finishes.
 */
public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	float getDuration();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
