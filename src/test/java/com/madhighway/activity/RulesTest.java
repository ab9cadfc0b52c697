/*
 * Checks traffic and pool rules on a started GameScene. Vehicles pick speed and lane from their
 * neighbours, and dead vehicles return to a pool of their own type. The vehicle, shell, coin and
 * hole pools park and revive the same instances, shells die after a wall-clock lifetime, and a
 * coin is counted only once. addVehicle takes the position, type, speed and lane, and call runs
 * updateVehicle directly before any frames.
 */
package com.madhighway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.ItemPool;
import com.welnetia.tiledmap.ItemSprite;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.Shell;
import com.welnetia.tiledmap.SpritePool;
import com.welnetia.tiledmap.Vehicle;
import com.welnetia.tiledmap.VehiclePool;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The rules the jobs rest on: traffic, pools and pickups. */
public class RulesTest extends GameTest {
	@Test
	public void trafficFollowsSlowsBehindOrChangesLane() throws Exception {
		final GameScene game = startGame();
		final float y = game.car.getY() + 500;
		// Lanes sit at fixed x positions: lane 2 at 60, 9 at 340, 10 at 380, 11 at 420 and 12 at
		// 460. Negative speeds are oncoming traffic.
		final Vehicle oncomingAhead = addVehicle(game, 60, y, 1, -3, 2);
		final Vehicle oncomingBehind = addVehicle(game, 60, y - 100, 2, -6, 2);
		final Vehicle slow = addVehicle(game, 380, y, 3, 3, 10);
		final Vehicle slowBehind = addVehicle(game, 380, y - 100, 4, 4, 10);
		final Vehicle fastBehind = addVehicle(game, 380, y - 110, 5, 9, 10);
		final Vehicle blocked = addVehicle(game, 460, y + 200, 6, 9.2f, 12);
		addVehicle(game, 460, y + 300, 7, 3, 12);
		addVehicle(game, 420, y + 220, 8, 3, 11);
		addVehicle(game, 340, y + 600, 9, 3, 9);
		call(game, "updateVehicle");
		frames(17);
		// A faster vehicle behind a slower one in its lane takes the slower speed: -6 behind -3
		// becomes -3, and 4 behind 3 becomes 3.
		assertEquals(-3, oncomingBehind.getSpeed(), 0);
		assertEquals(3, slowBehind.getSpeed(), 0);
		// fastBehind instead moves into lane 9, which is clear up to y + 600, and keeps its speed
		// of 9.
		assertEquals(9, fastBehind.getLine());
		assertEquals(9, fastBehind.getSpeed(), 0);
		frames(600);
		assertEquals(340, fastBehind.getX(), 0.01f);
		// blocked cannot change lanes because lane 11 holds a vehicle at y + 220, so it slows to
		// the 3 of the vehicle ahead.
		assertEquals(12, blocked.getLine());
		assertEquals(3, blocked.getSpeed(), 0);
		// Vehicles leading their lanes keep their own speed.
		assertEquals(-3, oncomingAhead.getSpeed(), 0);
		assertEquals(3, slow.getSpeed(), 0);
	}

	@Test
	public void vehiclesGoBackToThePoolOfTheirTypeAndWrecksKeepTheFlip() throws Exception {
		final GameScene game = startGame();
		final Vehicle five = addVehicle(game, 380, game.car.getY() + 300, 5, 3, 10);
		// updateVehicle takes back a dead vehicle and clears isdead; the next request for type 5
		// gets that same instance.
		five.isdead = true;
		call(game, "updateVehicle");
		assertFalse(five.isdead);
		assertSame(five, addVehicle(game, 380, game.car.getY() + 300, 5, 3, 10));
		five.isdead = true;
		call(game, "updateVehicle");
		// A request for type 3 does not receive the recycled type 5 vehicle.
		assertNotSame(five, addVehicle(game, 380, game.car.getY() + 300, 3, 3, 10));

		// Two oncoming type 1 vehicles are recycled; forward reuses one of them, and bombVehicle
		// takes the other as the wreck.
		final Vehicle first = addVehicle(game, 60, game.car.getY() + 300, 1, -3, 2);
		final Vehicle second = addVehicle(game, 100, game.car.getY() + 300, 1, -3, 3);
		first.isdead = true;
		second.isdead = true;
		call(game, "updateVehicle");
		final Vehicle forward = addVehicle(game, 420, game.car.getY() + 300, 1, 3, 11);
		assertFalse(forward.isFlippedVertical());
		game.bombVehicle(forward);
		final Vehicle wreck = forward == second ? first : second;
		assertTrue(wreck.isdead);
		// The wreck takes the flip of the bombed vehicle, which here is unflipped.
		assertFalse(wreck.isFlippedVertical());
	}

	@Test
	public void poolsHandOutPlacedSpritesAndTakeThemBackHiddenAndFrozen() throws Exception {
		final GameScene game = startGame();
		final Entity layer = (Entity) game.getFirstChild();
		final VehiclePool vehicles = staticField(GameScene.class, "VEHICLE2_POOL");
		final ObjectPool shells = staticField(GameScene.class, "BODYA2_POOL");
		final ItemPool coins = staticField(GameScene.class, "COIN_POOL");

		int children = layer.getChildCount();
		final Vehicle vehicle = vehicles.obtainSprite(100, 200);
		final Shell shell = shells.obtainSprite(110, 210);
		final ItemSprite coin = coins.obtainSprite(120, 220);
		// Each first obtain attaches a new sprite to the first child layer.
		assertEquals(children + 3, layer.getChildCount());
		for (final Sprite sprite : new Sprite[] { vehicle, shell, coin }) {
			assertTrue(sprite.isVisible());
			assertFalse(sprite.isIgnoreUpdate());
		}
		assertEquals(100, vehicle.getX(), 0);
		assertEquals(210, shell.getY(), 0);
		assertEquals(120, coin.getX(), 0);

		vehicle.isdead = true;
		shell.setDead();
		coin.setTouch(true);
		// A pending modifier stays registered, so recycling is exercised with one still on the
		// vehicle.
		vehicle.registerEntityModifier(new org.andengine.entity.modifier.DelayModifier(5, null));
		vehicles.recyclePoolItem(vehicle);
		shells.recyclePoolItem(shell);
		coins.recyclePoolItem(coin);
		for (final Sprite sprite : new Sprite[] { vehicle, shell, coin }) {
			assertFalse(sprite.isVisible());
			assertTrue(sprite.isIgnoreUpdate());
		}
		// Each pool parks its sprites at its own y (vehicles -3000, shells -700, coins -5000) and
		// resets their dead and touch flags.
		assertEquals(-3000, vehicle.getY(), 0);
		assertEquals(-700, shell.getY(), 0);
		assertEquals(-5000, coin.getY(), 0);
		assertFalse(vehicle.isdead);
		assertFalse(shell.isDead());
		assertFalse(coin.getTouch());

		children = layer.getChildCount();
		// Later obtains hand back the recycled instances and attach nothing new.
		assertSame(vehicle, vehicles.obtainSprite(1, 2));
		assertSame(shell, shells.obtainSprite(1, 2));
		assertSame(coin, coins.obtainSprite(1, 2));
		assertEquals(children, layer.getChildCount());
		assertTrue(vehicle.isVisible() && !vehicle.isIgnoreUpdate());
	}

	@Test
	public void spritePoolAttachesToTheSceneItself() throws Exception {
		final GameScene game = startGame();
		// This pool attaches to the scene itself rather than a layer, at z index 1, and parks
		// sprites at y 700.
		final SpritePool pool = new SpritePool(com.welnetia.manager.ResourcesManager.getInstance().mHoleRegion, activity, game);
		final int children = game.getChildCount();
		final Sprite sprite = pool.obtainSprite(30, 40);
		assertEquals(children + 1, game.getChildCount());
		assertEquals(1, sprite.getZIndex());
		assertEquals(40, sprite.getY(), 0);
		pool.recyclePoolItem(sprite);
		assertFalse(sprite.isVisible());
		assertTrue(sprite.isIgnoreUpdate());
		assertEquals(700, sprite.getY(), 0);
		assertSame(sprite, pool.obtainSprite(50, 60));
		assertEquals(children + 1, game.getChildCount());
	}

	@Test
	public void shellsDieOnceTheirLifetimeHasPassedSinceTheyWereUsed() throws Exception {
		final GameScene game = startGame();
		final ObjectPool shells = staticField(GameScene.class, "BODYA3_POOL");
		final Shell shell = shells.obtainSprite(0, 0);
		// The lifetime is measured in wall-clock time, so a real 60 ms sleep outlasts the 50 ms
		// lifetime.
		shell.setLifeTime(50);
		shell.update();
		assertFalse(shell.isDead());
		Thread.sleep(60);
		shell.update();
		assertTrue(shell.isDead());
		// Recycling clears the dead flag, and after the next obtain an immediate update leaves the
		// shell alive.
		shells.recyclePoolItem(shell);
		assertFalse(shell.isDead());
		assertSame(shell, shells.obtainSprite(0, 0));
		shell.update();
		assertFalse(shell.isDead());
	}

	@Test
	public void anItemIsCollectedOnlyOnce() throws Exception {
		final GameScene game = startGame();
		final ItemPool coins = staticField(GameScene.class, "COIN_POOL");
		// The coin is placed 40 pixels above the car, so it is picked up within 100 frames.
		final ItemSprite coin = coins.obtainSprite(game.car.getX(), game.car.getY() + 40);
		frames(100);
		assertTrue(coin.getTouch());
		assertEquals(1, game.coinnum);
		// Putting the touched coin back on the car must not count it again.
		coin.setPosition(game.car.getX(), game.car.getY());
		frames(100);
		assertEquals(1, game.coinnum);
	}
}
