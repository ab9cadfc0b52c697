// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.util.GLState;

/**
 * Stand-in for AndEngine's IEntity (anchor-centre branch), written for this project: the members
 * that the game, the modifiers, the camera and the physics connectors use.
 */
public interface IEntity extends ITouchArea {
	float getX();
	float getY();
	float getWidth();
	float getHeight();
	void setX(float pX);
	void setPosition(float pX, float pY);
	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	boolean isVisible();
	void setVisible(boolean pVisible);
	IEntity getParent();
	void attachChild(IEntity pEntity);
	void sortChildren();
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	void registerEntityModifier(IEntityModifier pEntityModifier);
	float[] getSceneCenterCoordinates();
	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
	void onUpdate(float pSecondsElapsed);
	void onDraw(GLState pGLState, Camera pCamera);
	void reset();
}
