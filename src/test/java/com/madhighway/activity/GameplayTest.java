package com.madhighway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.ItemSprite;
import com.welnetia.tiledmap.Vehicle;

import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.util.GLState;
import org.junit.Test;

public class GameplayTest extends GameTest {
	private static Sound sound(final String pName) throws Exception {
		final Sound sound = staticField(SFXManager.class, pName);
		// Stopped first, so a later isPlaying shows a fresh play.
		sound.stop();
		return sound;
	}

	private static String text(final GameScene pGame, final String pName) throws Exception {
		return ((Text) field(pGame, pName)).getText().toString();
	}

	@Test
	public void playLoadsTheGameWithTheCarInLaneSevenAndTheCameraOnIt() throws Exception {
		final GameScene game = startGame();
		final ResourcesManager resources = ResourcesManager.getInstance();
		assertFalse(((BitmapTextureAtlas) field(resources, "menuTextureAtlas")).isLoadedToHardware());
		assertTrue(resources.GameTextureAtlas.isLoadedToHardware());
		assertEquals(7, game.car.getLine());
		// Lane x is line * 40 - 20, so lane 7 is at 260.
		assertEquals(260, game.car.getX(), 0);
		assertSame(field(game, "hud"), resources.camera.getHUD());
		assertEquals(GameData.getInstance().bestscore + "m", text(game, "mHighScoreText"));
		assertEquals("0", game.mCoinText.getText().toString());
		assertSame(game.car.fakeCarRectangle, resources.camera.getChaseEntity());
		frames(500);
		// The chasing camera has to lie within about one frame's travel of the car.
		assertEquals(game.car.fakeCarRectangle.getSceneCenterCoordinates()[1], resources.camera.getCenterY(), 8.01f);
	}

	@Test
	public void drivingScoresAndTheBestScoreIsSavedAndShownInTheNextGame() throws Exception {
		GameData.getInstance().bestscore = 0;
		GameScene game = startGame();
		final float y = game.car.getY();
		frames(100);
		// At speed 8 per frame, 100 ms is about 6 frames. The tolerance allows one frame either
		// way.
		assertEquals(y + 8 * 6, game.car.getY(), 8.01f);
		// The score is counted in wall-clock time.
		wallClock(600);
		final int score = GameData.getInstance().score;
		assertTrue(score > 20);
		assertEquals(score + "m", text(game, "mScoreText"));
		assertEquals(score, GameData.getInstance().bestscore);
		assertEquals(score + "m", text(game, "mHighScoreText"));

		blockAhead(game, 100);
		frames(2500);
		assertEquals(GameData.getInstance().bestscore, GameData.gamePreferences.getInt("bestscore", -1));

		// A fresh activity reads the best score back from the preferences.
		controller.pause().stop().destroy();
		game = startGame();
		assertEquals(GameData.getInstance().bestscore + "m", text(game, "mHighScoreText"));
		assertTrue(GameData.getInstance().bestscore >= score);
	}

	@Test
	public void tapsBesideTheCarChangeLanesWithinTheRoadUntilGameOver() throws Exception {
		final GameScene game = startGame();
		final Sound brake = sound("sBrakeSound");
		tapCamera(100, 300);
		// Two quick taps move the car only one lane.
		tapCamera(100, 300);
		assertTrue(brake.isPlaying());
		assertTrue(game.car1SmokeParticleSystem.isParticlesSpawnEnabled());
		frames(1300);
		assertEquals(6, game.car.getLine());
		assertEquals(220, game.car.getX(), 0.01f);
		assertEquals(0, game.car.getRotation(), 0.01f);
		tapCamera(400, 300);
		frames(1300);
		assertEquals(7, game.car.getLine());
		assertEquals(260, game.car.getX(), 0.01f);
		driveToLane(game, 12);
		// Lane 12 is the rightmost lane (460), so a tap further right keeps the car there.
		tapCamera(470, 300);
		frames(1300);
		assertEquals(12, game.car.getLine());
		assertEquals(460, game.car.getX(), 0.01f);
		// setLine alone moves the car to the lane's x, without a tap.
		game.car.setLine(3);
		frames(600);
		assertEquals(100, game.car.getX(), 0.01f);
		tapCamera(470, 300);
		frames(1300);
		assertEquals(140, game.car.getX(), 0.01f);
		driveToLane(game, 1);
		tapCamera(10, 300);
		frames(1300);
		assertEquals(1, game.car.getLine());
		assertEquals(20, game.car.getX(), 0.01f);

		// After game over, taps no longer change lanes.
		setField(game, "isgameover", true);
		tapCamera(470, 300);
		frames(1300);
		assertEquals(1, game.car.getLine());
	}

	@Test
	public void roadBackgroundRepeatsAlongYAgainstTheCamera() throws Exception {
		final GameScene game = startGame();
		frames(1000);
		final ArrayList<Float> offsets = new ArrayList<Float>();
		final GLState gl = new GLState() {
			@Override
			public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
				super.translateModelViewGLMatrixf(pX, pY, pZ);
				// Records each copy's y offset as the background draws it.
				offsets.add(pY);
			}
		};
		final ResourcesManager resources = ResourcesManager.getInstance();
		scene().onDraw(gl, resources.camera);
		final float height = resources.mGameBackgroundRegion.getHeight();
		final float firstBottom = offsets.get(0) - height * 0.5f;
		// The first copy's lower edge lies in (-height, 0], as firstOffset places it.
		assertTrue(firstBottom <= 0 && firstBottom > -height);
		// Ties the road's phase to the car's y. The tolerance of 9 allows about one frame at speed
		// 8.
		assertEquals(0, (offsets.get(0) + game.car.getY() - 30 + 170) % height, 9);
		for (int i = 1; i < offsets.size(); i++) {
			assertEquals(height, offsets.get(i) - offsets.get(i - 1), 0.01f);
		}
		// The copies have to reach the camera's top edge at 800.
		assertTrue(offsets.get(offsets.size() - 1) + height * 0.5f >= 800);
	}

	@Test
	public void trafficComesFromThePoolsAndGoesBackWhenFarBehind() throws Exception {
		final GameScene game = startGame();
		spawn(game, "mVehicleTime", 1);
		final ArrayList<Vehicle> spawned = new ArrayList<Vehicle>(game.vehicles);
		assertEquals(3 * 3 + 9, spawned.size());
		for (final Vehicle vehicle : spawned) {
			assertEquals(vehicle.getLine() * 40 - 20, vehicle.getX(), 0);
			// Vehicles in lanes 1 to 3 have a negative speed and are drawn flipped.
			assertEquals(vehicle.getLine() <= 3, vehicle.getSpeed() < 0);
			assertEquals(vehicle.getLine() <= 3, vehicle.isFlippedVertical());
		}
		final Vehicle behind = spawned.get(0);
		// 500 behind the car is far enough for the next vehicle spawn to take this vehicle back.
		behind.setPosition(behind.getX(), game.car.getY() - 500);
		spawn(game, "mVehicleTime", 0);
		assertFalse(game.vehicles.contains(behind));
		assertFalse(behind.isVisible());
		assertTrue(behind.isIgnoreUpdate());
		// A pooled vehicle is hidden, not updated and parked at y -3000.
		assertEquals(-3000, behind.getY(), 0);
	}

	@Test
	public void coinsAppearAheadAndCountWhenDrivenInto() throws Exception {
		final GameScene game = startGame();
		final Sound coin = sound("sCoinSound");
		spawn(game, "mCoinTime", 4);
		frames(2500);
		assertTrue(coin.isPlaying());
		assertEquals(6, game.coinnum);
		assertEquals("6", game.mCoinText.getText().toString());
	}

	@Test
	public void magnetCollectsCoinsAhead() throws Exception {
		final GameScene game = startGame();
		spawn(game, "mItemTime", 4);
		final ItemSprite magnet = field(game, "mMagnet");
		assertTrue(magnet.isVisible());
		assertEquals(260, magnet.getX(), 0);
		frames(1700);
		assertTrue(game.car.isautocollect);
		spawn(game, "mCoinTime", 2);
		// With the magnet on, a coin is counted as soon as it spawns.
		assertEquals(1, game.coinnum);
		frames(2000);
		assertEquals(1 + 4, game.coinnum);
	}

	@Test
	public void coverLetsTheCarDriveThroughTrafficAndFlashesBeforeItEnds() throws Exception {
		final GameScene game = startGame();
		driveToLane(game, 4);
		spawn(game, "mItemTime", 1);
		frames(1700);
		assertTrue(game.car.issuper);
		final Vehicle vehicle = blockAhead(game, 100);
		frames(300);
		assertTrue(vehicle.isdead);
		assertFalse(vehicle.isVisible());
		assertFalse(game.car.iscrashed);
		assertTrue(game.car.isVisible());
		assertEquals(8, game.car.getSpeed(), 0);

		// Puts the cover 17001 ms into its time, where it flashes at alpha 0.5. The 20 s of frames
		// then end it.
		setField(game.car, "markcreationTime", System.currentTimeMillis() - 17001);
		game.car.update();
		final Sprite cover = field(game.car, "cover");
		assertEquals(0.5f, cover.getAlpha(), 0);
		frames(20000);
		assertFalse(game.car.issuper);
		assertFalse(cover.isVisible());
	}

	@Test
	public void rocketItemArmsTheCarAndATapOnTheCarFiresItAtTheTraffic() throws Exception {
		final GameScene game = startGame();
		driveToLane(game, 3);
		spawn(game, "mItemTime", 1);
		frames(1700);
		assertTrue(game.car.isrocketready);
		final Vehicle target = blockAhead(game, 600);
		// A tap on the car itself fires the rocket.
		tap(game.car);
		assertFalse(game.car.isrocketready);
		assertFalse(game.mRocket.isdead);
		frames(2000);
		assertTrue(target.isdead);
		assertFalse(target.isVisible());
		assertTrue(game.mRocket.isdead);
		assertFalse(game.mRocket.isVisible());
	}

	@Test
	public void sceneryCrossesTheRoadAndTheSky() throws Exception {
		final GameScene game = startGame();
		spawn(game, "mObjectTime", 1);
		final Sprite road = field(game, "mRoadSprite");
		assertEquals(-23, road.getRotation(), 0);
		assertTrue(road.getY() > game.car.getY() + 1500);
		spawn(game, "mObjectTime", 2);
		final Sprite handle = field(game, "mADhandleSprite");
		assertTrue(handle.getY() > game.car.getY() + 1500);
		assertTrue(((Sprite) field(game, "mAD3")).isVisible());
		assertFalse(((Sprite) field(game, "mAD1")).isVisible());

		final Sound plane = sound("sPlaneSound");
		spawn(game, "mFlyTime", 0);
		frames(5000);
		assertTrue(plane.isPlaying());
		final Sprite planeSprite = field(game, "mPlaneSprite");
		assertEquals(-200 + 1200 * 0.5f, planeSprite.getY(), 20);

		final Sound pass = sound("sCarpassSound");
		driveToLane(game, 4);
		// A vehicle in lane 3 driving toward the car in lane 4 passes beside it.
		addVehicle(game, 100, game.car.getY() + 200, 2, -3, 3);
		frames(500);
		assertTrue(pass.isPlaying());
		assertTrue(game.car.iscarpass);
		frames(1500);
		assertFalse(game.car.iscarpass);
	}

	@Test
	public void crashEndsTheGameWithTheGameOverBoardAndAnAd() throws Exception {
		final GameScene game = startGame();
		// With the dice at 5 the game over shows the banner. At 1 (next test) it shows the
		// interstitial.
		dice(game, 5);
		final Sound crash = sound("sCrashSound");
		blockAhead(game, 100);
		frames(300);
		assertTrue(game.car.iscrashed);
		assertFalse(game.car.isVisible());
		assertEquals(0, game.car.getSpeed(), 0);
		assertTrue(crash.isPlaying());
		assertTrue(GameScene.isSlowMotionActive);
		final BaseParticleEmitter blast = field(game, "bombparticleemitter");
		assertEquals(game.car.getX(), blast.getCenterX(), 0);
		assertEquals(game.car.getY(), blast.getCenterY(), 0);
		// Slow motion ends within these 2 s, and the board is up.
		frames(2000);
		assertFalse(GameScene.isSlowMotionActive);
		assertTrue(((Sprite) field(game, "boardMenuPic1")).isVisible());
		assertTrue(game.isIgnoreUpdate());
		assertTrue(activity.adService.isBannerShown());
		frames(1000);
		assertEquals(400, ((Sprite) field(game, "boardMenu")).getY(), 0);

		back();
		// Back on the game over board leaves the game halted.
		assertTrue(game.isIgnoreUpdate());
		assertTrue((Boolean) field(game, "ismenushowed"));
	}

	@Test
	public void gameOverShowsTheInterstitialOneTimeInTen() throws Exception {
		final GameScene game = startGame();
		dice(game, 1);
		blockAhead(game, 100);
		frames(2300);
		assertFalse(activity.adService.isBannerShown());
		assertEquals(0, activity.adService.getInterstitialsShown());
		frames(900);
		assertEquals(1, activity.adService.getInterstitialsShown());
	}

	@Test
	public void continueRevivesTheCarForCoinsAtARisingPrice() throws Exception {
		final GameScene game = startGame();
		dice(game, 5);
		game.coinnum = 260;
		final Sprite reactive = field(game, "reactiveMenu");
		final Sprite call = field(game, "callMenuSprite");
		blockAhead(game, 100);
		frames(3300);
		assertEquals(240, reactive.getX(), 0);
		// The first revive costs 50. 260 - 50 - 200 leaves 10 coins after the second.
		assertEquals("50", ((Text) field(game, "mBuylifeText")).getText().toString());
		tap(call);
		assertTrue(game.car.isVisible());
		assertFalse(game.car.iscrashed);
		assertEquals(8, game.car.getSpeed(), 0);
		assertEquals("210", game.mCoinText.getText().toString());
		assertEquals(200, (int) (Integer) field(game, "buylife"));
		frames(500);
		assertTrue(reactive.getX() > 480);

		blockAhead(game, 100);
		frames(3300);
		assertEquals("200", ((Text) field(game, "mBuylifeText")).getText().toString());
		tap(call);
		// The second tap cannot buy, because 10 coins are below the next price of 350.
		tap(call);
		assertEquals(10, game.coinnum);
		assertEquals(350, (int) (Integer) field(game, "buylife"));
	}

	@Test
	public void backPausesAndResumesWithoutABurstOfSpawns() throws Exception {
		final GameScene game = startGame();
		dice(game, 1);
		back();
		assertTrue(game.isIgnoreUpdate());
		final Sprite board = field(game, "boardMenu");
		frames(1100);
		assertEquals(400, board.getY(), 0);
		assertTrue(((Sprite) field(game, "boardMenuPic3")).isVisible());
		final float y = game.car.getY();
		frames(500);
		assertEquals(y, game.car.getY(), 0);
		// Falls due during the pause. Resuming must not spawn from it, as the empty vehicle list
		// shows.
		setField(game, "mVehicleTime", 0L);
		back();
		assertFalse(game.isIgnoreUpdate());
		frames(700);
		assertTrue(game.car.getY() > y);
		assertTrue(board.getX() < 0);
		assertTrue(game.vehicles.isEmpty());
	}

	@Test
	public void boardButtonsRestartExitAndOpenTheAdvertisedApp() throws Exception {
		GameScene game = startGame();
		dice(game, 1);
		back();
		frames(1100);
		tap((Entity) ((Sprite) field(game, "boardMenu")).getChildByIndex(0));
		assertEquals("market://details?id=com.example.apptwo", shadowOf(activity).getNextStartedActivity().getDataString());
		GameData.getInstance().isadclickable = false;
		// With isadclickable false, the same tap opens nothing.
		tap((Entity) ((Sprite) field(game, "boardMenu")).getChildByIndex(0));
		assertNull(shadowOf(activity).getNextStartedActivity());
		GameData.getInstance().isadclickable = true;

		frames(1000);
		GameData.getInstance().score = 77;
		tap((Entity) field(game, "restartMenu"));
		final GameScene restarted = (GameScene) scene();
		assertNotSame(game, restarted);
		// A restart resets the score and disposes the old scene.
		assertEquals(0, GameData.getInstance().score);
		assertTrue(game.isDisposed());

		game = restarted;
		frames(1000);
		back();
		frames(1100);
		tap((Entity) field(game, "exitMenu"));
		final MainMenuScene menu = (MainMenuScene) scene();
		assertSame(menu, scenes().getCurrentScene());
		// Leaving the game clears the chase and centres the camera at 400, half the camera height.
		assertNull(ResourcesManager.getInstance().camera.getChaseEntity());
		assertEquals(400, ResourcesManager.getInstance().camera.getCenterY(), 0);
		assertFalse(ResourcesManager.getInstance().GameTextureAtlas.isLoadedToHardware());
		assertTrue(((HUD) ResourcesManager.getInstance().camera.getHUD()) != field(game, "hud"));
		tap(menu.playbutton);
		assertTrue(scene() instanceof GameScene);
	}
}
