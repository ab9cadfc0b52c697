/*
 * Sprite with a dead flag and a lifetime measured in milliseconds. renewTime restarts the clock,
 * and update marks the shell dead once lifeTime has passed; setDead forces the flag and resetDead
 * clears it. With the default of 5000, a renewTime at time t followed by an update at t + 5000 or
 * later sets dead.
 */
package com.welnetia.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends Sprite{
  
      private Random random = new Random();
      private boolean dead = false;
      /**
       * Same unit as the currentTimeMillis difference in update, so values passed to setLifeTime
       * are milliseconds too.
       */
      private float lifeTime = 5000;
      private long creationTime = System.currentTimeMillis();
      
      public Shell(float pX, float pY, final ITextureRegion pTextureRegion,VertexBufferObjectManager pSpriteVertexBufferObjectManager){
               super(pX, pY, pTextureRegion, pSpriteVertexBufferObjectManager);
      }
          
      public void update(){
               if ((System.currentTimeMillis() - creationTime) >= lifeTime)
               {
                       dead = true;
               }
      }
          
      public void setDead(){
               dead = true;
      }
      public boolean isDead(){
               return dead;
      }
        
      public void resetDead(){
                 dead = false;
      }

      public void renewTime(){
               creationTime = System.currentTimeMillis();
      }

      public void setLifeTime(float time)
      {
               this.lifeTime = time;
      }
      
}
