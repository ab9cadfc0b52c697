/*
 * Rocket sprite that moves along y each frame once it has a nonzero speed, with a smoke trail that
 * follows it. The constructor builds the smoke system with spawning off, attaches it to the
 * scene's last child and places its emitter off-screen at (-2000, -2000). showSmoke and hideSmoke
 * only switch spawning on and off. When the rocket gets more than 800 units past the car's y, it
 * stops, parks far off-screen and stops the smoke. Vehicle reads isdead and sets it when the
 * rocket hits a vehicle.
 */
package com.welnetia.tiledmap;

import android.opengl.GLES20;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RocketSprite extends AnimatedSprite
{
	private float     Speed = 0;
	/**
	 * Starts true, and Vehicle checks rocket hits only while it is false. A hit sets it back to
	 * true.
	 */
	public  boolean   isdead = true; 
	
	private SpriteParticleSystem SmokeParticleSystem;
	private BaseParticleEmitter SmokeEmitter;
	
	private GameScene mScene;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	
	public RocketSprite(float px, float py, ITiledTextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene) {
        super(px, py, textureRegion, pVertexBufferObjectManager);
        mScene = pScene;
        mVertexBufferObjectManager = pVertexBufferObjectManager;
        initSmoke(-2000, -2000, ResourcesManager.getInstance().mParticleSmoke2Region);        
	}
    public float getSpeed(){
    	return Speed;
   }
	
    public void setSpeed(float pSpeed) {
            Speed = pSpeed;
    }

	private void initSmoke(float pX, float pY, ITextureRegion pTexture) {
		       SmokeEmitter = new CircleParticleEmitter(pX, pY, 1);
		       // Emits 40 to 60 particles per second with at most 160 alive at once; the emitter
		       // radius is 1, so particles start almost at one point.
		       SmokeParticleSystem= new SpriteParticleSystem(SmokeEmitter, 40, 60, 160, pTexture, mVertexBufferObjectManager);
		       SmokeParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		       // Each particle gets an x velocity between -25 and 25 and a y velocity between 10
		       // and 20.
		       SmokeParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-25f, 25f, 10f, 20f));
		       // During the first second each particle grows from scale 0.8 to 1 and fades from
		       // alpha 1.0 to 0.6, and it expires after 1 to 1.3 s.
		       SmokeParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 1f, 0.8f, 1f));
		       SmokeParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 1f, 1.0f, 0.6f));
		       SmokeParticleSystem	.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1f, 1.3f));
		       SmokeParticleSystem.setParticlesSpawnEnabled(false);
		       mScene.getLastChild().attachChild(SmokeParticleSystem);
    }
		   
    public void showSmoke(){
    	   SmokeParticleSystem.setParticlesSpawnEnabled(true);
    }
    
    public void hideSmoke(){
  	   SmokeParticleSystem.setParticlesSpawnEnabled(false);
    }
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
          if (Speed != 0){
              // Speed is added once per frame and is not scaled by pSecondsElapsed; for example,
              // speed 10 at 60 frames per second covers 600 units per second. The emitter is moved
              // on the same frame, so the smoke follows the rocket.
              setPosition(getX(), getY()+Speed);
              SmokeEmitter.setCenter(getX(), getY());
              // Speed 0 ends all movement here, and the rocket stays parked at (-7000, -7000)
              // until it is given a new speed.
              if (getY() > mScene.car.getY()+800){
                  setSpeed(0);
                  setPosition(-7000,-7000);
                  hideSmoke();
              }
          }
	      super.onManagedUpdate(pSecondsElapsed);
	}
	
}
