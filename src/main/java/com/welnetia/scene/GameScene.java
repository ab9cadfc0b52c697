/*
 * Runs one endless driving session: the player's car climbs a grid of lanes, where lane n is
 * centred at x = n*40-20, while timed tasks spawn traffic, coins, pickups and scenery ahead of it.
 * createScene builds it in order: init, two layer entities, a zero-gravity Box2D world, the car,
 * the HUD and one update handler whose wall-clock timers drive all spawning. Spawned vehicles and
 * coins wait in a buffer list before joining the live list, and go back to their pools once out of
 * range. Crashes arrive through bombcar and bombVehicle, and GameOver then opens a paid continue
 * menu or the pause board.
 */
package com.welnetia.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Car;
import com.welnetia.tiledmap.ItemPool;
import com.welnetia.tiledmap.ItemSprite;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.RocketSprite;
import com.welnetia.tiledmap.Shell;
import com.welnetia.tiledmap.Vehicle;
import com.welnetia.tiledmap.VehiclePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Acts as its own scene and area touch listener. The fields ismenushowed, isgameover and
 * isSlowMotionActive are the state that the touch handlers, menus, explosions and spawn loop read
 * and switch between them.
 */
public class GameScene  extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener 

{
	/**
	 * Public so other code can reach the parallax background built in createBackground.
	 */
	public ParallaxBackground2d mBackground;
	private HUD hud;
	private Sprite scoreboard;

	private Sprite mADhandleSprite;
	private Sprite mAD1;
	private Sprite mAD2;
	private Sprite mAD3;
	private Sprite mA1;	
	private Sprite mA2;		
	private Sprite mA3;		
	private Sprite mA4;		
	private Sprite mA5;	
	public Sprite mA6;	
	private Sprite mHole;	
	/**
	 * A single explosion effect shared by every blast: bombcar and bombcaragain re-centre its
	 * emitter and switch spawning on, and the timer from ExplosionBuild switches it off again.
	 */
	private SpriteParticleSystem bombparticleSystem;
	private BaseParticleEmitter bombparticleemitter;
	
	
	private Text mScoreText;
	private Text mHighScoreText;
	private Text mBuylifeText;
	public Text mCoinText;
	
	/**
	 * The player's car. Its Y drives the score, the spawn positions and the despawn range, and
	 * createScene attaches it to the last layer.
	 */
	public  Car car;

	public RocketSprite mRocket;
	private ItemSprite mMagnet;
	private ItemSprite mCover;
	private ItemSprite mRocketItem;
	private Sprite mUFOSprite;
	private Sprite mPlaneSprite;
	
	/**
	 * Live vehicles checked by updateVehicle. New vehicles land in vehiclesBuffer first and are
	 * merged at the start of updateVehicle, so this list never changes while the loop walks it;
	 * removals are gathered in vehiclesToRemove for the same reason.
	 */
	public  ArrayList<Vehicle> vehicles ;
	private  ArrayList<Vehicle> vehiclesBuffer ;
	private  ArrayList<Vehicle> vehiclesToRemove ;
	
	private ContactListener mContactListener; 
	public  FixedStepPhysicsWorld mPhysicsWorld; 
	private Random mRandom;
	private TMXTiledMap mTMXTiledMap;
	
	/**
	 * Wall-clock times in milliseconds of the last run of each periodic task in the update
	 * handler. Because they use System.currentTimeMillis, slow motion does not slow spawning.
	 */
	private  long mVehicleTime;
	private  long mCarTime;
	private  long mFlyTime;
	private  long mObjectTime;
	
	private int mLevel=0;
	private int mChapter=0;
	/**
	 * Camera centre saved in createScene before the chase moves it up the road; exitGameScene puts
	 * the camera back there.
	 */
	private float camcenterX;
	private float camcenterY;
	/**
	 * Counts 0.05 s ticks of the explosion timer: starting at 4, spawning stops after about 0.2 s
	 * and the count is reset to 4.
	 */
	private int BombTime;
	
	/**
	 * 0 means no link; 1 to 3 pick which store URI clickAD opens. showMenu sets it together with
	 * the picture it shows.
	 */
	private int inAppADType;
	/**
	 * Set once by GameOver and cleared only by a paid continue, so a second crash during game over
	 * is ignored.
	 */
	private boolean isgameover;
	/**
	 * While true the update handler runs no spawn or score tasks, and the back key closes the
	 * board instead of opening it.
	 */
	private boolean ismenushowed;
	
	private Intent intent;
    public boolean isfirebuttonshowed;
	/**
	 * Coin price of the next continue; init sets it to 50 and each continue adds 150.
	 */
	private int buylife;
	/**
	 * Coins collected in this session; a continue subtracts buylife from it.
	 */
	public int coinnum;
	/**
	 * Coins staged and checked the same way as the vehicle lists: itemsBuffer feeds items inside
	 * updateCoins, and itemsToRemove gathers what leaves range.
	 */
	public  ArrayList<ItemSprite> items ;
	private  ArrayList<ItemSprite> itemsBuffer ;
	private  ArrayList<ItemSprite> itemsToRemove ;
	private  long mCoinTime;
	private  long mItemTime;
	public SpriteParticleSystem car1SmokeParticleSystem;
	public BaseParticleEmitter car1SmokeEmitter;
	/**
	 * Two container layers. getFirstChild and getLastChild return them only because createScene
	 * attaches them before anything else and the debug renderer is attached after every such call.
	 */
	private Entity firstlayer;
	private Entity lastlayer;
	/*------------------------------------------------
	 * CATEGORY BIT = BEING  COLLIDED 
	 * MASK BIT		= ITS DEFINE TO COLLIDE
	 * ************************************************
	 * (MASK & CATEGORY ) != 0 ALLOW TO COLLIDED
	 */
	private final static short  MASK                  =   3;
	/**
	 * Category bits for walls and objects; MASK 3 lets a fixture with either category collide with
	 * both.
	 */
	private final static short  WALL                  =   1;
	private final static short  OBJECT                =   2;
	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index, so
	 * walls are heavier (10) than objects (2).
	 */
	public final static FixtureDef    STATIC_FIXTURE_DEF    =  PhysicsFactory.createFixtureDef(10.0F, 0.4f, 0.3f,false,WALL,MASK,(short)0);
	public final static FixtureDef    OBJECT_FIXTURE_DEF    =  PhysicsFactory.createFixtureDef(2.0F, 0.4f, 0.3f,false,OBJECT,MASK,(short)0);
	/**
	 * Used for all explosion debris and wrecks; it sets no category or mask, so Box2D's default
	 * filter applies.
	 */
	public final static FixtureDef    OBJECT_BODY_FIXTURE_DEF    =  PhysicsFactory.createFixtureDef(3.0F, 0.4f, 0.5f,false);
	

	private AnimatedSprite mRoadCar1;
	private AnimatedSprite mRoadCar2;
	private AnimatedSprite mRoadCar3;
	private AnimatedSprite mRoadCar4;
	private Sprite mRoadSprite;
	
	
	/**
	 * Static, so it outlives the scene; init clears it so a new session never starts in slow
	 * motion.
	 */
	public static boolean isSlowMotionActive=false;
	
	
	// ===========================================================
	// Fields
	// ===========================================================
	/*--------------object pool for static object--------------*/
	private static ObjectPool BODYA1_POOL;
	/**
	 * The pools are static but rebuilt on every init, bound to the new scene and the debris
	 * texture regions of the same index.
	 */
	private static ObjectPool BODYA2_POOL;
	private static ObjectPool BODYA3_POOL;
	private static ObjectPool BODYA4_POOL;
	private static ObjectPool BODYA5_POOL;


	/**
	 * One pool per vehicle type; the number in the name matches the Vehicle.type value that
	 * addVehicle sets and removeVehicle switches on.
	 */
	private static VehiclePool VEHICLE1_POOL;
	private static VehiclePool VEHICLE2_POOL;
	private static VehiclePool VEHICLE3_POOL;
	private static VehiclePool VEHICLE4_POOL;
	private static VehiclePool VEHICLE5_POOL;
	private static VehiclePool VEHICLE6_POOL;
	private static VehiclePool VEHICLE7_POOL;
	private static VehiclePool VEHICLE8_POOL;
	private static VehiclePool VEHICLE9_POOL;
	private static VehiclePool VEHICLE10_POOL;
	private static VehiclePool VEHICLE11_POOL;

	/**
	 * Pool for coin sprites, used by initCoins, addCoins and removeCoin.
	 */
	private static ItemPool COIN_POOL;
	

	
	
	/**
	 * Resets all per-session state. It must run before anything else in createScene, because the
	 * lists, pools and buylife are all used there.
	 */
	private void init()
	
	{
		resourcesManager.activity.loadInterstitialAds();
		mRandom = new Random();
		vehicles = new ArrayList<Vehicle>();
		vehiclesBuffer = new ArrayList<Vehicle>();
		vehiclesToRemove= new ArrayList<Vehicle>();
		items = new ArrayList<ItemSprite>();
		itemsBuffer = new ArrayList<ItemSprite>();
		itemsToRemove= new ArrayList<ItemSprite>();
		
		// Each pool is handed this scene, so the sprites it creates belong to the current session.
		COIN_POOL = new ItemPool(resourcesManager.mCoinRegion, resourcesManager.activity,this);
	
		VEHICLE1_POOL = new VehiclePool(resourcesManager.mVehicle1Region, resourcesManager.activity,this);
		VEHICLE2_POOL = new VehiclePool(resourcesManager.mVehicle2Region, resourcesManager.activity,this);
		VEHICLE3_POOL = new VehiclePool(resourcesManager.mVehicle3Region, resourcesManager.activity,this);
		VEHICLE4_POOL = new VehiclePool(resourcesManager.mVehicle4Region, resourcesManager.activity,this);
		VEHICLE5_POOL = new VehiclePool(resourcesManager.mVehicle5Region, resourcesManager.activity,this);		
		VEHICLE6_POOL = new VehiclePool(resourcesManager.mVehicle6Region, resourcesManager.activity,this);		
		VEHICLE7_POOL = new VehiclePool(resourcesManager.mVehicle7Region, resourcesManager.activity,this);
		VEHICLE8_POOL = new VehiclePool(resourcesManager.mVehicle8Region, resourcesManager.activity,this);		
		VEHICLE9_POOL = new VehiclePool(resourcesManager.mVehicle9Region, resourcesManager.activity,this);
		VEHICLE10_POOL = new VehiclePool(resourcesManager.mVehicle10Region, resourcesManager.activity,this);		
		VEHICLE11_POOL = new VehiclePool(resourcesManager.mVehicle11Region, resourcesManager.activity,this);
		
		BODYA1_POOL = new ObjectPool(resourcesManager.mA1Region, resourcesManager.activity,this);
		BODYA2_POOL = new ObjectPool(resourcesManager.mA2Region, resourcesManager.activity,this);
		BODYA3_POOL = new ObjectPool(resourcesManager.mA3Region, resourcesManager.activity,this);
		BODYA4_POOL = new ObjectPool(resourcesManager.mA4Region, resourcesManager.activity,this);
		BODYA5_POOL = new ObjectPool(resourcesManager.mA5Region, resourcesManager.activity,this);
		// The static fields above, and isSlowMotionActive in particular, would otherwise carry
		// values over from the previous session.
		inAppADType=0;
		BombTime=4;
		isSlowMotionActive=false;
		isgameover=false;
		ismenushowed=false;
		coinnum=0;
		isfirebuttonshowed=false;
		buylife=50;
		
	}
	/**
	 * Halving the elapsed time slows everything updated through this scene, the physics world
	 * included, since it is registered here. Handlers registered on the engine itself still run in
	 * real time.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isSlowMotionActive) {
			// Example: a frame of 0.016 s is passed on as 0.008 s, so bodies and modifiers move at
			// half speed.
			super.onManagedUpdate(pSecondsElapsed *0.50f);//slo mo effect
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	@Override
	public SceneManager.SceneType getSceneType()
	{return null;}
	/**
	 * Tears down the physics world, which is registered both with the engine and with this scene,
	 * then removes children, modifiers, handlers and touch areas from the scene.
	 */
	@Override
	public void disposeScene()
	{
		if (mPhysicsWorld != null) 
		{
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}
	/**
	 * Toggles the pause board with a random promo picture (type 1). Once the game is over the back
	 * key does nothing here.
	 */
	@Override
	public void onBackKeyPressed()
	{
		if(isgameover==false)
		{
			if(ismenushowed)
			{
				hideMenu();
			}else{
				showMenu(1);
			}
			
		}
	}

	/**
	 * Saves preferences, stops all engine-level handlers and returns to the menu. Clearing the
	 * engine handlers also drops pending timers such as the delayed game-over after a crash.
	 */
	private void exitGameScene() 
	{
		resourcesManager.activity.savePreferences();
		resourcesManager.engine.clearUpdateHandlers();
		// The HUD is moved out of view rather than detached.
		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		// Restores the centre saved in createScene, after the chase has been switched off so the
		// camera stays there.
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		setIgnoreUpdate(true);
		
		SceneManager.getInstance().createMenuFromGameScene(engine);
		
	}
	
	
	/**
	 * Promo pictures on the board, all at the same spot; showMenu makes exactly one of them
	 * visible.
	 */
	private Sprite boardMenuPic1;
	private Sprite boardMenuPic2;
	private Sprite boardMenuPic3;
	private Sprite boardMenuPic4;
	
	private Sprite reactiveMenu;
	private Sprite boardMenu;
	private Sprite exitMenu;
	private Sprite callMenuSprite;
	private Sprite restartMenu;
	/**
	 * Builds the HUD: plane and UFO first, so the scoreboard and menus attached later are drawn
	 * over them, then the scoreboard texts, the continue panel and the pause board with its
	 * buttons. Every touchable sprite is registered on the HUD, because it lives in HUD
	 * coordinates.
	 */
	private void  createHUD() 
	
	{
		hud = new HUD();
		initPlane();
		initUFO();
		
		scoreboard = new Sprite(0, 0, resourcesManager.mHUDscoreboardRegion, vbom);
		// Centred horizontally at 240, with its top edge at the top of the camera: the centre sits
		// half the sprite height below CAMERA_HEIGHT.
		scoreboard.setPosition(240, ResourcesManager.CAMERA_HEIGHT-scoreboard.getHeight()*0.5f);
		hud.attachChild(scoreboard);
		
		mHighScoreText = new Text(0, 0, resourcesManager.font, "0", 14, vbom);
		mHighScoreText.setPosition(427, 83);
		scoreboard.attachChild(mHighScoreText);
		// Shows the stored best score with an "m" suffix, e.g. 1234 becomes "1234m".
		mHighScoreText.setText(String.valueOf(GameData.getInstance().bestscore)+"m");
		
		mScoreText = new Text(0, 0, resourcesManager.font, "0", 14, vbom);
		mScoreText.setPosition(240, 55);
		scoreboard.attachChild(mScoreText);
		
		mCoinText = new Text(0, 0, resourcesManager.font, "0", 14, vbom);
		mCoinText.setPosition(90, 83);
		scoreboard.attachChild(mCoinText);
		
		reactiveMenu=new Sprite(0,0,resourcesManager.mMenuReactiveRegion,vbom);
		// Starts just past the right edge; showReactiveMenu slides it in to x 240.
		reactiveMenu.setPosition(ResourcesManager.CAMERA_WIDTH+reactiveMenu.getWidth()*0.5f,400);
		hud.attachChild(reactiveMenu);
		
		mBuylifeText= new Text(111, 75, resourcesManager.font, "0", 14, vbom);
		reactiveMenu.attachChild(mBuylifeText);
		mBuylifeText.setText(String.valueOf(buylife));
		
		// Continue button on the reactive panel; it grows to 1.1 on press and returns to 1.0 on
		// release.
		callMenuSprite=new Sprite(344,54,resourcesManager.mMenuCallRegion,vbom){
			
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.isActionDown())
				{
					this.setScale(1.1f);
				}
				// Continuing costs buylife coins, and each continue raises the price by 150: 50,
				// then 200, then 350. coinnum was checked against buylife before this menu
				// appeared, and a tap while the menu slides away after a continue does nothing.
				if(pSceneTouchEvent.isActionUp() && isgameover)
				{
					this.setScale(1.0f);
					hideReactiveMenu();
					car.iscrashed=false;
					car.setSpeed(8);
					car.setVisible(true);
					isgameover=false;
					
					coinnum-=buylife;
					buylife+=150;
					mCoinText.setText(String.valueOf(coinnum));
					
					
				}
				return true;
			
		   }};
		 hud.registerTouchArea(callMenuSprite);
		  reactiveMenu.attachChild(callMenuSprite);
		  // Wobbles between -4 and 4 degrees forever, one full swing per second.
		  callMenuSprite.registerEntityModifier(new LoopEntityModifier(null,-1,null,
					new SequenceEntityModifier(
							new RotationModifier(0.5f, -4, 4) ,
							new RotationModifier(0.5f, 4, -4)
							)));
				
		
		boardMenu=new Sprite(0,0,resourcesManager.mBoardMenu,vbom);
		// Parked just below the bottom edge; showMenu snaps it to the centre.
		boardMenu.setPosition(boardMenu.getWidth()*0.5f,-boardMenu.getHeight()*0.5f);
		hud.attachChild(boardMenu);
		
		// Invisible rectangle placed over the promo picture area (same 166,117 spot as the
		// pictures). Releasing a touch there runs clickAD when GameData allows ad clicks.
		Rectangle adRectangle=new Rectangle(166,117,246,123,vbom){
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				
				 if (pSceneTouchEvent.isActionUp()) {
					 if(GameData.getInstance().isadclickable)
					 {
						 // startActivity throws ActivityNotFoundException when no installed app
						 // handles the URI; the catch only logs it.
						 try {
							 clickAD();
						 } catch (final ActivityNotFoundException e) {
							 Debug.e(e);
						 }
					 }
				 }
				
			return true;
				
			}};
			adRectangle.setVisible(false);
			hud.registerTouchArea(adRectangle);
				boardMenu.attachChild(adRectangle);
		
			boardMenuPic1=new Sprite(166,117,resourcesManager.mBoardMenuPic1,vbom);
			boardMenu.attachChild(boardMenuPic1);
			boardMenuPic1.setVisible(false);	

			boardMenuPic2=new Sprite(166,117,resourcesManager.mBoardMenuPic2,vbom);
			boardMenu.attachChild(boardMenuPic2);
			boardMenuPic2.setVisible(false);	
			
			boardMenuPic3=new Sprite(166,117,resourcesManager.mBoardMenuPic3,vbom);
			boardMenu.attachChild(boardMenuPic3);
			boardMenuPic3.setVisible(false);	
			
			boardMenuPic4=new Sprite(166,117,resourcesManager.mBoardMenuPic4,vbom);
			boardMenu.attachChild(boardMenuPic4);
			boardMenuPic4.setVisible(false);	
			
		// Exit button: closes the board through hideMenu, then leaves through exitGameScene.
		exitMenu=new Sprite(0,0,resourcesManager.mExitMenu,vbom){
			
			@Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.isActionDown())
				{
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					this.setScale(1.0f);
					// hideMenu clears ismenushowed and the ignore-update flag before exitGameScene
					// sets the flag again.
					hideMenu();
					exitGameScene();
				}
				return true;
			
		   }};
		   exitMenu.setPosition(375, 232);
		   hud.registerTouchArea(exitMenu);
		   boardMenu.attachChild(exitMenu);
		   
		   
		   //restart Menu
		   restartMenu=new Sprite(0,0,resourcesManager.mRestartMenu,vbom){
				
				@Override
		        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.isActionDown())
					{
						this.setScale(1.1f);
					}
					// On release the banner is hidden and resetGame reloads a fresh game scene.
					if(pSceneTouchEvent.isActionUp())
					{
						this.setScale(1.0f);
						resourcesManager.activity.hideBannerAds();
						resetGame();
					}
					return true;
				
			   }};
			   restartMenu.setPosition(375, 100);
			   hud.registerTouchArea(restartMenu);
			   boardMenu.attachChild(restartMenu);
		   
		   // Installs the HUD on the camera, so it renders in screen space over the scrolling
		   // road.
		   resourcesManager.camera.setHUD(hud);
		
	}

	/**
	 * Builds the whole session. The order matters: init before any list or pool use, the layers
	 * before anything calls getFirstChild or getLastChild, the car before the camera chase and the
	 * explosion, and createHUD after init has set buylife.
	 */
	@Override
	public void createScene()
	{
		init();
		// The first layer holds debris, the hole, smoke, coins and pickups; the last layer, drawn
		// above it, holds the car, rocket, ad handle, road and explosion.
		firstlayer = new Entity();
		this.attachChild(firstlayer);
		lastlayer = new Entity();
		this.attachChild(lastlayer);
		
		
		camcenterX=resourcesManager.camera.getCenterX();
		camcenterY=resourcesManager.camera.getCenterY();
		createBackground();
		
		// Fixed 60 steps per second with zero gravity, since the road is seen from above; 8
		// velocity and 3 position iterations per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(60,new Vector2(0,0), false, 8, 3);
		// On press the car launches the rocket when one is ready; otherwise it consumes the touch
		// and does nothing.
		car = new Car(0,0, resourcesManager.mCarRegion, vbom,this)
		{

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					if(car.isrocketready)
					{
						car.hideRocket();
						launchRocket();
					}
				}
				
				
				return true;
			}
			
		};
		// Centres the car in its starting lane at y 200; lane 3, for example, gives x 100.
		car.setPosition(car.getLine()*40-20, 200);
		this.getLastChild().attachChild(car);
		car.setCurrentTileIndex(0);
		registerTouchArea(car);
		
		
		// The six car debris sprites are parked at -1000,-1000 until addExplodeObjectCar places
		// them and gives them bodies.
		mA1 =new Sprite(-1000,-1000,resourcesManager.mA1Region,vbom);
		this.getFirstChild().attachChild(mA1);
		
		mA2 =new Sprite(-1000,-1000,resourcesManager.mA2Region,vbom);
		this.getFirstChild().attachChild(mA2);
		
		mA3 =new Sprite(-1000,-1000,resourcesManager.mA3Region,vbom);
		this.getFirstChild().attachChild(mA3);
		
		mA4 =new Sprite(-1000,-1000,resourcesManager.mA4Region,vbom);
		this.getFirstChild().attachChild(mA4);
		
		mA5 =new Sprite(-1000,-1000,resourcesManager.mA5Region,vbom);
		this.getFirstChild().attachChild(mA5);	
		
		mA6 =new Sprite(-1000,-1000,resourcesManager.mA6Region,vbom);
		this.getFirstChild().attachChild(mA6);
		
		
		// Single reusable rocket, parked at -7000,-7000 until launchRocket moves it to the car.
		mRocket=new RocketSprite(-7000, -7000, resourcesManager.mRocketRegion, vbom,this);
		mRocket.animate(100, true);
		mRocket.setCullingEnabled(true);
		this.getLastChild().attachChild(mRocket);
	
		
		mADhandleSprite = new Sprite(-2000,-2000,resourcesManager.mADhandleRegion,vbom);
		mADhandleSprite.setCullingEnabled(true);
		this.getLastChild().attachChild(mADhandleSprite);
	
		// Three alternative billboards stacked on the handle; showADhandle makes one of them
		// visible.
		mAD1 = new Sprite(mADhandleSprite.getWidth()*0.5f,35,resourcesManager.mAD1Region,vbom);
		mADhandleSprite.attachChild(mAD1);
		mAD2 = new Sprite(mADhandleSprite.getWidth()*0.5f,35,resourcesManager.mAD2Region,vbom);
		mADhandleSprite.attachChild(mAD2);
		mAD3 = new Sprite(mADhandleSprite.getWidth()*0.5f,35,resourcesManager.mAD3Region,vbom);
		mADhandleSprite.attachChild(mAD3);
		
		// Z index 10, applied by sortChildren below, keeps the ad handle and the road above the
		// car and traffic in the last layer.
		mADhandleSprite.setZIndex(10);
		initRoad();
		this.getLastChild().sortChildren();	
		// Limits the camera to the road width but leaves the height effectively unbounded, so the
		// chase can follow the car upward.
		resourcesManager.camera.setBounds(0, 0, ResourcesManager.CAMERA_WIDTH, 1000000000000.0f);
		resourcesManager.camera.setBoundsEnabled(true);
		// The camera chases the car's fakeCarRectangle, not the car sprite.
		resourcesManager.camera.setChaseEntity(car.fakeCarRectangle);
		
		// The explosion system is built now with spawning disabled; its emitter is kept so later
		// blasts can move its centre.
		bombparticleSystem=ExplosionBuild();
		this.getLastChild().attachChild(bombparticleSystem);
		bombparticleemitter=(BaseParticleEmitter) bombparticleSystem.getParticleEmitter();
		
		// Smoke starts at 1000,1000 with spawning off; the system is public so other code can move
		// and enable it.
		initCarSmoke(1000,1000,resourcesManager.mParticleSmokeRegion);
		initCoins();
		
		createHUD();
		
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		
		// Registered on the scene, not the engine, so the slow motion in onManagedUpdate also
		// slows physics.
		registerUpdateHandler(mPhysicsWorld);
		if (resourcesManager.activity.DEBUG) 
		{
			final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			this.attachChild(debugdraw);
		}

		// WorldContact receives every Box2D contact in this world.
		mContactListener= new WorldContact(resourcesManager.activity);
		mPhysicsWorld.setContactListener(mContactListener);
		// Starting every timer now stops all periodic tasks from firing on the first frame.
		mObjectTime=System.currentTimeMillis();
		mVehicleTime=System.currentTimeMillis();
		mCoinTime=System.currentTimeMillis();
		mItemTime=System.currentTimeMillis();
		mFlyTime=System.currentTimeMillis();
		mCarTime=System.currentTimeMillis();
		
		
		// Main game loop. Each task runs when its own interval of real time has passed, and
		// nothing here runs while a menu is up.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				if(!ismenushowed)
				{
					// Every 0.5 s the car updates and the score is taken from its height.
					if(System.currentTimeMillis()-mCarTime>500)
					{
						mCarTime=System.currentTimeMillis();
						car.update();
						
						// Example: a car at y 12345 scores 1234, shown as "1234m", and raises the
						// best score when it beats it.
						GameData.getInstance().score=(int)(car.getY()/10);
						mScoreText.setText(String.valueOf(GameData.getInstance().score)+"m");
						if(GameData.getInstance().score > GameData.getInstance().bestscore)
						{
							GameData.getInstance().bestscore=GameData.getInstance().score;
							mHighScoreText.setText(String.valueOf(GameData.getInstance().bestscore)+"m");
						}					
						
					}
					
					// Every 8 s a column of coins is placed in a random lane from 3 to 11, about
					// 960 px ahead of the car.
					if(System.currentTimeMillis()-mCoinTime>8000)
					{
						mCoinTime=System.currentTimeMillis();
						addCoins(mRandom.nextInt(9)+3, car.getY()+960.00006f);
					}
					// Every 9 s a magnet or cover pickup goes 800 px ahead in a lane from 3 to 11,
					// and sometimes a rocket pickup goes 700 px ahead in lane 3.
					if(System.currentTimeMillis()-mItemTime>9000)
					{
						mItemTime=System.currentTimeMillis();
						addItem(mRandom.nextInt(9)+3, car.getY()+800);
						addRocketItem(3, car.getY()+800-100);
					}
					// Every 20 s, with a 1-in-4 chance, a crossing road is placed 1600 px ahead,
					// tilted between -24 and 23 degrees; otherwise the ad handle goes there.
					if(System.currentTimeMillis()-mObjectTime>20000)
					{
						mObjectTime=System.currentTimeMillis();
						if(mRandom.nextInt(4)==1)
						{
							showRoad(240, car.getY()+1600, mRandom.nextInt(48)-24);
						}else{
							showADhandle(240, car.getY()+1600);
						}
						
					}
					// Every 60 s a UFO or a plane crosses the HUD, chosen with equal chance.
					if(System.currentTimeMillis()-mFlyTime>60000)
					{
						mFlyTime=System.currentTimeMillis();
						if(mRandom.nextBoolean())
						{
							showUFO();
						}else{
							showPlane();
						}
						
					}
					// Every 3.5 s traffic is spawned and then both lists are pruned.
					// launchVehicles only fills the buffer, so updateVehicle merges the new
					// vehicles in this same tick.
					if(System.currentTimeMillis()-mVehicleTime>3500)
					{
						mVehicleTime=System.currentTimeMillis();
						launchVehicles();
						updateVehicle();
						updateCoins();
					}   
				}
			
			}});
		
		
		
	}
	/**
	 * Consumes every area touch that no touch area handled itself.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return true;
	}
	
	
	/**
	 * A press left of the car steers it left and a press right of it steers it right, each with a
	 * brake sound. A press at exactly the car's X, or any touch after game over, does nothing.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		if(isgameover==false)
		{
			if (touchEvent.isActionDown())
			{
				
				if (touchEvent.getX() < car.getX()) {
					car.MovetoLeft();
					SFXManager.playsBrakeSound(1f, 0.5f);
					
				} 
				else if (touchEvent.getX() > car.getX()) {
					car.MovetoRight();
					SFXManager.playsBrakeSound(1f, 0.5f);
					
				}
			}
		}

		return true;
	}
	
	/**
	 * Sets up a parallax background from the game background image and parks the crash hole sprite
	 * off screen in the first layer.
	 */
	private void createBackground() 
	{
		mBackground = new ParallaxBackground2d(0, 0, 0);
		
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, -1.0f,
				new Sprite(240, 0,resourcesManager.mGameBackgroundRegion, vbom),
				false, true, false));
				
		setBackground(mBackground);
		
		mHole= new Sprite(-2000,-2000, ResourcesManager.getInstance().mHoleRegion, vbom);
		this.getFirstChild().attachChild(mHole);
		mHole.setCullingEnabled(true);
	}
	
/**
 * Runs once per crash. With enough coins for the next continue it shows the reactive panel;
 * otherwise it shows the board with picture 1 and no link (type 0).
 */
public void GameOver()
{
	if(isgameover==false)
	{
		isgameover=true;
		if(coinnum>=buylife)
		{
			showReactiveMenu();
		}else{
			showMenu(0);
		}
		
		resourcesManager.activity.savePreferences();
		// nextInt(20) below 2 is a 2-in-20 chance to show an interstitial after 0.8 s; in every
		// other case a banner is shown at once.
		if(mRandom.nextInt(20)<2)
		{
			resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() 
			{                      
			    public void onTimePassed(final TimerHandler pTimerHandler) 
				    {
						resourcesManager.activity.showInterstitialAds();
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler); 
				    }
			}));
		}else{
			resourcesManager.activity.showBannerAds();
		}
		

		
	}
	
}
/**
 * Clearing the engine handlers first drops pending timers from this session before the game scene
 * is loaded again. The score is reset; coins and buylife are reset by init in the new scene.
 */
public void resetGame() {
	
	resourcesManager.activity.savePreferences();
	resourcesManager.engine.clearUpdateHandlers();
	GameData.getInstance().score=0;
	SceneManager.getInstance().loadGameScene(engine);
	
}
	
	/**
	 * Type 0 shows picture 1 with no link; any other type picks picture 2, 3 or 4 at random and
	 * sets inAppADType to 1, 2 or 3 to match. In both cases the board zooms in from 0.3 to full
	 * size while spinning 700 degrees in one second.
	 */
	private void showMenu(int type) {
		ismenushowed=true;
		// Freezes this scene's updates (physics, vehicles, timers registered on it); the board
		// keeps animating because it belongs to the HUD.
		setIgnoreUpdate(true);
		if(type==0)
		{
			boardMenuPic1.setVisible(true);
			boardMenuPic2.setVisible(false);
			boardMenuPic3.setVisible(false);
			boardMenuPic4.setVisible(false);
			inAppADType=0;
		}else{
			switch(mRandom.nextInt(3)+1)
			{
			case 1:
				boardMenuPic1.setVisible(false);
				boardMenuPic2.setVisible(true);
				boardMenuPic3.setVisible(false);
				boardMenuPic4.setVisible(false);
				inAppADType=1;
				break;
			case 2:
				
				boardMenuPic1.setVisible(false);
				boardMenuPic2.setVisible(false);
				boardMenuPic3.setVisible(true);
				boardMenuPic4.setVisible(false);
				inAppADType=2;
				break;
			case 3:
				
				boardMenuPic1.setVisible(false);
				boardMenuPic2.setVisible(false);
				boardMenuPic3.setVisible(false);
				boardMenuPic4.setVisible(true);
				inAppADType=3;
				break;
				
			}
		
		}
		// Puts the board back at the centre before the animation; hideMenu left it off the left
		// edge.
		boardMenu.setPosition(240,400);
		boardMenu.setRotation(0);
		boardMenu.setScale(0.3f);	
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(1.0f, 0.3f,1.0f),
				new RotationModifier(1.0f, 0,700,EaseQuadInOut.getInstance())
			));
		
		
	}

	/**
	 * Resumes play: restarts the spawn timers so paused time does not count, so nothing fires at
	 * once, lifts the freeze and slides the board off to the left in 0.6 s.
	 */
	private void hideMenu() {
		ismenushowed=false;
		mObjectTime=System.currentTimeMillis();
		mVehicleTime=System.currentTimeMillis();
		mCoinTime=System.currentTimeMillis();
		mItemTime=System.currentTimeMillis();
		mFlyTime=System.currentTimeMillis();
		setIgnoreUpdate(false);	
		boardMenu.setRotation(0);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(
				new MoveModifier(0.6f, 
					240, 400, -boardMenu.getWidth()*0.5f, 400,EaseStrongOut.getInstance())
				);
		
	}
	/**
	 * Slides the continue panel in from the right over one second and refreshes its price label.
	 * The guard stops a second call from restarting the slide while a menu is up.
	 */
	private void showReactiveMenu() 
	{
		if(ismenushowed==false)
		{
			ismenushowed=true;
		
			mBuylifeText.setText(String.valueOf(buylife));
			//SFX
			SFXManager.playsLifeSound(1.0f, 1.0f);
			//END SFX
			reactiveMenu.clearEntityModifiers();
			
			reactiveMenu.registerEntityModifier(
					new MoveModifier(1.0f, 
							ResourcesManager.CAMERA_WIDTH+reactiveMenu.getWidth()*0.5f, 400, 240, 400,EaseStrongOut.getInstance()));		
		}
		
		
		
	}
	
	/**
	 * Slides the continue panel back out in 0.4 s and restarts the spawn timers, like hideMenu. It
	 * does not touch the update freeze, because showReactiveMenu never sets it.
	 */
	private void hideReactiveMenu()
	{
		ismenushowed=false;
		mObjectTime=System.currentTimeMillis();
		mVehicleTime=System.currentTimeMillis();
		mCoinTime=System.currentTimeMillis();
		mItemTime=System.currentTimeMillis();
		mFlyTime=System.currentTimeMillis();
		reactiveMenu.clearEntityModifiers();
		reactiveMenu.registerEntityModifier(
				new MoveModifier(0.4f, 
						240, 400, ResourcesManager.CAMERA_WIDTH+reactiveMenu.getWidth()*0.5f, 400,EaseStrongOut.getInstance()));
		
		
	}
	/**
	 * Moves the handle to the given point and shows one of its three billboards at random, hiding
	 * the other two.
	 */
	private void showADhandle(float x,float y)
	{
		mADhandleSprite.setPosition(x,y);
		switch(mRandom.nextInt(3)){
		case 0:
			mAD1.setVisible(true);
			mAD2.setVisible(false);
			mAD3.setVisible(false);
			break;
		case 1:
			mAD1.setVisible(false);
			mAD2.setVisible(true);
			mAD3.setVisible(false);
			break;
		case 2:
			mAD1.setVisible(false);
			mAD2.setVisible(false);
			mAD3.setVisible(true);
			break;
		}
		
	}
	/**
	 * Takes a vehicle of the given type (1 to 11) from its pool and gives it a lane and a speed.
	 * Types outside that range fall back to pool 1. The vehicle only goes into the buffer;
	 * updateVehicle makes it live.
	 */
	private void addVehicle(float x,float y,int type,float speed,int line){
		
		Vehicle vehicle;
		switch(type)
		{
			case 1:
				   vehicle = VEHICLE1_POOL.obtainSprite(x, y);
				   vehicle.type=1;
				  break;
			case 2: 
					vehicle = VEHICLE2_POOL.obtainSprite(x, y);
					vehicle.type=2;
					break;
			case 3: 
					vehicle = VEHICLE3_POOL.obtainSprite(x, y);
					vehicle.type=3;
					break;
			case 4: 
					vehicle = VEHICLE4_POOL.obtainSprite(x, y);
					vehicle.type=4;
					break;
			case 5: 
					vehicle = VEHICLE5_POOL.obtainSprite(x, y);	
					vehicle.type=5;
					break;
			case 6: 
					vehicle = VEHICLE6_POOL.obtainSprite(x, y);
					vehicle.type=6;
					break;
			case 7: 
					vehicle = VEHICLE7_POOL.obtainSprite(x, y);
					vehicle.type=7;
					break;
			case 8: 
					vehicle = VEHICLE8_POOL.obtainSprite(x, y);	
					vehicle.type=8;
					break;
			case 9: 
					vehicle = VEHICLE9_POOL.obtainSprite(x, y);
					vehicle.type=9;
					break;
			case 10: 
					vehicle = VEHICLE10_POOL.obtainSprite(x, y);
					vehicle.type=10;
					break;
			case 11: 
					vehicle = VEHICLE11_POOL.obtainSprite(x, y);
					vehicle.type=11;
					break;	
			default:
				vehicle = VEHICLE1_POOL.obtainSprite(x, y);
				vehicle.type=1;
				break;
		
		}
		vehicle.setLine(line);
		vehicle.setSpeed(speed);
		// Negative speed marks oncoming traffic, so those sprites are flipped to face down the
		// road.
		if(speed<0)
		{
			vehicle.setFlippedVertical(true);
		}else{
			vehicle.setFlippedVertical(false);
		}
	
		vehiclesBuffer.add(vehicle);
		
	}

	/**
	 * Returns a vehicle to the pool that matches its type. A type outside 1 to 11 is not returned
	 * to any pool.
	 */
	private void removeVehicle(Vehicle vehicle) {
		switch(vehicle.type)
		{
			case 1: VEHICLE1_POOL.recyclePoolItem(vehicle);
					break;
			case 2: VEHICLE2_POOL.recyclePoolItem(vehicle);
					break;
			case 3: VEHICLE3_POOL.recyclePoolItem(vehicle);
					break;
			case 4: VEHICLE4_POOL.recyclePoolItem(vehicle);
					break;
			case 5: VEHICLE5_POOL.recyclePoolItem(vehicle);	
					break;
			case 6: VEHICLE6_POOL.recyclePoolItem(vehicle);
					break;
			case 7: VEHICLE7_POOL.recyclePoolItem(vehicle);
					break;
			case 8: VEHICLE8_POOL.recyclePoolItem(vehicle);	
					break;
			case 9: VEHICLE9_POOL.recyclePoolItem(vehicle);
					break;
			case 10: VEHICLE10_POOL.recyclePoolItem(vehicle);
					break;
			case 11: VEHICLE11_POOL.recyclePoolItem(vehicle);
					break;	
			default:
				
				break;
		
		}
		
		
	}
	
	/**
	 * Merges the buffer, then marks for removal each vehicle that is dead, that is faster than the
	 * car and more than 800 px ahead of it, or that is not faster and more than 400 px behind it.
	 * The marked ones are then taken off the list and recycled.
	 */
	private void updateVehicle(){
		if(vehiclesBuffer.size()>0)
		{
			vehicles.addAll(vehiclesBuffer);
			vehiclesBuffer.clear();
		}
		
		if(vehicles.size()>0)
		{
			for(Vehicle vehicle :vehicles)
			{
				if(vehicle.isdead)
				{
					vehiclesToRemove.add(vehicle);
				}
				else if(vehicle.getSpeed()>car.getSpeed())
				{
					if(vehicle.getY()>car.getY()+800.0f)
					{
						vehiclesToRemove.add(vehicle);
					}
				}else{
					if(vehicle.getY()<car.getY()-400.0f)
					{
						vehiclesToRemove.add(vehicle);
					}
				}
				
			
			}
		}
		if(vehiclesToRemove.size()>0)
		{
			for(Vehicle vehicle :vehiclesToRemove)
			{
				vehicles.remove(vehicle);
				removeVehicle(vehicle);
			}
			vehiclesToRemove.clear();
		}
		
	}
	
	
	/**
	 * Builds one wave of traffic relative to the car's current Y. Lanes 1 to 3 get oncoming
	 * vehicles, and lanes 4 to 12 get same-direction traffic or, rarely, one fast vehicle coming
	 * from behind.
	 */
	private void launchVehicles() {

		// oncoming traffic in lanes 1-3 (negative speed)
		for (int i = 1; i <= 3; i++) {

			// Base speed from -4 to -9 for the lane; each of the three slots adds its index j,
			// e.g. -9 with j = 3 gives -6.
			float linespeed = -4 - mRandom.nextInt(6);
			for (int j = 1; j <= 3; j++) {
				// Each slot gets a vehicle with a 1-in-7 chance, at car Y + 800 + j*300 (1100,
				// 1400 or 1700 px ahead), with a random type from 1 to 11.
				if (mRandom.nextInt(7) == 1) {

					addVehicle(i * 40 - 20, (j * 300+(car.getY() + 800)), mRandom.nextInt(11) + 1, linespeed + j,i);
					

				}
			}
		}
		for (int i = 4; i <= 12; i++) {
			// With a 1-in-20 chance the lane instead gets a single vehicle 400 px behind the car,
			// moving at 9.0, 9.1, 9.2 or 9.3.
			if(mRandom.nextInt(20)==1)
			{
				
				float linespeed =9+(float)mRandom.nextInt(4)/10;
				addVehicle(i * 40 - 20,car.getY()-400, mRandom.nextInt(11) + 1,linespeed,i);
			}else{
				// Otherwise the lane speed is 3 or 4, and each of three slots (1-in-6 chance each)
				// sits at car Y + 800 + j*260 with 0.2*j added, e.g. 4.6 for j = 3.
				float linespeed =mRandom.nextInt(2)+3;
				for (int j = 1; j <= 3; j++) {
					if (mRandom.nextInt(6) == 1) 

					{	
						addVehicle(i * 40 - 20, (car.getY() + 800+j* 260), mRandom.nextInt(11) + 1, linespeed+ 0.2f*j,i);
		
					}
				}
				
			}
		
		}
		
	}
	
	/**
	 * Reuses the single mA1 to mA6 sprites as debris, so only one car explosion can be shown at a
	 * time, and the bodies of an earlier one (before a continue) are destroyed first. Two seconds
	 * later, game over fires and slow motion is switched off.
	 */
	private void addExplodeObjectCar(float x,float y)
	{
		// Clears any body still attached to a debris sprite from an earlier crash, so each sprite
		// has at most one connector and body.
		for (final Sprite debris : new Sprite[] { mA1, mA2, mA3, mA4, mA5, mA6 }) {
			final PhysicsConnector old = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(debris);
			if (old != null) {
				mPhysicsWorld.unregisterPhysicsConnector(old);
				mPhysicsWorld.destroyBody(old.getBody());
			}
		}
		// Pieces form a 3-by-2 grid around the crash point, 30 px apart across and 50 px above and
		// below, plus mA6 at the centre.
		float dx=30;
		float dy=50;

		final HashMap<String, String> userData = new  HashMap<String, String>();
		userData.put("type", "bodyobject");
		mA1.setPosition(x-dx,y+dy);
		final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA1, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(userData);
		body1.setLinearDamping(0.8f);
		body1.setAngularDamping(1.8f);
		
		// The connector copies the body's position and rotation onto the sprite every physics
		// step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA1, body1, true, true));	
		// A quick pulse: the piece grows from 0.8 to 6 in 0.4 s and settles back to 1 in 0.5 s;
		// the other pieces use smaller peaks.
		mA1.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 6,EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 6, 1,EaseQuadInOut.getInstance())
				));
		
		mA2.setPosition(x, y+dy);
		final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA2, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);
		body2.setLinearDamping(0.8f);
		body2.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA2, body2, true, true));
		mA2.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 3,EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 3, 1,EaseQuadInOut.getInstance())
			));
	
		
		mA3.setPosition(x+dx, y+dy);
		final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA3, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);
		body3.setLinearDamping(0.8f);
		body3.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA3, body3, true, true));
		mA3.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 0.8f, 1.4f,EaseStrongOut.getInstance()),
				new ScaleModifier(0.4f, 1.4f, 1,EaseQuadInOut.getInstance())
			));
		
	
		
		
		mA4.setPosition(x-dx, y-dy);
		final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA4, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);
		body4.setLinearDamping(0.8f);
		body4.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA4, body4, true, true));
		mA4.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 4,EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 4, 1,EaseQuadInOut.getInstance())
			));
		
		
		mA5.setPosition(x, y-dy);
		
		final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA5, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		body5.setLinearDamping(0.8f);
		body5.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA5, body5, true, true));
		mA5.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 2,EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 2, 1,EaseQuadInOut.getInstance())
			));
		
		// The centre piece gets no scale pulse and heavier damping (1.9 linear, 2.1 angular), so
		// it stays near the crash point.
		mA6.setPosition(x, y);
		
		final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, mA6, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
			body6.setUserData(userData);
			body6.setLinearDamping(1.9f);
			body6.setAngularDamping(2.1f);
			
	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mA6, body6, true, true));
		
		
		// Registered on the engine, so it runs in real time despite slow motion: two seconds later
		// it calls GameOver and switches slow motion off.
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {  
		    	GameOver();
		    	isSlowMotionActive=false;
		    	ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler); 
			    }
		}));

	}
	/**
	 * Euclidean distance between two points, in whatever units the vectors use.
	 */
	private float getDistance(Vector2 src,Vector2 des){
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
		
		
	}
	
	/**
	 * Gives every body in the world an impulse that fades with distance from the blast point. x
	 * and y are in pixels; maxDistance is in Box2D metres.
	 */
	public void launchBomb(float x,float y,float maxForce,float maxDistance) {
    	 final boolean doSuction=true;
         final Iterator<Body> allMyBodies =  mPhysicsWorld.getBodies();
         while(allMyBodies.hasNext()){
           final Body b = allMyBodies.next();
           // Dividing by 32 converts pixels to metres at the PhysicsFactory default ratio, to
           // match b.getPosition().
           final Vector2 b2BlastPosition = new Vector2(x  / 32.0f,y  / 32.0f);
           final Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);
           
           if(doSuction){
             float distance = getDistance(b2BodyPosition, b2BlastPosition) ;
               if (distance > maxDistance) {
                   // Bodies beyond range are treated as just inside it, so they still get a tiny
                   // push: with maxDistance 10, strength becomes 0.01/10 = 0.001.
                   distance = (float) (maxDistance - 0.01);
               }
               // Example: a body 5 m away with maxDistance 10 and maxForce 10 gets strength 0.5
               // and force 5.
               final float strength = ((maxDistance - distance) /(maxDistance)) ;
               float force = (strength * maxForce );
               final float angle = (float) Math.atan2(b2BlastPosition.y - b2BodyPosition.y, b2BlastPosition.x - b2BodyPosition.x);
               // Random spin impulse from -20 to 9 so the debris tumbles.
               b.applyAngularImpulse(mRandom.nextInt(30)-20, true);//levitating objects
                // The angle points from the body toward the blast; dividing both parts by -1
                // reverses it, so the impulse pushes the body away.
                b.applyLinearImpulse(new Vector2( force*(float)Math.cos(angle)/(-1), force*(float)Math.sin(angle)/(-1)), b.getPosition(), true);
               
             
           }else{
        	   float distance = getDistance(b2BodyPosition, b2BlastPosition) ;
               if (distance > maxDistance) {
                   distance = (float) (maxDistance - 0.01);
               }
               final float strength = ((maxDistance - distance) /(maxDistance)) ;
               float force = (strength * maxForce );
               final float angle = (float) Math.atan2(b2BodyPosition.y - b2BlastPosition.y, b2BodyPosition.x - b2BlastPosition.x);
               b.applyLinearImpulse(new Vector2( force*(float)Math.cos(angle)/(-1), force*(float)Math.sin(angle)), b.getPosition(), true);
           }
         }
     }
	
	/**
	 * Builds the shared explosion system: a 60 px circle emitter parked at -1000, 200 to 250
	 * particles per second up to 500, additive blending, and particles that live 0.3 to 0.5 s
	 * while growing from 8 to 35, fading and shifting colour in two stages.
	 */
	private SpriteParticleSystem ExplosionBuild()
	{
		 final IParticleEmitter emitter = new CircleParticleEmitter(-1000, -1000, 60);
		 float slifetime=0.3f;
		 float lifetime=0.5f;
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 200, 250, 500, ResourcesManager.getInstance().mParticleBloodRegion, vbom);
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20, 20, -20, 20));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(slifetime,lifetime));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, lifetime, 1, 0.1f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, lifetime, 8, 35));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0,lifetime/2, 240.0f/255.0f, 128.0f/255.0f, 224.0f/255.0f, 100.0f/255.0f, 151.0f/255.0f, 26.0f/255.0f ));
		 particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(lifetime/2 ,lifetime, 128.0f/255.0f, 50.0f/255.0f, 100.0f/255.0f, 44.0f/255.0f, 26.0f/255.0f, 6.0f/255.0f ));
		particleSystem.setParticlesSpawnEnabled(false);
		// Repeating 0.05 s timer: while spawning is on, it counts BombTime down and switches
		// spawning off when it reaches zero, which makes each burst last about 0.2 s.
		particleSystem.registerUpdateHandler(new TimerHandler(0.05F, true, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {   
			if(particleSystem.isParticlesSpawnEnabled()==true)
			{
				
				BombTime--;
				if(BombTime==0)
				{
					
					particleSystem.setParticlesSpawnEnabled(false);
					
					BombTime=4;
				}
			
			}
		    }
		}));
		return 	particleSystem;	
			
	}
	/**
	 * Builds a small smoke system with a 1 px emitter, 60 to 120 particles per second up to 400,
	 * and short-lived particles (0.1 to 0.2 s). It starts with spawning off in the first layer.
	 */
	private void initCarSmoke(float pX,float pY,ITextureRegion pTexture)
	{
		 car1SmokeEmitter=new CircleParticleEmitter(pX, pY, 1.0f);
		car1SmokeParticleSystem=new SpriteParticleSystem(car1SmokeEmitter,  60f, 120f, 400, pTexture, vbom);
		car1SmokeParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		car1SmokeParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-45, 45, -20, 20));
		car1SmokeParticleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.90f,0.90f,0.90f));
		car1SmokeParticleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.7f));
		car1SmokeParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 1f, 1f, 0.6f));
		car1SmokeParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 1f, 1.2f, 0.4f));
		car1SmokeParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.10f,0.20f));
		car1SmokeParticleSystem.setParticlesSpawnEnabled(false);
		this.getFirstChild().attachChild(car1SmokeParticleSystem);
	}
	
/**
 * Explosion without debris or slow motion: plays the crash sound, fires the shared particle burst
 * and pushes nearby bodies away.
 */
public void bombcaragain(final float pX,final float pY)
{
		SFXManager.playsCrashSound(1.0f,1.0f);
		/* Spawn an explosion particle system. */
		bombparticleemitter.setCenter(pX, pY);
		bombparticleSystem.setParticlesSpawnEnabled(true);
		
		// The impulses are applied on the update thread, so they land between physics steps.
		resourcesManager.engine.runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run() {
					launchBomb(pX,pY,10f,10f);
			}	
		});	
	
}	
	/**
	 * Blows up the player's car at its current position: sound, particle burst and crash hole now,
	 * then slow motion, debris and the blast push on the update thread.
	 */
	public void bombcar() {

		final float pX=car.getX();
		final float pY=car.getY();
		SFXManager.playsCrashSound(1.0f,1.0f);
		/* Spawn an explosion particle system. */
		bombparticleemitter.setCenter(pX, pY);
		bombparticleSystem.setParticlesSpawnEnabled(true);
		mHole.setPosition(pX, pY);
		// The debris bodies are created from the update thread; Box2D refuses body creation while
		// the world is locked inside a step.
		resourcesManager.engine.runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run() {
				isSlowMotionActive=true;
				addExplodeObjectCar(pX,pY);
				launchBomb(pX,pY,10f,10f);
			}	
		});	
	

	}
	
	/**
	 * Builds the crossing road once, with two animated vehicles on it rotated to run across it in
	 * opposite directions at fixed local heights 179 and 91.
	 */
	private void initRoad()
	{
		mRoadSprite = new Sprite(-2000,-2000,resourcesManager.mRoadRegion,vbom);
		mRoadSprite.setCullingEnabled(true);
		this.getLastChild().attachChild(mRoadSprite);
		mRoadCar1 =	new AnimatedSprite(mRoadSprite.getWidth(), 179,ResourcesManager.getInstance().mVehicle1Region, vbom);
		mRoadCar1.setRotation(-90);
		mRoadSprite.attachChild(mRoadCar1);
			
			
		mRoadCar3 =	new AnimatedSprite(0, 91,ResourcesManager.getInstance().mVehicle9Region, vbom);
		mRoadCar3.setRotation(90);
		mRoadSprite.attachChild(mRoadCar3);
		mRoadSprite.setZIndex(10);
	}
	/**
	 * Places and tilts the road, then restarts both crossing vehicles. The first runs right to
	 * left in 3 to 6 s and the second left to right in 2 to 4 s.
	 */
	private void showRoad(float x,float y,float pRotation)
	{
		mRoadSprite.setPosition(x, y);
		mRoadSprite.setRotation(pRotation);
		mRoadCar1.clearEntityModifiers();
		mRoadCar1.registerEntityModifier(
				new MoveModifier(mRandom.nextInt(4)+3,mRoadSprite.getWidth(),179,0,179));
		
		mRoadCar3.clearEntityModifiers();
		mRoadCar3.registerEntityModifier(
				new MoveModifier(mRandom.nextInt(3)+2,0,91,mRoadSprite.getWidth(),91));
		
	}
	/**
	 * Breaks a vehicle into five pooled shell pieces around its position (16 px across, 30 px up
	 * and down) plus a dead wreck of the same type and facing. Each part gets a dynamic body and
	 * is destroyed and recycled after 10 s.
	 */
	private void addExplodeObjectVehicle(float x,float y,Vehicle v)
	{
		float dx=16;
		float dy=30;
		float pieceLifetime=10;



		final HashMap<String, String> userData = new  HashMap<String, String>();
		userData.put("type", "bodyobject");
		
		// The type and speed are read up front, because the wreck is set up from them after the
		// pieces.
		final int type=v.type;
		final float speed=v.getSpeed();
		
		
		final  Shell piece1 = BODYA1_POOL.obtainSprite(x-dx, y+dy);
		final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, piece1, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setLinearDamping(0.8f);
		body1.setAngularDamping(1.8f);
		body1.setUserData(userData);
	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(piece1, body1, true, true));	
		
		// Ten seconds later it removes the body and recycles the piece, but only while the sprite
		// still has a connector.
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(pieceLifetime, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
				PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece1);

				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(body1);
				
					BODYA1_POOL.recyclePoolItem(piece1);
				
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
				
			    }
	     }));
	
		final  Shell piece2 = BODYA2_POOL.obtainSprite(x, y+dy);
		final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, piece2, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);
		body2.setLinearDamping(0.8f);
		body2.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(piece2, body2, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(pieceLifetime, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
				PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece2);

				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(body2);

					BODYA2_POOL.recyclePoolItem(piece2);
					
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
				
			    }
	     }));
		
	
		final  Shell piece3 = BODYA3_POOL.obtainSprite(x+dx, y+dy);
		final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, piece3, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);
		body3.setLinearDamping(0.8f);
		body3.setAngularDamping(1.8f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(piece3, body3, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(pieceLifetime, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
				PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece3);

				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(body3);

					BODYA3_POOL.recyclePoolItem(piece3);
					
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
				
			    }
	     }));
		

		final  Shell piece4 = BODYA4_POOL.obtainSprite(x-dx, y-dy);
		final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, piece4, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);
		body4.setLinearDamping(0.8f);
		body4.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(piece4, body4, true, true));
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(pieceLifetime, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
				PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece4);

				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(body4);

					BODYA4_POOL.recyclePoolItem(piece4);
					
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
				
			    }
	     }));
		
		final  Shell piece5 = BODYA5_POOL.obtainSprite(x, y-dy);
		final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, piece5, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		body5.setLinearDamping(0.8f);
		body5.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(piece5, body5, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(pieceLifetime, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
				PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece5);

				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(body5);

					BODYA5_POOL.recyclePoolItem(piece5);
					
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
				
			    }
	     }));
		
		// The wreck comes from the pool of the same type, falling back to pool 1, like addVehicle;
		// it is never added to the vehicle lists.
		Vehicle wreck;
		switch(type)
		{
			case 1:
				   wreck = VEHICLE1_POOL.obtainSprite(x, y);
				    wreck.type=1;
				   break;
			case 2: 
					wreck = VEHICLE2_POOL.obtainSprite(x, y);
					wreck.type=2;
					break;
			case 3: 
					wreck = VEHICLE3_POOL.obtainSprite(x, y);
					wreck.type=3;
					break;
			case 4: 
					wreck = VEHICLE4_POOL.obtainSprite(x, y);
					wreck.type=4;
					break;
			case 5: 
					wreck = VEHICLE5_POOL.obtainSprite(x, y);	
					wreck.type=5;
					break;
			case 6: 
					wreck = VEHICLE6_POOL.obtainSprite(x, y);
					wreck.type=6;
					break;
			case 7: 
					wreck = VEHICLE7_POOL.obtainSprite(x, y);
					wreck.type=7;
					break;
			case 8: 
					wreck = VEHICLE8_POOL.obtainSprite(x, y);	
					wreck.type=8;
					break;
			case 9: 
					wreck = VEHICLE9_POOL.obtainSprite(x, y);
					wreck.type=9;
					break;
			case 10: 
					wreck = VEHICLE10_POOL.obtainSprite(x, y);
					wreck.type=10;
					break;
			case 11: 
					wreck = VEHICLE11_POOL.obtainSprite(x, y);
					wreck.type=11;
					break;	
			default:
				wreck = VEHICLE1_POOL.obtainSprite(x, y);
				wreck.type=1;
				break;
		
		}
		wreck.setFlippedVertical(speed<0);
		// Marked dead so code that checks isdead treats it as a wreck rather than traffic.
		wreck.isdead=true;
			
		final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, wreck, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);
		body6.setLinearDamping(1.8f);
		body6.setAngularDamping(1.8f);
		
	

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wreck, body6, true, true));
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(pieceLifetime, new ITimerCallback() 
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler) 
			    {
				PhysicsConnector physicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(wreck);

				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(body6);
					removeVehicle(wreck);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
				
			    }
	     }));
		

	}
	
	/**
	 * Hides the vehicle and replaces it with explosion parts. The visibility check stops a second
	 * hit on the same vehicle from exploding it again.
	 */
	public void bombVehicle(Vehicle v) {
		if(v.isVisible())
		{
			v.setVisible(false);
			addExplodeObjectVehicle(v.getX(), v.getY(), v);
		}

	}
	/**
	 * Puts 20 coins at 600,200 into the buffer, where they are pruned once the car passes y 600,
	 * and creates the three single pickups (magnet type 2, cover type 3, rocket type 4) parked at
	 * -8000,-8000 for reuse.
	 */
	private void initCoins() {
		for (int i = 0; i < 20; i++) {
			ItemSprite coin = COIN_POOL.obtainSprite(600, 200);
			coin.setType(1);
			coin.setCullingEnabled(true);
			itemsBuffer.add(coin);

		}
		mMagnet = new ItemSprite(-8000, -8000, resourcesManager.mItem1Region,
				vbom, this);
		mMagnet.setType(2);
		mMagnet.animate(100, true);
		this.getFirstChild().attachChild(mMagnet);
		mMagnet.setCullingEnabled(true);

		mCover = new ItemSprite(-8000, -8000, resourcesManager.mItem2Region,
				vbom, this);
		mCover.setType(3);
		this.getFirstChild().attachChild(mCover);
		mCover.setCullingEnabled(true);
		mCover.registerEntityModifier(new LoopEntityModifier(null,-1,null,
				new SequenceEntityModifier(
						new RotationModifier(0.9f, -2, 2) ,
						new RotationModifier(0.9f, 2, -2)
						)));	
		mRocketItem= new ItemSprite(-8000,-8000 ,resourcesManager.mItem3Region , vbom,this);
		mRocketItem.setType(4);
		this.getFirstChild().attachChild(mRocketItem);
		mRocketItem.setCullingEnabled(true);
		mRocketItem.registerEntityModifier(new LoopEntityModifier(null,-1,null,
				new SequenceEntityModifier(
						new RotationModifier(0.9f, -2, 2) ,
						new RotationModifier(0.9f, 2, -2)
						)));
		
		
		this.getFirstChild().sortChildren();

	}
	/**
	 * Lays a vertical column of 2 to 16 coins in one lane, 40 px apart from y upward. Example:
	 * lane 5 with 3 coins gives x 180 at y, y+40 and y+80.
	 */
	private void addCoins(int line,float y) {
		int num=mRandom.nextInt(15)+2;
		for(int i=0;i<num;i++)
		{
			ItemSprite coin=COIN_POOL.obtainSprite(line*40-20, i*40+(y));
			// Each coin animates a bit slower than the one before it, from 150 ms per frame for
			// the first to 300 ms for the sixteenth.
			coin .animate(i*10+150,true);
			coin.setType(1);
			itemsBuffer.add(coin);	
		}
	

	}
	private void removeCoin(ItemSprite coin) {

		COIN_POOL.recyclePoolItem(coin);
	}
	/**
	 * Same buffer, prune and recycle pattern as updateVehicle, but every item is dropped once it
	 * is more than 400 px behind the car.
	 */
	private void updateCoins() {
		if (itemsBuffer.size() > 0) {
			items.addAll(itemsBuffer);
			itemsBuffer.clear();
		}

		if (items.size() > 0) {
			for (ItemSprite item : items) {
				if (item.getY() < this.car.getY() - 400.0f) {
					itemsToRemove.add(item);
				}

			}
		}
		if (itemsToRemove.size() > 0) {
			for (ItemSprite item : itemsToRemove) {
				items.remove(item);
				removeCoin(item);
			}
			itemsToRemove.clear();
		}
	}
	
	
	/**
	 * The cover appears with a 1-in-5 chance and the magnet otherwise. Either one is reused: made
	 * visible at full scale in the given lane.
	 */
	private void addItem(int line,float y) {
		if(mRandom.nextInt(5)==1)
		{
			mCover.setTouch(false);
			mCover.setScale(1);
			mCover.setVisible(true);	
			mCover.setPosition(line*40-20, y);
		}else{
			mMagnet.setTouch(false);
			mMagnet.setScale(1);
			mMagnet.setVisible(true);	
			mMagnet.setPosition(line*40-20, y);
		}
	}
	/**
	 * Reuses the rocket pickup with a 1-in-8 chance; otherwise nothing appears.
	 */
	private void addRocketItem(int line,float y) {
		if(mRandom.nextInt(8)==1)
		{
			mRocketItem.setTouch(false);
			mRocketItem.setScale(1);
			mRocketItem.setVisible(true);	
			mRocketItem.setPosition(line*40-20, y);
		}
	
	}
	/**
	 * The plane is kept on the HUD, parked far off screen until showPlane moves it.
	 */
	private void initPlane() 
	{
		mPlaneSprite = new Sprite(10000,10000,resourcesManager.mPlaneRegion,vbom);
		hud.attachChild(mPlaneSprite);
	}
	/**
	 * Plays the plane sound and flies the plane up the middle of the HUD, from y -200 to 1000,
	 * over 10 s.
	 */
	private void showPlane() 
	{
		SFXManager.playsPlaneSound(1f, 1f);
		mPlaneSprite.clearEntityModifiers();
		mPlaneSprite.registerEntityModifier(new MoveModifier(10, 240, -200, 240, 1000));

	}
	/**
	 * The UFO is kept on the HUD, parked far off screen until showUFO moves it.
	 */
	private void initUFO() 
	{
		mUFOSprite = new Sprite(10000,10000,resourcesManager.mUFORegion,vbom);
		hud.attachChild(mUFOSprite);
	}

	/**
	 * Lowers the UFO 200 px from just above the top edge over 12 s, then drops it below the bottom
	 * in 2 s.
	 */
	private void showUFO() 
	{
		mUFOSprite.clearEntityModifiers();
		mUFOSprite.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(12, 240, ResourcesManager.CAMERA_HEIGHT+mUFOSprite.getHeight()*0.5f, 240, ResourcesManager.CAMERA_HEIGHT+mUFOSprite.getHeight()*0.5f-200,EaseQuadInOut.getInstance()),
				new MoveModifier(2, 240, ResourcesManager.CAMERA_HEIGHT+mUFOSprite.getHeight()*0.5f-200,240,-mUFOSprite.getHeight(),EaseStrongOut.getInstance()))
				);
		
	}
	
	/**
	 * Fires the rocket from the car: it starts 3 faster than the car, speeds up to car speed + 8
	 * when the 1.2 s grow-in ends, then shrinks back to normal size over 0.8 s.
	 */
	private void launchRocket()
	{
		mRocket.setVisible(true);
		mRocket.setPosition(car.getX(), car.getY());
		mRocket.setSpeed(car.getSpeed()+3);
		mRocket.isdead=false;
		mRocket.showSmoke();
		SFXManager.playsRocketSound(1.0f, 1.0f);
		mRocket.clearEntityModifiers();
		mRocket.registerEntityModifier(
				new SequenceEntityModifier(
				new ScaleModifier(1.2f, 1f, 1.2f,
						new IEntityModifier.IEntityModifierListener(){

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								mRocket.setSpeed(car.getSpeed()+8);
								
							}
						}
						,EaseQuadInOut.getInstance()),
				new ScaleModifier(0.8f, 1.2f, 1f,EaseQuadInOut.getInstance())
				)
				);
		
	
	}
	/**
	 * Opens the store URI that matches inAppADType through ACTION_VIEW; type 0 opens nothing.
	 */
	private void clickAD() {
		
		switch(inAppADType){
		case 1:
			intent  = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("market://details?id=com.example.appone")); 
		    resourcesManager.activity.startActivity(intent);
		break;
		case 2:
			intent  = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.apptwo")); 
			resourcesManager.activity.startActivity(intent);
		break;
		case 3:
	        intent  = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appthree")); 
			resourcesManager.activity.startActivity(intent);
		break;
		}
		
		
	}
	
}
