/*
 * Traffic vehicle whose per-frame update moves it by its speed, checks contact with the car, the
 * rocket and the scene's mA6, and adjusts its speed or lane to the vehicles around it. Lanes 1 to
 * 3 only speed up to match a faster vehicle near them in the same lane. Lanes 4 and up slow down
 * when they catch a slower vehicle, or first try one lane change. Hitting the car destroys the
 * vehicle, and the car as well unless the car is in super mode. isdead guards every destroy path,
 * so a vehicle is destroyed only once per life.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class Vehicle extends AnimatedSprite
{
	private float     Speed = 0;
	/**
	 * Lane centres lie at x = line*40 - 20; for example, lane 4 is at 140 and lane 5 at 180.
	 */
	private int       line = 1;
	public  boolean   isdead = false; 
	public  int       type;
	private GameScene mScene;
	/**
	 * Limits the vehicle to one lane change per life; only resetDead clears it.
	 */
	private boolean linechanged = false;
	public Vehicle(float px, float py, ITiledTextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene) {
        super(px, py, textureRegion, pVertexBufferObjectManager);
        mScene = pScene;
	}
	
	 public float getSpeed(){
     	return Speed;
    }
	
     public void setSpeed(float pSpeed) {
             Speed = pSpeed;
     }
	
	 public int getLine(){
	 	return line;
	  }
	
	  public void setLine(int l) {
	          line = l;
	  }
    
     public void resetDead(){
    	        isdead = false;
    	        linechanged = false;
     }
	
    private void update() {
    	      setPosition(getX(), getY()+Speed);
    	      
    	      // In lanes 1 to 3, overlapping the car's pass rectangle starts a car pass, but only
    	      // while the car's pass flag is still false.
    	      if (line <= 3 && !mScene.car.iscarpass && this.collidesWith(mScene.car.carpassRectangle)){
    	    	    mScene.car.startCarpass();
    	      }

    	      // Skipped once the car has crashed, so a second vehicle cannot trigger another
    	      // crash.
    	      if (this.collidesWith(mScene.car.carBodyRectangle) && !isdead && !mScene.car.iscrashed){
    	    	  isdead = true;
    	    	  if (mScene.car.issuper){
    	    		  SFXManager.playsCrash2Sound(1f, 1f);
    	    		  mScene.bombVehicle(this);
    	    		  // In super mode only this vehicle explodes and a bomb is launched at the
    	    		  // car's position; the car keeps its speed and stays visible.
    	    		  mScene.launchBomb(mScene.car.getX(), mScene.car.getY(), 40, 16);
    	    	  }
    	    	  else{
    	    		  mScene.car.iscrashed = true; 
    		          mScene.car.setSpeed(0);
    		          mScene.car.setVisible(false);  
    		          mScene.bombVehicle(this);
    		          mScene.bombcar();
    	    	  }
    	      }

    	      if (this.collidesWith(mScene.mA6) && !isdead){
    	    	    isdead = true;
	    	  	    mScene.bombVehicle(this);
	    	  	    mScene.bombcaragain(getX(),getY());
    	      }

    	      // The rocket is marked dead and hidden on a hit, so a rocket can destroy only one
    	      // vehicle.
    	      if (!mScene.mRocket.isdead && this.collidesWith(mScene.mRocket) && !isdead){
    	    	    isdead = true;
    	    	    mScene.mRocket.setVisible(false);
    	    	    mScene.mRocket.isdead = true;
	    	  	    mScene.bombVehicle(this);
	    	  	    mScene.bombcaragain(getX(), getY());
      	      }

             if (line <= 3){  //left line keep in mind the vehicle in front 
            	 // A same-lane vehicle that is faster and whose y plus 120 is greater than this
            	 // one's y passes on its speed. Because Speed rises inside the loop, the result is
            	 // the highest such speed. The vehicle itself never matches, since its speed is
            	 // not less than its own.
            	 for (int i = 0; i < mScene.vehicles.size(); i++){
                      if (mScene.vehicles.get(i).getLine() == line &&
                    	  Speed < mScene.vehicles.get(i).getSpeed() && 
                    	  getY() < mScene.vehicles.get(i).getY()+120){	  
                   	       setSpeed(mScene.vehicles.get(i).getSpeed());
                      }
            	 }
             }
             else{
            	 for (int i = 0; i < mScene.vehicles.size(); i++){
            	     if (mScene.vehicles.get(i).getLine() == line &&
            	    	 Speed > mScene.vehicles.get(i).getSpeed()  &&
            	    	 getY() > mScene.vehicles.get(i).getY()-120 ){
            	    	 
                    	   // A vehicle slower than the car just slows to the vehicle in front. A
                    	   // vehicle at least as fast as the car tries a lane change first and
                    	   // slows only if the change is refused.
                    	   if (Speed < mScene.car.getSpeed()){
                    		   setSpeed(mScene.vehicles.get(i).getSpeed());
                    	   }
                    	   else{
                    		   if (!changeline()) {
                       	   			setSpeed(mScene.vehicles.get(i).getSpeed());
                    		   }
                    	   }
            	     }
            	 }
             }
	}
	
    private boolean changeline(){
    	  // Only the first vehicle found in the target lane decides the outcome. If it lies within
    	  // 70 units of this one's y, the change is refused; otherwise the lane changes at once.
    	  // With no vehicle in the target lane, the method returns false.
    	  if (!linechanged){
    	  if (line >= 5){
    	  	   for (int i = 0; i < mScene.vehicles.size(); i++){
    	  		     if (mScene.vehicles.get(i).getLine() == line -1){
    	  		    	  if (mScene.vehicles.get(i).getY() <= getY()+70 &&
    	  		    		  mScene.vehicles.get(i).getY() >= getY()-70	  
    	  		    		  ){
    	  		    		     return false;
    	  		    	  }
    	  		    	  
       	  				  line = line - 1;
       	  				  linechanged = true;
					      this.clearEntityModifiers();
					      // Clearing first stops any earlier move. The x then animates from the
					      // old lane centre to the new one in 0.5 s; for example, lane 5 to 4 goes
					      // from 180 to 140.
					      this.registerEntityModifier(new MoveXModifier(0.5f,(line+1)*40-20 ,line*40-20,EaseQuadOut.getInstance()));
       	  			      return true;
    	  			 }
    	  	   }
    	  	   return false;
    	  }
    	  else{
    		  // Lane 4 can move only to lane 5; lanes 1 to 3 never reach this method from update.
    		  if (line == 4){
    			  for (int i = 0; i < mScene.vehicles.size(); i++){
	  				    if (mScene.vehicles.get(i).getLine() == line + 1){
	  				    	  if (mScene.vehicles.get(i).getY() <= getY()+70&&
	    	  				      mScene.vehicles.get(i).getY() >= getY()-70
	    	  		    		  ){
	    	  		    		    return false;
	    	  		    	  } 
	  	  				      line = line + 1;
	  	  				      linechanged = true;
	  	  				      this.clearEntityModifiers();
	  	  				      this.registerEntityModifier(new MoveXModifier(0.5f, (line-1)*40-20 ,line*40-20,EaseQuadOut.getInstance()));
	  	  			          return true;
	  				    }
    			  }
  			}
        }
       } 
    	return false;
  }

    @Override
	protected void onManagedUpdate(float pSecondsElapsed) {
    	      // update moves y first, then the MoveXModifier run by super sets x, so a lane change
    	      // and forward motion happen in the same frame.
    	      update();
    	      super.onManagedUpdate(pSecondsElapsed);
	}
	
}
