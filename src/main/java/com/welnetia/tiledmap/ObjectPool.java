package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.madhighway.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of Shell sprites attached once under the scene's first child; recycled shells stay attached
 * but hidden and ignore updates.
 */
public class ObjectPool extends GenericPool<Shell>
{
	   private ITextureRegion mTextureRegion;
	   protected final GameActivity mParent;
	   private BaseScene mScene;

	   public ObjectPool(final ITextureRegion pTextureRegion, GameActivity pParent, GameScene pScene)
	   {
	       // Rejected up front because every allocated Shell is built from this region.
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

	   public synchronized Shell obtainPoolItem()
	   {
               Shell bullet = super.obtainPoolItem();
               // reset clears state left from earlier use before the caller positions it.
               bullet.reset();
               return bullet;
	   }
	   public synchronized void recyclePoolItem(final Shell bullet)
	   {
               // Modifiers are cleared before parking so a running one cannot move or show the
               // shell again.
               bullet.clearEntityModifiers();
               bullet.setVisible(false);
               bullet.setPosition(0, -700);
               bullet.setIgnoreUpdate(true);
               // Clears the dead flag so a reused shell does not start out dead.
               bullet.resetDead();
                     
               super.recyclePoolItem(bullet);
	   }
	   
	   @Override
	   protected Shell onAllocatePoolItem()
	   {
               Shell bullet;
               // Allocated off-screen; obtainNinjaSprite sets the real position.
               bullet = new Shell(0, -1180, mTextureRegion,ResourcesManager.getInstance().vbom);
               bullet.setCullingEnabled(true);
               // Attached at allocation only, so obtain and recycle never attach or detach.
               mScene.getFirstChild().attachChild(bullet);
               return bullet;
	   }
	   
       public Shell obtainNinjaSprite(float pX, float pY)
       {
               Shell bs  = this.obtainPoolItem();
               bs.setIgnoreUpdate(false);
               bs.setVisible(true);
               bs.setPosition(pX, pY);
               bs.renewTime();//restart the lifetime countdown
               return bs;
       }

}
