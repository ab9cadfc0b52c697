/*
 * Starts GameActivity under Robolectric and checks that the splash scene comes first. After
 * frames(2100) the main menu must replace it, with its play button attached, a HUD on the camera
 * and the splash region released.
 */
package com.madhighway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTest {
	@Test
	public void showsTheSplashThenTheMainMenu() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, scenes().getCurrentScene().getSceneType());
		// scene() and the SceneManager's current scene must be the same object from the start.
		assertSame(scenes().getCurrentScene(), scene());
		frames(2100);
		final MainMenuScene menu = (MainMenuScene) scene();
		assertSame(menu, scenes().getCurrentScene());
		assertNotNull(menu.playbutton.getParent());
		assertNotNull(ResourcesManager.getInstance().camera.getHUD());
		assertTrue(ResourcesManager.getInstance().splash_region == null);
	}
}
