// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's CircleParticleEmitter: spawns within a radius of its centre. */
public class CircleParticleEmitter extends BaseParticleEmitter {
	private final float mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		super(pCenterX, pCenterY);
		mRadius = pRadius;
	}
}
