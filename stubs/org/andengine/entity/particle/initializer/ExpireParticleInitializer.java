// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's ExpireParticleInitializer: a particle's lifetime range. Particles are not simulated here. */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
