/*
 * Pool that reuses Vehicle sprites in the game scene. A vehicle is created only when the pool is
 * empty; it is placed off-screen with culling on and attached once to the scene's first child.
 * obtainSprite enables updates, shows the vehicle and places it. recyclePoolItem stops its
 * lane-change and other modifiers, hides it, parks it at (-3000, -3000), freezes updates and
 * clears its dead and lane-changed flags, so a reused vehicle can collide and change lane again.
 * Neither path touches speed or lane, so the caller sets them after obtaining a vehicle.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.madhighway.activity.GameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class VehiclePool extends GenericPool<Vehicle>
{
	   private ITiledTextureRegion mTextureRegion;
	   protected final GameActivity mParent;
	   private GameScene mScene;

	   public VehiclePool(final ITiledTextureRegion pTextureRegion, GameActivity pParent, GameScene pScene)
	   {
	       // The check runs before any field is set, so a failed construction leaves no half-built
	       // pool.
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
               Vehicle vehicle = super.obtainPoolItem();
               // reset is applied on every hand-out, before obtainSprite sets visibility, updates
               // and position.
               vehicle.reset();
               return vehicle;
	   }
	   public synchronized void recyclePoolItem(final Vehicle vehicle)
	   {
               vehicle.clearEntityModifiers();
               vehicle.setVisible(false);
               vehicle.setPosition(-3000, -3000);
               // A frozen vehicle also skips Vehicle.update, so a parked vehicle runs no
               // collision, speed or lane checks.
               vehicle.setIgnoreUpdate(true);
               // Without this a reused vehicle would keep isdead set and could no longer be
               // destroyed or crash the car.
               vehicle.resetDead();
               super.recyclePoolItem(vehicle);
	   }
	   
	   @Override
	   protected Vehicle onAllocatePoolItem()
	   {
               Vehicle vehicle;
               // Allocated off-screen; obtainSprite sets the real position.
               vehicle = new Vehicle(0, -1180, mTextureRegion,ResourcesManager.getInstance().vbom, mScene);
               vehicle.setCullingEnabled(true);
               mScene.getFirstChild().attachChild(vehicle);
               return vehicle;
	   }
	   
       public Vehicle obtainSprite(float pX, float pY)
       {
               Vehicle vehicle  = this.obtainPoolItem();
               vehicle.setIgnoreUpdate(false);
               vehicle.setVisible(true);
               vehicle.setPosition(pX, pY);
               return vehicle;
       }

}
