package com.madhighway.activity;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera: a bound camera with a centre, bounds, a chase entity and a HUD.
 */
public class ShakeCamera extends BoundCamera
{
	/**
	 * Takes the lower left corner and the size in scene units, as BoundCamera does.
	 */
	public ShakeCamera(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}
}
