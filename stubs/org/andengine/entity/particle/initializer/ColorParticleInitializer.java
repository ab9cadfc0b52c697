// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's ColorParticleInitializer: a particle's starting colour. Particles are not simulated here. */
public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
