// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's ScaleParticleModifier: scales a particle over a span of its life. Particles are not simulated here. */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
