/*
 * Abstract base for the game's scenes. The constructor copies the engine, activity, vertex buffer
 * manager and camera from the ResourcesManager singleton into protected fields, then calls
 * createScene. Subclasses therefore see these fields set inside createScene, but their own field
 * initializers have not yet run at that point.
 */
package com.welnetia.base;

import android.app.Activity;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.madhighway.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	protected Engine engine;
	protected Activity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	
	public BaseScene()
	{
		// ResourcesManager.prepareManager must have run before any scene is built, or every field
		// below is null.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		createScene();
	}
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public abstract void createScene();
	
	public abstract void onBackKeyPressed();
	
	public abstract SceneManager.SceneType getSceneType();
	
	public abstract void disposeScene();
}
