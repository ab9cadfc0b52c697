/*
 * Singleton that loads and unloads the AndEngine textures and font for the splash, menu and game
 * scenes, and exposes the resulting regions as public fields. prepareManager must be called first,
 * because every loader reads the texture and font managers through the activity field. Each
 * graphics loader sets the asset base path, creates atlases, registers image assets as regions in
 * them, then builds and loads the atlases. Game textures are loaded and unloaded as one group of
 * four atlases, while the menu and splash atlases have their own load and unload calls.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.madhighway.activity.GameActivity;
import com.madhighway.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager 
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Logical camera size in pixels, 480 wide by 800 high, so the view is taller than it is wide.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	/**
	 * Set by prepareManager; the loaders here reach Android resources through activity instead.
	 */
	public Context context;
	
	// ---------------------------------------------
	//                   FONTS
	// ---------------------------------------------
	public Font font;
	
	// ---------------------------------------------
	// Texture Atlas
	// ---------------------------------------------

	//splash scene
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Valid only between loadSplashScreen and unloadSplashScreen, which sets it back to null.
	 */
	public ITextureRegion splash_region;
	
	//menu scene and other
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	/**
	 * Holds only the menu background; menuOtherAtlas holds the logo and buttons, and only this
	 * atlas is toggled by loadMenuTextures and unloadMenuTextures.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_background_region;
	public ITextureRegion mCoverRegion;
	public ITextureRegion mLogoRegion;
	public ITextureRegion mBoardMenu,mExitMenu,mRestartMenu;
	public ITextureRegion mMenuReactiveRegion, mMenuCallRegion;
	public ITextureRegion mHUDscoreboardRegion;
	public ITextureRegion mBoardMenuPic1, mBoardMenuPic2, mBoardMenuPic3, mBoardMenuPic4;
	public ITextureRegion mPlayButtonRegion, mShareButtonRegion, mExitButtonRegion;
	/**
	 * Cut into 2 columns by 1 row, so it has two frames, each half the width of menu_sound.png.
	 */
	public ITiledTextureRegion soundMenuRegion;
	
	//Game scene
	public BuildableBitmapTextureAtlas GameTextureAtlas;
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	
	public ITextureRegion mRoadRegion;	
	public ITiledTextureRegion mCarRegion;
	public ITextureRegion mA1Region,mA2Region,mA3Region,mA4Region,mA5Region,mA6Region; 
	public ITextureRegion mParticleSmokeRegion, mParticleSmoke2Region, mParticleBloodRegion;
	public ITextureRegion mAD1Region,mAD2Region,mAD3Region;
	/**
	 * Created as tiled regions with a single 1 by 1 tile, so each has exactly one frame covering
	 * the whole image.
	 */
	public ITiledTextureRegion mVehicle1Region,mVehicle2Region,mVehicle3Region,mVehicle4Region,mVehicle5Region,mVehicle6Region;
	public ITiledTextureRegion mVehicle7Region,mVehicle8Region,mVehicle9Region,mVehicle10Region,mVehicle11Region;
	public ITextureRegion mADhandleRegion;	
	public ITextureRegion mHoleRegion;
	public ITiledTextureRegion mCoinRegion;
	
	public ITiledTextureRegion mItem1Region;
	public ITiledTextureRegion mItem2Region;
	public ITiledTextureRegion mItem3Region;
	
	public ITextureRegion mGameBackgroundRegion;
	public ITextureRegion mPlaneRegion;
	public ITextureRegion mUFORegion;
	public ITiledTextureRegion mRocketRegion;

	//---------------------------------------------
	// PUBLIC METHODS
	//---------------------------------------------
	
	public void loadMenuResources()
	{
		// The graphics and font loaders each set their own asset base path first, so neither
		// depends on a path left by an earlier call.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	
	/**
	 * Loads everything the game scene needs; pair with unloadGameTextures when leaving it.
	 */
	public void loadGameResources()
	{
		loadNewGameGraphics();
		loadGameFonts();
	}

	//---------------------------------------------
	// TEXTURE LOADERS
	//---------------------------------------------
	private void loadMenuGraphics()
	{
		// The base path is static and shared by every later createFromAsset call, so it must be
		// set before the regions below are registered.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		menuOtherAtlas =  new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");	
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png",2,1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");		
		try 
		{
			// (0, 0, 1) packs the images with no border spacing, no source spacing and 1 pixel of
			// padding around each, which limits colour bleeding between neighbouring images under
			// bilinear filtering.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// build must precede load, because a region has no place in the atlas until build
			// packs it.
			this.menuTextureAtlas.load();
			this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuOtherAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		} 
	}
	
	private void loadMenuAudio()
	{
		
	}
	
	private void loadMenuFonts()
	{
		FontFactory.setAssetBasePath("font/");
		// A 512 by 512 texture used only for this font's glyphs.
		ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Loads font.ttf at size 26 with antialiasing on, in white.
		font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 26, true, Color.WHITE);
		// Renders these glyphs into the font texture up front, so digits, plus, colon and m are
		// ready before anything draws them.
		font.prepareLetters("+1234567890:m".toCharArray());
		font.load();
	}

	// create game scene resources
	private void loadNewGameGraphics()
	{
		// Switches the shared base path to gfx/main/ for every asset below; loadMenuGraphics sets
		// gfx/menu/ again on its next call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		
		// A 512 by 1024 atlas holding only back.png.
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");		
		
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlaneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plane.png");
		mUFORegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "ufo.png");
		// rocket.png is cut into 4 columns by 1 row, so a 256 pixel wide image gives four 64 pixel
		// frames; coin.png is cut the same way and item1.png into 8.
		mRocketRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "rocket.png",4,1);
		
		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
		mBoardMenuPic1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic1.png");
		mBoardMenuPic2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic2.png");
		mBoardMenuPic3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic3.png");
		mBoardMenuPic4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic4.png");
		mHUDscoreboardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "scoreboard.png");
		mMenuReactiveRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menureactive.png");
		mMenuCallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "call.png");
		
		// Holds most game sprites in one 1024 by 1024 atlas; all images registered below must fit
		// in it together with their padding, or its build throws.
		GameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCarRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "car.png",3,1);
		mCoverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "cover.png");
		mADhandleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "adhandle.png");
		
		mVehicle1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle1.png",1,1);
		mVehicle2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle2.png",1,1);
		mVehicle3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle3.png",1,1);
		mVehicle4Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle4.png",1,1);
		mVehicle5Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle5.png",1,1);
		mVehicle6Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle6.png",1,1);
		mVehicle7Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle7.png",1,1);
		mVehicle8Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle8.png",1,1);
		mVehicle9Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle9.png",1,1);
		mVehicle10Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle10.png",1,1);
		mVehicle11Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "vehicle11.png",1,1);
		
		mA1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "a1.png");
		mA2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "a2.png");
		mA3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "a3.png");
		mA4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "a4.png");
		mA5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "a5.png");
		mA6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "a6.png");
		mParticleSmokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "particle_smoke.png");
		mParticleSmoke2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "particle_smoke2.png");
		mParticleBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "particle_blood.png");
		
		mRoadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "road.png");
		mAD1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "ad1.png");
		mAD2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "ad2.png");
		mAD3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "ad3.png");
		mHoleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameTextureAtlas, activity, "hole.png");
		
		mCoinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "coin.png",4,1);
		mItem1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "item1.png",8,1);
		mItem2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "item2.png",1,1);
		mItem3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameTextureAtlas, activity, "item3.png",1,1);
		
		try 
		{
			// (0, 0, 0) packs the background with no padding, unlike the other three atlases,
			// which use 1 pixel.
			this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			// Loading starts only after all four builds succeed, so a single failed build leaves
			// all four game atlases unloaded.
			this.GameBackgroundTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.GameTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
			Debug.e(e);
		} 
	}
	private void loadGameFonts(){}

	public void loadSplashScreen()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas, not a buildable one, with BILINEAR rather than premultiplied alpha; the
		// explicit 0, 0 below places splash.png at its top-left corner.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		// No build step is needed because the region was placed by hand rather than packed.
		splashTextureAtlas.load();
	}
	
	public void unloadSplashScreen()
	{
		// Must follow loadSplashScreen, since splashTextureAtlas is null before it.
		splashTextureAtlas.unload();
		splash_region = null;
	}
	
	
	// unload game textures no longer in use
	public void unloadGameTextures()
	{
		// Unloads the four game atlases but leaves their region fields set; loadGameResources
		// creates new atlases and regions the next time it runs.
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GameTextureAtlas.unload();
		// System.gc only asks the runtime to collect; it does not guarantee a collection.
		System.gc();
	}
	public void unloadMenuTextures()
	{
		// Only the background atlas is unloaded; menuOtherAtlas with the logo and buttons stays
		// loaded.
		menuTextureAtlas.unload();
	}
	public void loadMenuTextures()
	{
		// Reloads the existing atlas, so loadMenuGraphics must have created and built it first,
		// otherwise menuTextureAtlas is null.
		menuTextureAtlas.load();
	}
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
	{
		// Stores the references that every loader here and each BaseScene constructor read; call
		// this before loading any resources.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}
	
	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------
	
	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}
}
