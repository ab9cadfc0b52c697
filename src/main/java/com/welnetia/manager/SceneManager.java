package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Switches the engine between the splash, the main menu and the game scene, loading the
 * textures of the scene shown and unloading those of the scene left.
 */
public class SceneManager
{
	/**
	 * Made eagerly, so getInstance never returns null.
	 */
	private static final SceneManager INSTANCE = new SceneManager();

	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
	}

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene currentScene;

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	/**
	 * Keeps the engine's scene and currentScene the same, because back keys and loadGameScene go
	 * by currentScene.
	 */
	private void setScene(Engine engine, BaseScene scene)
	{
		engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback)
	{
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new BaseScene()
		{
			@Override
			public void createScene()
			{
				attachChild(new Sprite(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f, resourcesManager.splash_region, vbom));
			}

			@Override
			public void onBackKeyPressed()
			{
			}

			@Override
			public SceneType getSceneType()
			{
				return SceneType.SCENE_SPLASH;
			}

			@Override
			public void disposeScene()
			{
				detachChildren();
				dispose();
			}
		};
		// The callback gives the scene to the engine, so only currentScene is set here.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene()
	{
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		// The menu is shown before the splash is unloaded and disposed, so the engine never holds
		// a disposed scene.
		setScene(ResourcesManager.getInstance().engine, menuScene);
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}

	/**
	 * Starts a new game, from the main menu or from a running game (its restart).
	 */
	public void loadGameScene(final Engine engine)
	{
		// The textures to drop depend on the scene being left: the menu, or the game on a restart.
		if (currentScene == menuScene)
		{
			ResourcesManager.getInstance().unloadMenuTextures();
		}
		else
		{
			ResourcesManager.getInstance().unloadGameTextures();
		}
		// Disposes the scene being left; setScene below then replaces it.
		currentScene.disposeScene();
		ResourcesManager.getInstance().loadGameResources();
		gameScene = new GameScene();
		setScene(engine, gameScene);
	}

	public void createMenuFromGameScene(final Engine engine)
	{
		// Requires a game scene. gameScene is null after this call until the next loadGameScene.
		ResourcesManager.getInstance().unloadGameTextures();
		gameScene.disposeScene();
		gameScene = null;
		ResourcesManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(engine, menuScene);
	}
}
