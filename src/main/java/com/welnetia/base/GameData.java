/*
 * Keeps sound settings and the best score in a process-wide singleton, backed by the private
 * SharedPreferences file named by MYPREFS. init must run once with a Context before any setter or
 * saveBestScore, because those write through the static editor, which stays null until then. Each
 * setter stores its value in memory and commits it at once, while the public bestscore is written
 * only when saveBestScore is called.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
	private static GameData INSTANCE;
	
	// sound switch
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String SOUND_KEY = "soundKey";
	private static final String BESTSCORE = "bestscore";

	public static final String MYPREFS = "GAME";
	/**
	 * Static, so every GameData instance shares it; init assigns it once.
	 */
	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;	
	// check if sound is muted
	private boolean mSoundEnabled;
	// sound and music switches
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;
	
	// game data
	public int bestscore;
	public int score;
	public boolean isfulladshowed;
	public boolean isadclickable;
	
	
	public static synchronized GameData getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new GameData();
		}
		return INSTANCE;
	}
	
	public synchronized void init(Context pContext){
		// The null check makes init run once per process: later calls, even with another Context,
		// keep the first preferences and the in-memory values.
		if(GameData.gamePreferences == null)
		{
			GameData.gamePreferences = pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
			GameData.editor = GameData.gamePreferences.edit();
			mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
			mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
			bestscore = gamePreferences.getInt(BESTSCORE, 0);
			score = 0;
			isfulladshowed = false;
			isadclickable = true;
			
		}
	}
	
	public synchronized boolean isSoundMuted(){
		// Returns the SOUND_KEY flag as stored, which init reads with a default of true.
		return this.mSoundEnabled;
	}
	public synchronized boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public synchronized boolean getmMusicSwitch() {
		return mMusicSwitch;
	}
	
	public synchronized void setSoundMuted(boolean pEnableSound){
		this.mSoundEnabled = pEnableSound;
		GameData.editor.putBoolean(SOUND_KEY, this.mSoundEnabled);
		GameData.editor.commit();
	}

	public synchronized void setmSoundSwitch(boolean mSoundSwitch) {
		this.mSoundSwitch = mSoundSwitch;
		GameData.editor.putBoolean(SOUND_SWITCH, this.mSoundSwitch);
		GameData.editor.commit();
	}

	public synchronized void setmMusicSwitch(boolean mMusicSwitch) {
		this.mMusicSwitch = mMusicSwitch;
		GameData.editor.putBoolean(MUSIC_SWITCH, this.mMusicSwitch);
		GameData.editor.commit();
	}
	
	public synchronized void saveBestScore(){
		// score is not written here, so only bestscore survives a restart.
		GameData.editor.putInt(BESTSCORE, bestscore);
		GameData.editor.commit();
	}

}
