// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's IParticleInitializer: sets up a new particle. */
public interface IParticleInitializer<T> {
}
