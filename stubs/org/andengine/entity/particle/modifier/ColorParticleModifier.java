// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's ColorParticleModifier: colours a particle over a span of its life. Particles are not simulated here. */
public class ColorParticleModifier<T> implements IParticleModifier<T> {
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
