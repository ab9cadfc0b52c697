package com.madhighway.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.Vehicle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity under Robolectric and drives it as a user would: frames, taps and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** Starts the game and waits out the splash, so the main menu is shown. */
	protected MainMenuScene startToMenu() {
		// setup() runs the activity through create, start and resume.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// 2100 ms outlasts the 2 s splash timer.
		frames(2100);
		return (MainMenuScene) scene();
	}

	/** Starts the game and taps the menu's play button; the spawn timers are held back. */
	protected GameScene startGame() throws Exception {
		tap(startToMenu().playbutton);
		final GameScene game = (GameScene) scene();
		// Held before any frame of the game runs, so no spawn timer can fire first.
		holdSpawns(game);
		frames(50);
		return game;
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Lets the frame loop run for pMillis of the looper's clock. */
	protected void frames(final long pMillis) {
		// Moves the looper's clock and runs what falls due, which includes the engine's frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Lets pMillis of wall-clock time pass while the frame loop runs. */
	protected void wallClock(final long pMillis) throws InterruptedException {
		// System.currentTimeMillis does not follow the looper clock, so game time measured with it
		// passes only here. Each step sleeps 20 ms and runs a frame of 17 ms.
		final long end = System.currentTimeMillis() + pMillis;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(20);
			frames(17);
		}
	}

	/** Taps the centre of an entity shown on the HUD or, outside the HUD, in the scene. */
	protected void tap(final org.andengine.entity.IEntity pEntity) {
		final float[] at = pEntity.getSceneCenterCoordinates();
		final boolean inHud = top(pEntity) == ResourcesManager.getInstance().camera.getHUD();
		// HUD entities are already in camera coordinates. Scene entities are shifted by the
		// camera's lower left corner.
		final float x = inHud ? at[0] : at[0] - ResourcesManager.getInstance().camera.getXMin();
		final float y = inHud ? at[1] : at[1] - ResourcesManager.getInstance().camera.getYMin();
		tapCamera(x, y);
	}

	private static org.andengine.entity.IEntity top(org.andengine.entity.IEntity pEntity) {
		while (pEntity.getParent() != null) {
			pEntity = pEntity.getParent();
		}
		return pEntity;
	}

	/** Taps a point given in camera coordinates (480 x 800, y up). */
	protected void tapCamera(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		// The engine's render view is the first child of the content view.
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final int[] location = new int[2];
		view.getLocationInWindow(location);
		final float x = location[0] + pX / ResourcesManager.CAMERA_WIDTH * view.getWidth();
		// Flips y: pY 800 maps to the view's top edge and pY 0 to its bottom edge.
		final float y = location[1] + (1 - pY / ResourcesManager.CAMERA_HEIGHT) * view.getHeight();
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object pObject, final String pName) throws Exception {
		final Field field = findField(pObject.getClass(), pName);
		return (T) field.get(pObject);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T staticField(final Class<?> pClass, final String pName) throws Exception {
		final Field field = findField(pClass, pName);
		return (T) field.get(null);
	}

	protected static void setField(final Object pObject, final String pName, final Object pValue) throws Exception {
		findField(pObject.getClass(), pName).set(pObject, pValue);
	}

	/**
	 * Searches the superclasses as well, so fields declared in base classes are found.
	 */
	private static Field findField(Class<?> pClass, final String pName) throws NoSuchFieldException {
		while (true) {
			try {
				final Field field = pClass.getDeclaredField(pName);
				field.setAccessible(true);
				return field;
			} catch (final NoSuchFieldException e) {
				if (pClass.getSuperclass() == null) {
					throw e;
				}
				pClass = pClass.getSuperclass();
			}
		}
	}

	protected static Object call(final Object pObject, final String pName, final Object... pArgs) throws Exception {
		// Matches by name and argument count only, and the first match wins. Primitive arguments
		// are boxed here and unboxed by invoke.
		for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			for (final Method method : c.getDeclaredMethods()) {
				if (method.getName().equals(pName) && method.getParameterCount() == pArgs.length) {
					method.setAccessible(true);
					return method.invoke(pObject, pArgs);
				}
			}
		}
		throw new NoSuchMethodException(pName);
	}

	/** Replaces the game's dice: every draw is pValue modulo its bound, a coin is heads when odd. */
	protected static void dice(final GameScene pGame, final int pValue) throws Exception {
		setField(pGame, "mRandom", new Random() {
			@Override
			public int nextInt(final int pBound) {
				// pValue must not be negative for the draw to stay in [0, bound). For example, 5
				// with bound 3 draws 2.
				return pValue % pBound;
			}

			@Override
			public boolean nextBoolean() {
				return pValue % 2 == 1;
			}
		});
	}

	private static final String[] SPAWN_TIMERS = { "mVehicleTime", "mCoinTime", "mItemTime", "mObjectTime", "mFlyTime" };

	/** Holds every spawn timer back, so that only the spawns a test makes happen. */
	protected static void holdSpawns(final GameScene pGame) throws Exception {
		for (final String timer : SPAWN_TIMERS) {
			// A time that no test's frames reach.
			setField(pGame, timer, Long.MAX_VALUE / 2);
		}
	}

	/** Lets the spawn timer in pTimer fire at the next frame with the dice at pDice, then holds it again. */
	protected void spawn(final GameScene pGame, final String pTimer, final int pDice) throws Exception {
		dice(pGame, pDice);
		// 0 makes the timer due at once, and 17 ms is one frame.
		setField(pGame, pTimer, 0L);
		frames(17);
		holdSpawns(pGame);
	}

	/** Changes lanes with taps beside the car until it is in pLane. */
	protected void driveToLane(final GameScene pGame, final int pLane) {
		while (pGame.car.getLine() != pLane) {
			// x 10 is left of the car and 470 right of it. 1300 ms lets a lane change finish.
			tapCamera(pGame.car.getLine() > pLane ? 10 : 470, 300);
			frames(1300);
		}
	}

	/** Puts a standing vehicle of type 1 in the car's lane just ahead of it. */
	protected static Vehicle blockAhead(final GameScene pGame, final float pDistance) throws Exception {
		return addVehicle(pGame, pGame.car.getX(), pGame.car.getY() + pDistance, 1, 0, pGame.car.getLine());
	}

	/** Adds a vehicle through the game's own addVehicle and returns it. */
	protected static Vehicle addVehicle(final GameScene pGame, final float pX, final float pY, final int pType, final float pSpeed, final int pLine) throws Exception {
		call(pGame, "addVehicle", pX, pY, pType, pSpeed, pLine);
		final ArrayList<Vehicle> buffer = field(pGame, "vehiclesBuffer");
		// addVehicle appends to vehiclesBuffer, so the last entry is the new vehicle.
		return buffer.get(buffer.size() - 1);
	}

	protected SceneManager scenes() {
		return SceneManager.getInstance();
	}
}
