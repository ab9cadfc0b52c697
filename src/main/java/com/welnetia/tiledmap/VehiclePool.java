package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.madhighway.activity.GameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of Vehicles attached once under the scene's first child; recycled vehicles are hidden,
 * parked and excluded from updates.
 */
public class VehiclePool extends GenericPool<Vehicle>
{
	   private ITiledTextureRegion mTextureRegion;
	   protected final GameActivity mParent;
	   private GameScene mScene;

	   public VehiclePool(final ITiledTextureRegion pTextureRegion, GameActivity pParent, GameScene pScene)
	   {
	       // Rejected up front because every allocated Vehicle is built from this region.
	       if (pTextureRegion == null)
	       {
	           throw new IllegalArgumentException("The texture region must not be NULL");
	       }
	       else
	       {
	           this.mTextureRegion = pTextureRegion;
	           this.mParent = pParent;
	           this.mScene = pScene;
	       }
	   }

	   public synchronized Vehicle obtainPoolItem()
	   {
               Vehicle bullet = super.obtainPoolItem();
               // Resets state left from earlier use before the caller positions it.
               bullet.reset();
               return bullet;
	   }
	   public synchronized void recyclePoolItem(final Vehicle bullet)
	   {
               // Cancels any line-change MoveXModifier before the vehicle is parked.
               bullet.clearEntityModifiers();
               bullet.setVisible(false);
               bullet.setPosition(-3000, -3000);
               bullet.setIgnoreUpdate(true);
               // Clears isdead and linechanged so the reused vehicle can collide and change line
               // again.
               bullet.resetDead();
               super.recyclePoolItem(bullet);
	   }
	   
	   @Override
	   protected Vehicle onAllocatePoolItem()
	   {
               Vehicle bullet;
               // Allocated off-screen; obtainNinjaSprite sets the real position.
               bullet = new Vehicle(0, -1180, mTextureRegion,ResourcesManager.getInstance().vbom, mScene);
               bullet.setCullingEnabled(true);
               mScene.getFirstChild().attachChild(bullet);
               return bullet;
	   }
	   
       /**
        * Speed and line are not set here; the caller must set them after obtaining.
        */
       public Vehicle obtainNinjaSprite(float pX, float pY)
       {
               Vehicle bs  = this.obtainPoolItem();
               bs.setIgnoreUpdate(false);
               bs.setVisible(true);
               bs.setPosition(pX, pY);
               return bs;
       }

}
