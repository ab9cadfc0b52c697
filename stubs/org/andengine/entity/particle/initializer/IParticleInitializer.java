package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's IParticleInitializer: sets up a new particle. */
public interface IParticleInitializer<T> {
}
