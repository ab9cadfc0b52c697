/*
 * Pickup sprite that checks each frame whether it touches the scene's car and reacts according to
 * its type. An item can be collected in two ways. A coin (type 1) that overlaps the car's collect
 * rectangle while auto-collect is on flies toward the car, and any item that touches the car
 * itself is consumed with a move-and-grow animation. Both paths set the touched flag first so the
 * item counts once, then play a sound, add one to the scene's coin counter and refresh its text.
 * Either animation ends by hiding the sprite.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ItemSprite extends AnimatedSprite
{
	/**
	 * Set on the first collection, so later frames and the second collision test skip this item;
	 * only setTouch clears it.
	 */
	private boolean istouched = false;
	private int type = 1; //1: coin 2:auto collect 3:super 4:rocket
	private GameScene mScene;
	
	public ItemSprite(float px, float py, ITiledTextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene) {
        super(px, py, textureRegion, pVertexBufferObjectManager);
        mScene = pScene;
	}
	
    public void setTouch(boolean d) {
         istouched = d;
    }
    
    public boolean getTouch(){
    	return istouched;
    }
    
    public void setType(int t){
    	type = t;
    }
    public int getType(){
    	return type;
    }
    
    /**
     * Moves from the current position to the car's x and the car's y plus 360 over 0.8 s. The
     * target is read once when the modifier is built, so it does not follow the car during the
     * flight.
     */
    public void flyin(){
        registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.8f, this.getX(), this.getY(), mScene.car.getX(), mScene.car.getY()+360, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {	
				hideItem();
			}
		}, EaseStrongOut.getInstance())));
    }
    
    private void hideItem() {
		this.setVisible(false);
   }
    
    
    /**
     * Drifts 60 along x and 100 along y while scaling from 1 to 2.2; both take 0.4 s, so hiding
     * from the scale listener also marks the end of the move.
     */
    private void eatItem() {
		this.registerEntityModifier(new ParallelEntityModifier(
				  new MoveModifier(0.4f, getX(), getY(),   getX()+60, getY()+100,EaseStrongOut.getInstance())
                  ,new ScaleModifier(0.4f, 1f,2.2f,new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							hideItem();
					}
				},EaseQuadInOut.getInstance())
				));
	}
    
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
    		// The auto-collect test runs before the contact test in the same frame, so a coin
    		// pulled in here is skipped below.
    		if (type == 1 && mScene.car.isautocollect && this.collidesWith(mScene.car.collectRectangle) && !istouched){
    			istouched = true;
    			SFXManager.playsCoinSound(1f, 1f);
    			flyin();
    		    mScene.coinnum = mScene.coinnum + 1;
    		    mScene.mCoinText.setText(String.valueOf(mScene.coinnum));
    		}
    	
    		if (this.collidesWith(mScene.car) && !istouched) {
    			istouched = true;
    			// Type 1 and any unlisted value fall into default and only play the coin sound;
    			// types 2 to 4 also start the matching car mode, and every type adds one coin.
    			switch (type){
    			default: SFXManager.playsCoinSound(1f, 1f);break;
    			case 2: SFXManager.playsItemSound(1f, 1f); mScene.car.startAutocollect(); break;
    			case 3: SFXManager.playsItemSound(1f, 1f); mScene.car.startSuper(); break;
    			case 4: SFXManager.playsItemSound(1f, 1f); mScene.car.startRocket(); break;
    			}
    			eatItem();
			    mScene.coinnum = mScene.coinnum + 1;
			    mScene.mCoinText.setText(String.valueOf(mScene.coinnum));
		    }
    	    
    	    // Called after the checks so that frame animation and the registered modifiers still
    	    // advance.
    	    super.onManagedUpdate(pSecondsElapsed);
  }
}
