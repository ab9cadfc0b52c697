// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's AlphaParticleInitializer: a particle's starting alpha. Particles are not simulated here. */
public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {
	public AlphaParticleInitializer(final float pAlpha) {
	}
}
