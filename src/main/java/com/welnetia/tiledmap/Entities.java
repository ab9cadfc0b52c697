package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.madhighway.activity.GameActivity;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Builds physics objects from tiled-map objects. The state lives in static fields, so calls must
 * not overlap.
 */
public class Entities {

    private static Body body;
    private static float mapW;
    private static float mapH;

    private static HashMap<String, String> userData;
    // Types
    public static final Object LEVEL_TYPE_WALL = "wall";
    
    public static void addEntity(final GameActivity pParent, final GameScene pScene, final int pX, final int pY, final int pWidth, final int pHeight, final String pType, final Float mapWidth, final Float mapHeight, final HashMap<String, String> pProperties)
    {

        // Objects with an empty type are skipped entirely.
        if (!pType.equals(""))
        {
            mapH = mapHeight;
            mapW = mapWidth;
            body = null;
            // Generate our mapping HashMap
            userData = new HashMap<String, String>();

            if (pType.equals(LEVEL_TYPE_WALL)) {
				addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
			}
            
            // body stays null for unknown types, so they get no user data.
            if (body != null)
            {
                // Add entry to the userData HashMap
                userData.put("type", pType);

                // Add the HashMap to the body
                body.setUserData(userData);
            }


        }

    }

    private static void TransferPosition(final Entity entity)
    {
        // Tiled uses a top-left corner with y down, while the engine uses a centre with y up, so y
        // is flipped against the map height. For example, y=100 with h=50 on a 1200-high map gives
        // 1200-125 = 1075.
        entity.setPosition(entity.getX() + (entity.getWidth() * 0.5f), (mapH) - (entity.getY() + entity.getHeight() * 0.5f));
    }

    private static void addWall(final GameScene pScene, final int pX, final int pY, final int pWidth, final int pHeight, final HashMap<String, String> properties)
    {
        final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);

        TransferPosition(wall);

        wall.setVisible(false);
        // The physics body is created from the already converted centre position, so the
        // conversion must come first.
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.attachChild(wall);
    }

}
