/*
 * Drives a started GameScene frame by frame and checks its Box2D physics: debris flung from the
 * exploding car hits traffic, a bombed vehicle leaves six pooled pieces that are later recycled,
 * walls are built from Tiled map objects, and WorldContact matches fixture types. The two helpers
 * count the world's bodies and measure how far a piece lies from a point. Each sound check stops
 * the sound first, so isPlaying can only turn true through the collision under test.
 */
package com.madhighway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.WorldContact;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.Vehicle;

import java.util.HashMap;
import java.util.Iterator;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;

public class PhysicsTest extends GameTest {
	/**
	 * Counts bodies by walking the world's iterator; next() sits in the loop update only to
	 * advance, and the body it returns is unused.
	 */
	private static int bodies(final GameScene pGame) {
		int count = 0;
		for (final Iterator<Body> it = pGame.mPhysicsWorld.getBodies(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	/**
	 * Straight-line distance from the entity's position to (pX, pY); offsets of 6 and 8 give 10.
	 */
	private static float distance(final Entity pEntity, final float pX, final float pY) {
		return (float) Math.hypot(pEntity.getX() - pX, pEntity.getY() - pY);
	}

	@Test
	public void carExplosionThrowsItsDebrisApartAndTheDebrisBlowsUpTraffic() throws Exception {
		final GameScene game = startGame();
		blockAhead(game, 100);
		frames(300);
		// The car's position after frames(300) is the blast point, and by then pieces mA1 and mA6
		// must already have physics connectors.
		final float x = game.car.getX(), y = game.car.getY();
		final Sprite a1 = field(game, "mA1");
		final PhysicsConnector connector = game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(a1);
		assertNotNull(connector);
		assertEquals(BodyDef.BodyType.DynamicBody, connector.getBody().getType());
		assertNotNull(game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(game.mA6));
		final float start = distance(a1, x, y);
		frames(500);
		// During the next 500 frames the debris must move more than 10 pixels further from the
		// blast point.
		assertTrue(distance(a1, x, y) > start + 10);
		assertTrue(distance(game.mA6, x, y) > 10);
		// Box2D angles are in radians, counter-clockwise, so the sprite rotation must be the
		// negated angle in degrees; 0.5 rad gives about -28.65.
		assertEquals(-Math.toDegrees(connector.getBody().getAngle()), a1.getRotation(), 0.01);

		final Sound crash = staticField(SFXManager.class, "sCrashSound");
		crash.stop();
		// A vehicle placed on piece mA6 must, within 50 frames, be marked dead, be hidden and
		// start the crash sound.
		final Vehicle hit = addVehicle(game, game.mA6.getX(), game.mA6.getY(), 3, 0, 9);
		frames(50);
		assertTrue(hit.isdead);
		assertFalse(hit.isVisible());
		assertTrue(crash.isPlaying());
	}

	@Test
	public void vehicleExplosionLeavesPooledPiecesThatAreRecycledTenSecondsLater() throws Exception {
		final GameScene game = startGame();
		final Vehicle vehicle = addVehicle(game, 380, game.car.getY() + 300, 5, 3, 10);
		frames(17);
		final int before = bodies(game);
		// Pieces are attached to the first child layer, so children are counted there.
		final int childrenBefore = ((Entity) game.getFirstChild()).getChildCount();
		game.bombVehicle(vehicle);
		assertFalse(vehicle.isVisible());
		// One bombVehicle call adds six bodies and six layer children, one per piece.
		assertEquals(before + 6, bodies(game));
		assertEquals(childrenBefore + 6, ((Entity) game.getFirstChild()).getChildCount());
		Vehicle wreck = null;
		// The new pieces are the last six children, each with a connector; the Vehicle among them
		// is the wreck.
		for (int i = childrenBefore; i < childrenBefore + 6; i++) {
			final Entity piece = (Entity) ((Entity) game.getFirstChild()).getChildByIndex(i);
			assertNotNull(game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece));
			if (piece instanceof Vehicle) {
				wreck = (Vehicle) piece;
			}
		}
		assertEquals(5, wreck.type);
		assertTrue(wreck.isdead);
		// Bombing the same vehicle again must add no further pieces.
		game.bombVehicle(vehicle);
		assertEquals(before + 6, bodies(game));

		// After frames(10100) every piece must have left the world and be hidden and frozen; the
		// wreck is parked at the vehicle pool's y of -3000.
		frames(10100);
		assertEquals(before, bodies(game));
		for (int i = childrenBefore; i < childrenBefore + 6; i++) {
			final Entity piece = (Entity) ((Entity) game.getFirstChild()).getChildByIndex(i);
			assertNull(game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(piece));
			assertFalse(piece.isVisible());
			assertTrue(piece.isIgnoreUpdate());
		}
		assertEquals(-3000, wreck.getY(), 0);
	}

	@Test
	public void wallsComeFromTiledObjectsAndABoxHittingOnePlaysTheClick() throws Exception {
		final GameScene game = startGame();
		final int before = bodies(game);
		final HashMap<String, String> none = new HashMap<String, String>();
		// An empty type and "tree" create no body; only "wall" adds one.
		Entities.addEntity(activity, game, 100, 100, 40, 50, "", 480f, 1200f, none);
		Entities.addEntity(activity, game, 100, 100, 40, 50, "tree", 480f, 1200f, none);
		assertEquals(before, bodies(game));
		final int children = game.getChildCount();
		Entities.addEntity(activity, game, 100, 100, 40, 50, "wall", 480f, 1200f, none);
		assertEquals(before + 1, bodies(game));
		final Rectangle wall = (Rectangle) game.getLastChild();
		assertEquals(children + 1, game.getChildCount());
		assertFalse(wall.isVisible());
		// Tiled gives the top-left corner with y down, so the wall is centred and flipped against
		// the map height: x = 100 + 40/2 = 120, y = 1200 - 100 - 50/2 = 1075.
		assertEquals(120, wall.getX(), 0);
		assertEquals(1075, wall.getY(), 0);
		// The wall is taken to be the last static body in iteration order.
		Body found = null;
		for (final Iterator<Body> it = game.mPhysicsWorld.getBodies(); it.hasNext();) {
			final Body body = it.next();
			if (body.getType() == BodyDef.BodyType.StaticBody) {
				found = body;
			}
		}
		assertEquals("wall", ((HashMap<?, ?>) found.getUserData()).get("type"));
		// The body is positioned in metres at 32 pixels each; 1075 / 32 = 33.59.
		assertEquals(120 / 32f, found.getPosition().x, 0.001f);
		assertEquals(1075 / 32f, found.getPosition().y, 0.001f);

		final Sound click = staticField(SFXManager.class, "mClick");
		click.stop();
		// A 10 x 10 dynamic box typed "box" is created on the wall's centre; the overlap must play
		// the click within 50 frames.
		final Rectangle box = new Rectangle(120, 1075, 10, 10, null);
		final Body boxBody = PhysicsFactory.createBoxBody(game.mPhysicsWorld, box, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_FIXTURE_DEF);
		final HashMap<String, String> boxData = new HashMap<String, String>();
		boxData.put("type", "box");
		boxBody.setUserData(boxData);
		frames(50);
		assertTrue(click.isPlaying());

		// With a map height of 800, the same object lands at 800 - 100 - 25 = 675.
		Entities.addEntity(activity, game, 100, 100, 40, 50, "wall", 480f, 800f, none);
		assertEquals(675, game.getLastChild().getY(), 0);
	}

	@Test
	public void contactRulesMatchEitherOrderOnlyWhileTouchingAndPreferA() {
		final WorldContact listener = new WorldContact(null);
		// Overriding isTouching lets these contacts be built without a native Box2D handle.
		final Contact touching = new Contact(null, 0) {
			@Override
			public boolean isTouching() {
				return true;
			}
		};
		final Contact apart = new Contact(null, 0) {
			@Override
			public boolean isTouching() {
				return false;
			}
		};
		// The two type pairs match in either order, so wall/box and box/wall both pass.
		assertTrue(listener.isTouching(touching, "wall", "wall", "box", "box"));
		assertTrue(listener.isTouching(touching, "box", "wall", "wall", "box"));
		// No match while the contact is apart, when one wanted type is absent, or when a type is
		// null.
		assertFalse(listener.isTouching(apart, "wall", "wall", "box", "box"));
		assertFalse(listener.isTouching(touching, "wall", "wall", "wall", "box"));
		assertFalse(listener.isTouching(touching, null, "wall", "box", "box"));

		final HashMap<String, String> a = new HashMap<String, String>();
		final HashMap<String, String> b = new HashMap<String, String>();
		b.put("type", "b");
		// findUserData prefers the first map's value, falls back to the second map's, and returns
		// null when neither map has the key.
		assertEquals("b", listener.findUserData(a, b, "type"));
		a.put("type", "a");
		assertEquals("a", listener.findUserData(a, b, "type"));
		assertNull(listener.findUserData(a, b, "other"));
	}
}
