/*
 * Recycles ItemSprite objects for the game scene. New sprites are created only when the pool is
 * empty; each is attached once to the scene's first child and stays attached afterwards.
 * obtainSprite resets an item, wakes it and places it. recyclePoolItem parks it off screen with
 * updates and touch off until it is handed out again.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.madhighway.activity.GameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ItemPool extends GenericPool<ItemSprite> {

	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private GameScene mScene;

	public ItemPool(final ITiledTextureRegion pTextureRegion,
			final GameActivity pParent, final GameScene pScene) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene = pScene;

	}

	@Override
	public synchronized ItemSprite obtainPoolItem() {
		final ItemSprite item = super.obtainPoolItem();
		// reset runs on every hand-out, new or reused, so a recycled item starts clean before
		// obtainSprite reactivates it.
		item.reset();

		return item;
	}

	@Override
	// 回收一个精灵
	public synchronized void recyclePoolItem(final ItemSprite item) {
		item.clearEntityModifiers();
		item.setVisible(false);

		// Parking at (-5000, -5000) with updates ignored keeps an idle item still and off screen.
		item.setPosition(-5000, -5000);
		item.setIgnoreUpdate(true);
		item.setTouch(false);
		super.recyclePoolItem(item);
	}

	@Override
	protected ItemSprite onAllocatePoolItem() {

		final ItemSprite item = new ItemSprite(0, -1180, mTextureRegion,
				ResourcesManager.getInstance().vbom, mScene);
		item.setCullingEnabled(true);
		mScene.getFirstChild().attachChild(item);
		item.setZIndex(-1);

		return item;
	}

	public ItemSprite obtainSprite(final float pX, final float pY) {
		final ItemSprite item = this.obtainPoolItem();
		item.setIgnoreUpdate(false);
		item.setVisible(true);
		item.setPosition(pX, pY);
		return item;
	}

}
