/*
 * Builds the main menu: a background, a swinging logo, play, exit, share and sound-toggle sprites,
 * and a HUD that holds an ad board. createScene attaches everything in order and ends with
 * createHUD, which sets mADboard; the exit button and back key both show that board, so they rely
 * on createScene having completed. Sound choices go through SFXManager, which saves them to
 * GameData, and the play button hands control to SceneManager to load the game scene. disposeScene
 * clears children, modifiers, handlers and touch areas before disposing the scene.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
    public Sprite playbutton;
    public Sprite exitbutton;
    public Sprite logo;
    public Sprite sharebutton;
    public AnimatedSprite soundMenu;


    private HUD hud;
    private ADboard mADboard;

    @Override
    public void createScene() {

        resourcesManager.activity.hideBannerAds();
        // Load our settings
        GameData.getInstance().init(ResourcesManager.getInstance().context);



        // Centres the camera on half the camera width and height; for example, a width of 480 and
        // a height of 800 give a centre of (240, 400).
        resourcesManager.camera.setCenter(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f);


        this.createBackground();


        // Tile 0 shows sound on and tile 1 shows sound off. When the finger lifts, the tile flips
        // and both the sound and music mute flags are set together, and SFXManager saves each one.
        soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.getCurrentTileIndex() == 0) {
                        this.setCurrentTileIndex(1);
                        SFXManager.pauseMusic();
                        SFXManager.setSoundMuted(true);
                        SFXManager.setMusicMuted(true);
                        return true;
                    } else {
                        this.setCurrentTileIndex(0);
                        SFXManager.setSoundMuted(false);
                        SFXManager.setMusicMuted(false);
                        SFXManager.playMusic();
                        return true;
                    }
                }
                // Every touch returns true, so down and move events on this sprite are consumed
                // even though only the lift does anything.
                return true;
            }

        };
        // Positions are sprite centres, so half the size puts the sprite flush with the top-left
        // corner; a 64 by 64 sprite ends up at (32, CAMERA_HEIGHT - 32).
        soundMenu.setPosition(soundMenu.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT - soundMenu.getHeight() * 0.5f);
        this.registerTouchArea(soundMenu);
        this.attachChild(soundMenu);



        // The starting tile follows the saved music switch, and when music is off the track is
        // also paused here.
        if (!GameData.getInstance().getmMusicSwitch()) {
            soundMenu.setCurrentTileIndex(1);
            SFXManager.pauseMusic();
        } else {


            soundMenu.setCurrentTileIndex(0);
        }


        sharebutton = new Sprite(0, 0, ResourcesManager.getInstance().mShareButtonRegion, vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                // Grows the button by 10% on press and restores it on release as touch feedback.
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);

                    // Builds a plain-text share intent carrying the stored best score and a store
                    // link built from the package name, then opens the system chooser so the user
                    // picks the target app.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
                    i.putExtra(Intent.EXTRA_TEXT, "My best score is " + String.valueOf(GameData.getInstance().bestscore) + " #Mad Wheel# " + "\nComing to challenge me!\n" + "https://play.google.com/store/apps/details?id=" + resourcesManager.activity.getApplicationContext().getPackageName());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resourcesManager.activity.startActivity(Intent.createChooser(i, resourcesManager.activity.getTitle() + " SHARE"));


                    return true;
                }

                return true;
            }
        };
        sharebutton.setPosition(ResourcesManager.CAMERA_WIDTH - sharebutton.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT - sharebutton.getHeight() * 0.5f);
        this.registerTouchArea(sharebutton);
        this.attachChild(sharebutton);

        logo = new Sprite(240.0f, 560.0f, ResourcesManager.getInstance().mLogoRegion, vbom);
        // Loops forever (count -1), swinging between -2 and 2 degrees; each half takes 0.9
        // seconds, so one full back-and-forth lasts 1.8 seconds.
        logo.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new RotationModifier(0.9f, -2.0f, 2.0f), new RotationModifier(0.9f, 2.0f, -2.0f))));
        // Z index 9 plus the sort places the logo after the background, sound and share sprites,
        // which keep the default index.
        logo.setZIndex(9);
        this.attachChild(logo);
        this.sortChildren();

        playbutton = new Sprite(240.0f, 320.0f, ResourcesManager.getInstance().mPlayButtonRegion, vbom) {


            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    ResourcesManager.getInstance().activity.hideBannerAds();
                    SceneManager.getInstance().loadGameScene(engine);
                    return true;
                }

                return true;
            }
        };
        this.registerTouchArea(playbutton);
        this.attachChild(playbutton);


        exitbutton = new Sprite(240.0f, 208.0f, ResourcesManager.getInstance().mExitButtonRegion, vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    // The exit button does not leave the scene here; it only shows the ad board,
                    // the same as the back key.
                    mADboard.show();


                    return true;
                }

                return true;
            }
        };
        this.registerTouchArea(exitbutton);
        this.attachChild(exitbutton);


        createHUD();
    }

    /**
     * Creates the HUD for the ad board and installs it on the camera, so the board stays fixed on
     * screen regardless of the scene.
     */
    private void createHUD() {
        hud = new HUD();
        mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128, vbom);
        // Y is the centre, so minus half the height (-64 for the 128-high board) puts its top edge
        // at the bottom of the screen and the board just below the visible area.
        mADboard.setPosition(240.0f, -mADboard.getHeight() * 0.5f);
        mADboard.init(hud);
        hud.attachChild(mADboard);
        ResourcesManager.getInstance().camera.setHUD(hud);
    }

    @Override
    public boolean onSceneTouchEvent(final Scene scene, final TouchEvent touchEvent) {
        // Returning false leaves scene-level touches unhandled; input here goes through the
        // registered touch areas.
        return false;
    }

    @Override
    public void onBackKeyPressed() {

        mADboard.show();

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Teardown clears children, modifiers, update handlers and touch areas before dispose;
        // System.gc only requests a collection.
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        dispose();
        System.gc();

    }

    private void createBackground() {
        attachChild(new Sprite(240.0f, 400.0f, resourcesManager.menu_background_region, vbom));
    }
}
