// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's IParticleModifier: changes a particle over its life. */
public interface IParticleModifier<T> {
}
