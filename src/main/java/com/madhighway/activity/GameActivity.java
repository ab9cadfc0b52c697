package com.madhighway.activity;

import android.view.KeyEvent;

import ads.AdService;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: builds the engine and its camera, shows the splash scene, and after its delay the
 * main menu.
 */
public class GameActivity extends BaseGameActivity
{
	// Draws the physics bodies over the game scene when true.
	public boolean DEBUG = false;

	/**
	 * Set in onCreateEngineOptions, which the engine calls before onCreateResources, so it is set
	 * when it is handed to ResourcesManager.
	 */
	private ShakeCamera camera;
	/**
	 * Package-visible so that the tests in this package can read the banner and interstitial
	 * state.
	 */
	final AdService adService = new AdService();

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, camera);
		// SFXManager plays music and sounds, and the engine creates its music and sound managers
		// only when they are asked for here.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		// Must run before the callback, because the scenes reach the engine, camera and vertex
		// buffer manager through ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// The splash scene hands itself to the callback, so the engine shows it without a setScene
		// call.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
	{
		// The splash stays for 2 s, then the main menu replaces it.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Removed so that the spent timer does not stay among the engine's update
				// handlers.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back is always consumed here and each scene decides what it does. The splash scene
			// ignores it, so back does nothing during the splash.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		SFXManager.pauseMusic();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Muted music stays stopped on resume (MainMenuTest checks this).
		SFXManager.resumeMusic();
	}

	public void savePreferences()
	{
		// Only the best score is written.
		GameData.getInstance().saveBestScore();
	}

	public void hideBannerAds()
	{
		adService.hideBanner();
	}

	public void showBannerAds()
	{
		adService.showBanner();
	}

	public void loadInterstitialAds()
	{
		adService.loadInterstitial();
	}

	public void showInterstitialAds()
	{
		adService.showInterstitial();
	}
}
