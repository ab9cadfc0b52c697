package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class Car extends AnimatedSprite {
	/**
	 * Current lane, kept between 1 and 12 by MovetoLeft/Right; lane 7 maps to x = 7*40 - 20 = 260.
	 */
	private int line = 7;
	/**
	 * Pixels added to y every frame in onManagedUpdate, independent of frame time.
	 */
	private float speed = 8f;
	public boolean iscrashed = false;
	public boolean issuper = false;
	public boolean isautocollect = false;
	public boolean isrocketready = false;
	public boolean iscarpass = false;
	private boolean markflash = false;

	/**
	 * Wall-clock start of the current super state, which update reads to decide when flashing
	 * begins.
	 */
	private long markcreationTime;

	public Rectangle carBodyRectangle;
	public Rectangle carpassRectangle;
	public Rectangle fakeCarRectangle;
	public Rectangle collectRectangle;

	/**
	 * Lane-change lock: it is cleared when a move starts and set again by the move's tilt
	 * listener.
	 */
	private boolean canchangeline;

	private Sprite magnet;
	private Sprite cover;

	private GameScene mScene;

	private AnimatedSprite mrocket;

	public Car(final float pX, final float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		// The rotation pivot sits at 90% of the height, near the top in the engine's y-up local
		// space, so lane-change tilts swing about that point.
		this.setRotationCenterY(0.9f);

		mScene = pScene;

		canchangeline = true;

		magnet = new Sprite(getWidth() * 0.5f, 47,
				ResourcesManager.getInstance().mItem1Region,
				pVertexBufferObjectManager);
		this.attachChild(magnet);
		magnet.setVisible(false);

		cover = new Sprite(getWidth() * 0.5f, 48,
				ResourcesManager.getInstance().mCoverRegion,
				pVertexBufferObjectManager);
		this.attachChild(cover);
		cover.setVisible(false);

		// The rocket animates from the start (100 ms per frame, looping) but stays hidden until
		// startRocket.
		mrocket = new AnimatedSprite(getWidth() * 0.5f, 36,
				ResourcesManager.getInstance().mRocketRegion,
				pVertexBufferObjectManager);
		mrocket.setScale(0.73f);
		mrocket.animate(100, true);
		attachChild(mrocket);
		mrocket.setVisible(false);

		// Invisible child rectangles that move with the car; this one is centred, half the car's
		// width and 80% of its height.
		carBodyRectangle = new Rectangle(getWidth() * 0.5f, getHeight() * 0.5f,
				getWidth() * 0.5f, getHeight() * 0.8f, pVertexBufferObjectManager);
		this.attachChild(carBodyRectangle);
		carBodyRectangle.setVisible(false);
		
		// A 20x20 box at local y 170 and a 500x50 band at local y 350, both centred horizontally
		// on the car.
		fakeCarRectangle = new Rectangle(getWidth() * 0.5f, 170,
				20, 20, pVertexBufferObjectManager);
		fakeCarRectangle.setVisible(false);
		this.attachChild(fakeCarRectangle);

		collectRectangle = new Rectangle(getWidth() * 0.5f, 350,
				500, 50, pVertexBufferObjectManager);
		collectRectangle.setVisible(false);
		this.attachChild(collectRectangle);
		
		// A 120x20 box whose centre is 60 px left of the car's centre.
		carpassRectangle = new Rectangle(getWidth() * 0.5f - 60,
				getHeight() * 0.5f, 120, 20, pVertexBufferObjectManager);
		carpassRectangle.setVisible(false);
		this.attachChild(carpassRectangle);
		
	}
	
	/**
	 * Runs only when no pass is active: it sets iscarpass and plays the sound once, and a 1.4 s
	 * DelayModifier on carpassRectangle clears the flag. Calls within that window do nothing.
	 */
	public void startCarpass() {
		if (iscarpass == false) {
			iscarpass = true;
			SFXManager.playsCarpassSound(1, 1);
			carpassRectangle.clearEntityModifiers();
			carpassRectangle.registerEntityModifier(new DelayModifier(1.4f, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					iscarpass = false;
				}
			}));
		}

	}

	/**
	 * There is no guard here: a second call clears the running timer and restarts the full 20 s,
	 * so the magnet stays shown for 20 s after the last call.
	 */
	public void startAutocollect() {
		isautocollect = true;
		magnet.setVisible(true);
		collectRectangle.clearEntityModifiers();
		collectRectangle.registerEntityModifier(new DelayModifier(20f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				isautocollect = false;
				magnet.setVisible(false);
			}
		}));
	}
	
	/**
	 * Repeated calls while the rocket is ready change nothing; hideRocket clears the flag and
	 * hides the sprite.
	 */
	public void startRocket() {
		if (isrocketready == false) {
			isrocketready = true;
			mrocket.setVisible(true);
		}
	}
	
	public void hideRocket() {
		isrocketready = false;
		mrocket.setVisible(false);
	}

	/**
	 * Restarts the shield on each call. The loop runs its 2 s sequence (rotate -2 to 2 degrees,
	 * then back, 1 s each) 10 times, so issuper ends and the cover hides 20 s after the last call.
	 * Clearing modifiers first drops any earlier loop together with its listener.
	 */
	public void startSuper() {
		issuper = true;
		markcreationTime = System.currentTimeMillis();

		cover.setVisible(true);
		cover.setAlpha(1f);
		markflash = false;
		cover.clearEntityModifiers();
		cover.registerEntityModifier(new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						issuper = false;
						cover.setVisible(false);
					}
				}, 10, null, new SequenceEntityModifier(new RotationModifier(1f,
						-2f, 2f), new RotationModifier(1f, 2f, -2f))));

	}

	public int getLine() {
		return line;
	}

	private void setAnimateIndex(int r) {
		this.setCurrentTileIndex(r);
	}

	/**
	 * Jumps lanes on the same spacing as MovetoLeft/Right, x = line*40-20, so lane 3 is at 100.
	 */
	public void setLine(int l) {
		// The slide starts at the old lane's x rather than the sprite's current x. The lane is
		// taken as given, without the 1 to 12 clamp that MovetoLeft/Right apply.
		int oldline = line;
		line = l;
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveXModifier(0.5f, oldline
				* 40 - 20, line * 40 - 20, EaseQuadOut.getInstance()));
	}

	public void setSpeed(float s) {
		speed = s;
	}

	public float getSpeed() {
		return speed;
	}

	public void MovetoLeft() {
		if (canchangeline == true) {
			canchangeline = false;
			// Tile 1 is shown while moving left, tile 2 while moving right and tile 0 when driving
			// straight.
			setAnimateIndex(1);
			line--;
			if (line <= 1) {
				line = 1;
			}

			mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);

			this.clearEntityModifiers();
			this.registerEntityModifier(new ParallelEntityModifier(
					new MoveXModifier(1.2f, (line + 1) * 40 - 20, line * 40 - 20,
							EaseBackOut.getInstance()),

					new SequenceEntityModifier(new RotationModifier(0.3f, 0, 6,
							EaseBounceOut.getInstance()), new RotationModifier(
							0.1f, 6, 0, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									canchangeline = true;
									setAnimateIndex(0);

									mScene.car1SmokeParticleSystem
											.setParticlesSpawnEnabled(false);

								}
							}), new RotationModifier(0.3f, 0, -4,
							EaseBounceOut.getInstance()), new RotationModifier(
							0.1f, -4, 0))));
		}

	}

	/**
	 * Mirror of MovetoLeft: the lane rises by one, capped at 12; for example, 7 to 8 slides x from
	 * 260 to 300. The tilt goes to -6 and then +4 degrees, and the same 0.4 s listener unlocks the
	 * next change.
	 */
	public void MovetoRight() {
		if (canchangeline == true) {
			canchangeline = false;
			setAnimateIndex(2);
			line++;
			if (line >= 12) {
				line = 12;
			}
			mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);
			this.clearEntityModifiers();
			this.registerEntityModifier(new ParallelEntityModifier(
					new MoveXModifier(1.2f, (line - 1) * 40 - 20, line * 40
							- 20, EaseBackOut.getInstance()),

					new SequenceEntityModifier(new RotationModifier(0.3f, 0,
							-6, EaseBounceOut.getInstance()),

					new RotationModifier(0.1f, -6, 0,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									mScene.car1SmokeParticleSystem
											.setParticlesSpawnEnabled(false);
									canchangeline = true;
									setAnimateIndex(0);

								}
							}), new RotationModifier(0.3f, 0, 4,
							EaseBounceOut.getInstance()), new RotationModifier(
							0.1f, 4, 0))));

		}

	}

	/**
	 * Has effect only if called every frame. From 17 s after startSuper until the loop ends at 20
	 * s, each call toggles the cover's alpha between 0.5 and 1, so it flickers at the call rate.
	 */
	public void update() {
		if (issuper == true) {
			if ((System.currentTimeMillis() - markcreationTime) >= (17 * 1000)) {
				if (markflash == false) {
					cover.setAlpha(0.5f);
					markflash = true;
				} else {
					cover.setAlpha(1f);
					markflash = false;
				}

			}
		}

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Passes the camera centre to the scene's parallax background every frame.
		mScene.mBackground.setParallaxValue(ResourcesManager.getInstance().camera.getCenterX(),
				ResourcesManager.getInstance().camera.getCenterY());
		// y grows by speed each frame and is not scaled by pSecondsElapsed, so at speed 8 and 60
		// frames per second the car covers 480 px per second. The smoke emitter is then re-centred
		// on the new position.
		setPosition(getX(), getY() + this.speed);

		mScene.car1SmokeEmitter.setCenter(getX(), getY());

		// Called last, so the car's modifiers and children update after the position step.
		super.onManagedUpdate(pSecondsElapsed);
	}

}
