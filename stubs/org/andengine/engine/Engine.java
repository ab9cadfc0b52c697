// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine, written for this project. A frame runs the queued runnables,
 * the engine's update handlers, the scene (unless it ignores updates) and then the camera, and
 * draws the scene's background. Touches on the view go to the HUD, then to the scene.
 */
public class Engine {
	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final GLState mGLState = new GLState();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/** Runs pRunnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = mRunnables.toArray(new Runnable[0]);
		mRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		// The camera moves after the scene here; AndEngine updates it before the scene.
		mCamera.onUpdate(pSecondsElapsed);
	}

	public void onDrawFrame() {
		if (mScene != null) {
			// Only the scene is drawn here; AndEngine also draws the camera's HUD after it.
			mScene.onDraw(mGLState, mCamera);
		}
	}

	/**
	 * Converts a touch on a view of pSurfaceWidth x pSurfaceHeight pixels to camera coordinates
	 * for the HUD and to scene coordinates for the scene.
	 */
	public boolean onTouchEvent(final MotionEvent pMotionEvent, final float pSurfaceWidth, final float pSurfaceHeight) {
		final float cameraX = pMotionEvent.getX() / pSurfaceWidth * mCamera.getWidth();
		final float cameraY = (1 - pMotionEvent.getY() / pSurfaceHeight) * mCamera.getHeight();
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(cameraX, cameraY, pMotionEvent))) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(mCamera.getXMin() + cameraX, mCamera.getYMin() + cameraY, pMotionEvent));
	}
}
