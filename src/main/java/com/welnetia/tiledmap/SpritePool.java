/*
 * Pool of plain sprites for either the game scene or the main menu scene. Both constructors store
 * the scene as a BaseScene, and it is used only to attach new sprites. A sprite is created only
 * when the pool is empty; it is attached directly to the scene with z-index 1 and stays attached
 * while pooled. Recycling hides it, moves it to (0, 700) and freezes its updates, and obtainSprite
 * reverses these and places it where asked.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.madhighway.activity.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite>
{
	   private ITextureRegion mTextureRegion;
	   protected final GameActivity mParent;
	   private BaseScene mScene;
	   

	   public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent, GameScene pScene)
	   {
           this.mTextureRegion = pTextureRegion;
           this.mParent = pParent;
           this.mScene = pScene;
	   }
	   
	   public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent, MainMenuScene pScene)
	   {
           this.mTextureRegion = pTextureRegion;
           this.mParent = pParent;
           this.mScene = pScene;
	   }

	   public synchronized Sprite obtainPoolItem()
	   {
               Sprite sprite = super.obtainPoolItem();
               // reset is applied on every hand-out, before obtainSprite sets visibility, updates
               // and position.
               sprite.reset();
               return sprite;
	   }
	   public synchronized void recyclePoolItem(final Sprite sprite)
	   {
               sprite.setVisible(false);
               // Hidden sprites stay attached, so parking them off to one side keeps them out of
               // the way until reuse.
               sprite.setPosition(0, 700);
               sprite.setIgnoreUpdate(true);
               super.recyclePoolItem(sprite);
	   }
	   
	   @Override
	   protected Sprite onAllocatePoolItem()
	   {
               Sprite sprite;
               sprite = new Sprite(0, 480, mTextureRegion,  ResourcesManager.getInstance().vbom);
               mScene.attachChild(sprite);
               // A z-index changes draw order only after the parent's children are sorted.
               sprite.setZIndex(1);
               sprite.setVisible(true);
               return sprite;
	   }
	   
       public Sprite obtainSprite(float px, float py)
       {
               Sprite sprite = this.obtainPoolItem();
               sprite.setIgnoreUpdate(false);
               sprite.setVisible(true);
               sprite.setPosition(px, py);
               return sprite;
       }

}
