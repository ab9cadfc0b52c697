// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine's Box2D extension world, written for this project: hands on to libGDX's
 * Box2D World, steps it on update, then lets the connectors move their entities.
 */
public class PhysicsWorld implements IUpdateHandler {
	static {
		// Loads libGDX's Box2D native library the first time the class is used, where AndEngine's
		// PhysicsWorld loads its own Box2D extension library instead.
		new SharedLibraryLoader().load("gdx-box2d");
	}

	private final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	private final int mVelocityIterations;
	private final int mPositionIterations;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		for (final PhysicsConnector connector : mPhysicsConnectorManager) {
			connector.onUpdate();
		}
	}

	protected void step(final float pSeconds) {
		mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
	}

	public void reset() {
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() { return mPhysicsConnectorManager; }
	public void registerPhysicsConnector(final PhysicsConnector pConnector) { mPhysicsConnectorManager.add(pConnector); }
	public void unregisterPhysicsConnector(final PhysicsConnector pConnector) { mPhysicsConnectorManager.remove(pConnector); }
	public void clearPhysicsConnectors() { mPhysicsConnectorManager.clear(); }
	public void setContactListener(final ContactListener pListener) { mWorld.setContactListener(pListener); }
	public Body createBody(final BodyDef pDef) { return mWorld.createBody(pDef); }
	public void destroyBody(final Body pBody) { mWorld.destroyBody(pBody); }
	public void dispose() { mWorld.dispose(); }

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}
}
