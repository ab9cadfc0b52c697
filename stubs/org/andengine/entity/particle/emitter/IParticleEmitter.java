// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's IParticleEmitter: where a particle system spawns. */
public interface IParticleEmitter {
	float getCenterX();

	float getCenterY();
}
