// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's BaseParticleEmitter: an emitter with a movable centre. */
public abstract class BaseParticleEmitter implements IParticleEmitter {
	private float mCenterX, mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
