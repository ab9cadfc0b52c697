/*
 * Builds an exit prompt on the HUD: a dimming background, a board that slides in from below with a
 * button that ends the process, and a randomly chosen ad image that opens a store listing when
 * tapped. init must run once, after construction and before show, because it loads the textures
 * and creates every sprite that show moves. Each show call toggles the prompt in or out using the
 * static isexitmenushowed flag. The toggle slides the board sprite and this rectangle, which
 * carries the ad as a child, with one-second eased moves.
 */
package com.welnetia.tiledmap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * The rectangle itself is only a carrier: moving it moves the ad sprite and store badge attached
 * to it in init.
 */
public class ADboard extends Rectangle {
	private int PADDING = 16;

	private Sprite menuBKSprite;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;

	private ITextureRegion mBKMenu;
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;

	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;

	private HUD hud;

	private Random mRandom;
	private int index;
	private Intent intent;

	/**
	 * Static, so the open/closed state is shared by every instance; show reads and flips it.
	 */
	public static boolean isexitmenushowed = false;

	public ADboard(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// Zero alpha makes the rectangle's own fill fully transparent.
		setAlpha(0f);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void init(HUD phud) {
		hud = phud;
		mRandom = new Random(System.currentTimeMillis());
		// nextInt(6) returns 0 to 5, so index is 1 to 6. It picks both the image ad1.png to
		// ad6.png and, in clickAD, the matching store page. Seeding with the clock gives a
		// different pick per run.
		index = mRandom.nextInt(6) + 1;

		// The base path is global to the factory, so it stays "ads/" for any later createFromAsset
		// call until it is changed again.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("ads/");
		// A 1024x1024 buildable atlas holds all six regions below; the builder packs them, so no
		// coordinates are given.
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mADRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "ad" + index + ".png");
		mStoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "store.png");
		mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "menuboard.png");
		mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menuno.png");
		mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menuno.png");
		mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menubk.png");
		// build packs the regions using the spacing and padding arguments (0, 0, 1) and must come
		// before load. A build failure is only logged, and the sprites below are still created.
		try {
			GamesTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			GamesTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// The background starts parked far off screen at (-1000, -1000); show moves it to (240,
		// 400) and closing parks it here again.
		menuBKSprite = new Sprite(0, 0, mBKMenu, mVertexBufferObjectManager);
		menuBKSprite.setPosition(-1000, -1000);
		hud.attachChild(menuBKSprite);

		menuBoardSprite = new Sprite(0, 0, mExitBoardMenu,
				mVertexBufferObjectManager);
		// A centre at minus half the height puts the board just below the HUD's bottom edge in the
		// engine's y-up coordinates, which is where show's slide starts.
		menuBoardSprite.setPosition(240, -menuBoardSprite.getHeight() * 0.5f);
		hud.attachChild(menuBoardSprite);

		// Pressing enlarges the button to 1.1; releasing restores scale 1 and calls
		// System.exit(0), ending the process. Returning true consumes every event on the area.
		menuYesSprite = new Sprite(0, 0, mYesMenu, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					System.exit(0);
				}
				return true;

			}
		};
		// Child coordinates are local to the board, so half its width and height centre the button
		// on it.
		menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f,
				menuBoardSprite.getHeight() * 0.5f);
		// The touch area is registered on the HUD rather than the board, so the HUD dispatches its
		// events even though the sprite is the board's child.
		hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);

		// Uses the same press/release scaling as the exit button; release opens the store page for
		// the chosen index. ActivityNotFoundException, thrown by startActivity when nothing
		// handles the Intent, is logged instead of propagating.
		Sprite mAD = new Sprite(0, 0, mADRegion, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					try {
						clickAD(index);
					} catch (final ActivityNotFoundException e) {
						Debug.e(e);
					}
				}
				return true;

			}
		};
		// Attached to this rectangle, so it travels with showADBoard/hideADBoard. Half this
		// rectangle's width centres it horizontally, and minus half its own height hangs it below
		// the rectangle's origin.
		mAD.setPosition(this.getWidth() * 0.5f, -mAD.getHeight() * 0.5f);
		hud.registerTouchArea(mAD);
		attachChild(mAD);

		Sprite mstoreSprite = new Sprite(0, 0, mStoreRegion,
				mVertexBufferObjectManager);
		// Local to the ad: x = adWidth - storeWidth/2 - 10 and y = storeHeight/2 + 10 place the
		// badge 10 px in from the ad's right and bottom edges (y up).
		mstoreSprite.setPosition(mAD.getWidth() - mstoreSprite.getWidth()
				* 0.5f - 10, mstoreSprite.getHeight() * 0.5f + 10);
		mAD.attachChild(mstoreSprite);

	}

	/**
	 * Maps index 1 to 6 to a store listing and starts an ACTION_VIEW Intent for it through the
	 * shared activity. If no app handles the market scheme, startActivity throws
	 * ActivityNotFoundException to the caller. Any other value falls back to the case 1 listing.
	 */
	private void clickAD(int index) {
		switch (index) {
		case 1:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titlea"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
            
		case 2:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titleb"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
            
		case 3:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titlec"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
            
		case 4:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titled"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
            
		case 5:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titlee"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
            
		case 6:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titlef"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
            
		default:
			intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.titlea"));
            ResourcesManager.getInstance().activity.startActivity(intent);
            break;
		}

	}

	/**
	 * Clearing first stops an unfinished hide. The new move always starts at y 0 and ends at 650
	 * over one second, with x unchanged.
	 */
	private void showADBoard() {
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1, this.getX(), 0, this
				.getX(), 650, EaseStrongOut.getInstance()));
	}

	/**
	 * The reverse of showADBoard, from y 650 back to 0, after clearing any unfinished show.
	 */
	private void hideADBoard() {
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1, this.getX(), 650, this
				.getX(), 0, EaseStrongOut.getInstance()));
	}

	/**
	 * Each call flips the state: the first call opens the prompt and the next closes it. Opening
	 * sizes the background to 490x810 whatever its texture size; for example, a 245x405 texture
	 * gets scale 2 on both axes. The board slides from -h/2 up to h/2 + 150.
	 */
	public void show() {
		if (isexitmenushowed == false) {
			isexitmenushowed = true;

			menuBKSprite.setPosition(240, 400);
			menuBKSprite.setScale(490 / menuBKSprite.getWidth(),
					810 / menuBKSprite.getHeight());

			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f,
					menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.5f + 150,
					EaseStrongOut.getInstance()));

			this.showADBoard();
		} else {
			// Closing resets the scale to 1, parks the background off screen and runs both slides
			// in reverse; the flag is cleared last.
			menuBKSprite.setScale(1);
			menuBKSprite.setPosition(-1000, -1000);

			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.5f + 150,
					menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f,
					EaseStrongOut.getInstance()));
			this.hideADBoard();

			isexitmenushowed = false;
		}

	}

}
