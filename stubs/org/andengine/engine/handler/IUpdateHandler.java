// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called on every update with the seconds elapsed. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
