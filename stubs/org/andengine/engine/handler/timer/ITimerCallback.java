// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine.handler.timer;

/** Stand-in for AndEngine's ITimerCallback. */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
