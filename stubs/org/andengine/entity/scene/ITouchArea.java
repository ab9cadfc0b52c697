// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's ITouchArea: a hit test in scene coordinates and the touch callback
 * with touch coordinates local to the area.
 */
public interface ITouchArea {
	boolean contains(float pX, float pY);
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
