/*
 * Pool that reuses Shell sprites instead of creating new ones. A shell is built only when the pool
 * is empty; it is placed off-screen with culling on and attached once to the scene's first child,
 * where it stays while pooled. recyclePoolItem stops its modifiers, hides it, parks it, freezes
 * its updates and clears its dead flag. obtainSprite hands back a shell that is visible, updating,
 * placed as asked and with a fresh lifetime.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.madhighway.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell>
{
	   private ITextureRegion mTextureRegion;
	   protected final GameActivity mParent;
	   private BaseScene mScene;

	   public ObjectPool(final ITextureRegion pTextureRegion, GameActivity pParent, GameScene pScene)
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

	   public synchronized Shell obtainPoolItem()
	   {
               Shell shell = super.obtainPoolItem();
               // reset is applied on every hand-out, before obtainSprite sets visibility, updates
               // and position.
               shell.reset();
               return shell;
	   }
	   public synchronized void recyclePoolItem(final Shell shell)
	   {
               shell.clearEntityModifiers();
               shell.setVisible(false);
               // Parked at (0, -700) so a recycled shell also stays out of view.
               shell.setPosition(0, -700);
               shell.setIgnoreUpdate(true);
               // Clears the dead flag so the shell's next use starts alive.
               shell.resetDead();
                     
               super.recyclePoolItem(shell);
	   }
	   
	   @Override
	   protected Shell onAllocatePoolItem()
	   {
               Shell shell;
               // Allocated off-screen; obtainSprite sets the real position.
               shell = new Shell(0, -1180, mTextureRegion,ResourcesManager.getInstance().vbom);
               shell.setCullingEnabled(true);
               mScene.getFirstChild().attachChild(shell);
               return shell;
	   }
	   
       public Shell obtainSprite(float pX, float pY)
       {
               Shell shell  = this.obtainPoolItem();
               // Reverses the update freeze and the hiding done by recyclePoolItem; obtainPoolItem
               // on its own does not.
               shell.setIgnoreUpdate(false);
               shell.setVisible(true);
               shell.setPosition(pX, pY);
               shell.renewTime();//restart the lifetime countdown
               return shell;
       }

}
