/*
 * Loads the game's looping music track and ten sound effects from the sfx asset folder, keeps them
 * in static fields, and puts their playback behind two mute flags that are read from GameData and
 * written back to it. The single instance is built during static initialisation, so
 * ResourcesManager's engine, activity and context must be set before any member here is first
 * used. Effects are played through the named play methods, which all go through playSound and its
 * mute check. Music methods act on the shared Music object directly, and only the mute setters and
 * toggles save a change.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
    /**
     * Created when the class is first initialised; its constructor fills the static Sound and
     * Music fields, so every static method below depends on it having run.
     */
    private static final SFXManager INSTANCE = new SFXManager();

    public static SFXManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shared by all static methods; the constructor sets it to loop, so one play keeps it going
     * until it is paused.
     */
    private static Music mMusic;
    private static Sound mClick;
    private static Sound sBrakeSound;
    private static Sound sCrashSound;
    private static Sound sCoinSound;
    private static Sound sPlaneSound;
    private static Sound sItemSound;
    private static Sound sCrash2Sound;
    private static Sound sCarpassSound;
    private static Sound sLifeSound;
    private static Sound sRocketSound;

    /**
     * Both flags start true, but the constructor replaces them with the saved switches, so these
     * initial values last only until construction finishes.
     */
    public boolean mSoundsMuted = true;
    public boolean mMusicMuted = true;

    public SFXManager() {

        /* Load music. */
        MusicFactory.setAssetBasePath("sfx/");
        try {
            mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
            mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }

        /* Load sounds. */
        final SoundManager soundManager = ResourcesManager.getInstance().engine.getSoundManager();
        SoundFactory.setAssetBasePath("sfx/");
        // All ten sounds share one try block: an IOException on any file logs the error and leaves
        // that field and every later one unset.
        try {
            mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "click.ogg");
            sBrakeSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "brake.ogg");
            sCrashSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "crash.ogg");

            sCoinSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "coin.ogg");
            sPlaneSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "plane.ogg");
            sItemSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "item.ogg");
            sCrash2Sound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "crash2.ogg");
            sCarpassSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "carpass.ogg");
            sLifeSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "life.ogg");
            sRocketSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "rocket.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }

        // GameData is initialised here before its switches are read; a saved switch of true means
        // enabled, so each mute flag is its negation.
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        if (GameData.getInstance().getmMusicSwitch()) {
            mMusicMuted = false;
        } else {
            mMusicMuted = true;
        }
        if (GameData.getInstance().getmSoundSwitch()) {
            mSoundsMuted = false;
        } else {
            mSoundsMuted = true;
        }


    }


    /**
     * Writes one volume to every loaded sound; the mute setters pass 0 when muted and 1 otherwise.
     * playSound writes its own volume before each play, so this value does not outlast the next
     * play of a sound.
     */
    private static void setVolumeForAllSounds(final float pVolume) {
        mClick.setVolume(pVolume);
        sBrakeSound.setVolume(pVolume);
        sCrashSound.setVolume(pVolume);
        sCoinSound.setVolume(pVolume);
        sPlaneSound.setVolume(pVolume);
        sItemSound.setVolume(pVolume);
        sCrash2Sound.setVolume(pVolume);
        sCarpassSound.setVolume(pVolume);
        sLifeSound.setVolume(pVolume);
        sRocketSound.setVolume(pVolume);

    }


    public static boolean isSoundMuted() {
        return getInstance().mSoundsMuted;
    }

    /**
     * Updates the flag, silences or restores every sound, then saves the inverse as the sound
     * switch so the choice survives restarts.
     */
    public static void setSoundMuted(final boolean pMuted) {
        getInstance().mSoundsMuted = pMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
        GameData.getInstance().setmSoundSwitch(!pMuted);
    }

    /**
     * Flips the flag and returns the new state, with true meaning muted; for example, from unmuted
     * it sets volume 0, saves false as the switch and returns true.
     */
    public static boolean toggleSoundMuted() {
        getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);

        GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);


        return getInstance().mSoundsMuted;
    }

    public static boolean isMusicMuted() {
        return getInstance().mMusicMuted;
    }

    /**
     * Pausing rather than stopping keeps the track position, and the inverse of pMuted is saved as
     * the music switch.
     */
    public static void setMusicMuted(final boolean pMuted) {

        getInstance().mMusicMuted = pMuted;
        if (getInstance().mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }

        GameData.getInstance().setmMusicSwitch(!pMuted);
    }

    public static boolean toggleMusicMuted() {
        getInstance().mMusicMuted = !getInstance().mMusicMuted;
        if (getInstance().mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }


        GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);

        return getInstance().mMusicMuted;
    }

    /**
     * Starts the music regardless of the mute flag, so callers check isMusicMuted themselves when
     * that matters.
     */
    public static void playMusic() {
        mMusic.play();
    }

    public static void pauseMusic() {
        mMusic.pause();
    }

    /**
     * Unlike playMusic, this checks the mute flag, so resuming after a pause leaves muted music
     * silent.
     */
    public static void resumeMusic() {
        if (!isMusicMuted()) {
            mMusic.resume();
        }
    }

    public static float getMusicVolume() {
        return mMusic.getVolume();
    }

    public static void setMusicVolume(final float pVolume) {
        mMusic.setVolume(pVolume);
    }

    public static void playClick(final float pRate, final float pVolume) {
        playSound(mClick, pRate, pVolume);
    }

    public static void playsBrakeSound(final float pRate, final float pVolume) {
        playSound(sBrakeSound, pRate, pVolume);
    }

    public static void playsCrashSound(final float pRate, final float pVolume) {
        playSound(sCrashSound, pRate, pVolume);
    }

    public static void playsCoinSound(final float pRate, final float pVolume) {
        playSound(sCoinSound, pRate, pVolume);
    }

    public static void playsPlaneSound(final float pRate, final float pVolume) {
        playSound(sPlaneSound, pRate, pVolume);
    }

    public static void playsCrash2Sound(final float pRate, final float pVolume) {
        playSound(sCrash2Sound, pRate, pVolume);
    }

    public static void playsItemSound(final float pRate, final float pVolume) {
        playSound(sItemSound, pRate, pVolume);
    }

    public static void playsCarpassSound(final float pRate, final float pVolume) {
        playSound(sCarpassSound, pRate, pVolume);
    }

    public static void playsLifeSound(final float pRate, final float pVolume) {
        playSound(sLifeSound, pRate, pVolume);
    }

    public static void playsRocketSound(final float pRate, final float pVolume) {
        playSound(sRocketSound, pRate, pVolume);
    }


    /**
     * Only the mute check blocks playback. When unmuted, rate and volume are applied to the shared
     * Sound before it plays, so each call overrides the settings left by the previous one.
     */
    private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
        if (!isSoundMuted()) {
            pSound.setRate(pRate);
            pSound.setVolume(pVolume);
            pSound.play();
        }
    }
}
