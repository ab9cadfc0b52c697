// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for AndEngine's BaseGameActivity, written for this project. onCreate runs the game's
 * creation callbacks; a view filling the window hands its touches to the engine. While resumed, a
 * frame is posted on the main looper every 1/60 s with the time elapsed by SystemClock, so the
 * looper drives the game. Nothing is rendered.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	/**
	 * Integer division gives 16 ms; AndEngine updates once per rendered frame instead.
	 */
	private static final long FRAME_MILLISECONDS = 1000 / 60;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mGameRunning;
	private long mLastFrameTime;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			mEngine.onDrawFrame();
			if (mGameRunning) {
				mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);
		// Any value but PORTRAIT_FIXED requests landscape; AndEngine maps each orientation
		// separately.
		setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final View surface = new View(this);
		surface.setOnTouchListener((view, event) -> {
			mEngine.onTouchEvent(event, view.getWidth(), view.getHeight());
			return true;
		});
		setContentView(surface);
		onCreateResources(() -> onCreateScene(scene -> {
			mEngine.setScene(scene);
			onPopulateScene(scene, () -> { });
		}));
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameRunning = true;
		mLastFrameTime = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGameRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
