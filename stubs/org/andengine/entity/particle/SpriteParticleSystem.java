// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's SpriteParticleSystem: an entity with an emitter and a spawn switch.
 * Particles are drawing only, so none is spawned or rasterised here.
 */
public class SpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private boolean mParticlesSpawnEnabled = true;

	public SpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
	}

	public IParticleEmitter getParticleEmitter() { return mParticleEmitter; }
	public boolean isParticlesSpawnEnabled() { return mParticlesSpawnEnabled; }
	public void setParticlesSpawnEnabled(final boolean pEnabled) { mParticlesSpawnEnabled = pEnabled; }

	/**
	 * The initializer is dropped. AndEngine applies each one to every spawned particle.
	 */
	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
	}
}
