/*
 * Listens for Box2D contacts and plays a click sound when a body typed as box starts touching one
 * typed as wall, in either fixture order. Bodies are identified by the type entry of a
 * String-to-String map stored as the body's user data.
 */
package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welnetia.manager.SFXManager;
import com.madhighway.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
    protected final GameActivity mParent;

    public WorldContact(final GameActivity pParent) {
        mParent = pParent;
    }

    /**
     * True only when both types are non-null, match the expected pair in either order, and the
     * contact is currently touching; for example, A=box and B=wall still match an expected
     * wall/box pair.
     */
    public boolean isTouching(final Contact pContact, final String pActualA, final String pExpectedA, final String pActualB, final String pExpectedB) {
        return (pActualA != null && pActualB != null) && ((pActualB.equals(pExpectedA) && (pActualA.equals(pExpectedB))) || (pActualA.equals(pExpectedA) && (pActualB.equals(pExpectedB)))) && (pContact.isTouching());
    }

    /**
     * Looks in A's map first, so when both bodies have the key, A's value wins; returns null when
     * neither has it.
     */
    public String findUserData(final HashMap<String, String> pA, final HashMap<String, String> pB, final String pWhat) {
        if (pA.containsKey(pWhat)) {
            return pA.get(pWhat);
        } else if (pB.containsKey(pWhat)) {
            return pB.get(pWhat);
        }
        return null;
    }

    @Override
    public void beginContact(final Contact contact) {
        // Every body in the world must carry a HashMap as user data, because the cast and the get
        // call run for every contact.
        final HashMap<String, String> userDataA = (HashMap<String, String>) contact.getFixtureA().getBody().getUserData();
        final HashMap<String, String> userDataB = (HashMap<String, String>) contact.getFixtureB().getBody().getUserData();

        /* Box hitting a wall. */
        if (isTouching(contact, userDataA.get("type"), "wall", userDataB.get("type"), "box")) {
            SFXManager.playClick(1.0f, 0.5f);

        }
    }

    @Override
    public void endContact(final Contact contact) {
    }

    @Override
    public void preSolve(final Contact contact, final Manifold oldManifold) {
    }

    @Override
    public void postSolve(final Contact contact, final ContactImpulse impulse) {
    }
}
