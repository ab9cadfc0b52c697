package com.madhighway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.ADboard;

import java.security.Permission;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MainMenuTest extends GameTest {
	private Music music() throws Exception {
		return staticField(SFXManager.class, "mMusic");
	}

	@Test
	public void soundSwitchTurnsAudioOffAndOnAndIsKeptAcrossStarts() throws Exception {
		MainMenuScene menu = startToMenu();
		assertTrue(music().isPlaying());
		// One switch mutes both sound and music and writes both preferences. Tile 1 shows the off
		// state.
		tap(menu.soundMenu);
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		assertTrue(SFXManager.isSoundMuted());
		assertTrue(SFXManager.isMusicMuted());
		// The default is true, so false shows that the preference was written.
		assertFalse(GameData.gamePreferences.getBoolean("musicswitch", true));
		assertFalse(GameData.gamePreferences.getBoolean("soundswitch", true));

		controller.pause().stop().destroy();
		// A new activity reads the muted state back from the preferences.
		menu = startToMenu();
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());

		tap(menu.soundMenu);
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertFalse(SFXManager.isSoundMuted());
		assertTrue(GameData.gamePreferences.getBoolean("musicswitch", false));
	}

	@Test
	public void musicPausesWithTheActivityAndResumesOnlyWhenNotMuted() throws Exception {
		startToMenu();
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());

		// Muted before the pause, so the resume must not restart the music. It is unmuted again
		// because SFXManager's state is static and outlives the test.
		SFXManager.setMusicMuted(true);
		controller.pause().resume();
		assertFalse(music().isPlaying());
		SFXManager.setMusicMuted(false);
	}

	@Test
	public void effectsPlayAtTheirRateAndVolumeOnlyWhileSoundIsOn() throws Exception {
		startToMenu();
		final Sound coin = staticField(SFXManager.class, "sCoinSound");
		coin.stop();
		SFXManager.setSoundMuted(true);
		SFXManager.playsCoinSound(1.5f, 0.5f);
		assertFalse(coin.isPlaying());
		SFXManager.setSoundMuted(false);
		SFXManager.playsCoinSound(1.5f, 0.5f);
		assertTrue(coin.isPlaying());
		assertEquals(1.5f, coin.getRate(), 0);
		assertEquals(0.5f, coin.getVolume(), 0);
	}

	@Test
	public void shareSendsTheBestScoreAndTheStoreLink() {
		final MainMenuScene menu = startToMenu();
		// Set after the menu is shown: the share text reads the best score when the button is
		// tapped.
		GameData.getInstance().bestscore = 321;
		tap(menu.sharebutton);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("SHARE FUNNY GAME", send.getStringExtra(Intent.EXTRA_SUBJECT));
		final String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("My best score is 321"));
		assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.madhighway"));
	}

	@Test
	public void exitBoardSlidesInAndOutAndItsPromoOpensTheStore() throws Exception {
		final MainMenuScene menu = startToMenu();
		final ADboard board = field(menu, "mADboard");
		final Sprite dim = field(board, "menuBKSprite");
		final Sprite exitBoard = field(board, "menuBoardSprite");
		tap(menu.exitbutton);
		frames(1100);
		assertTrue(ADboard.isexitmenushowed);
		assertEquals(400, dim.getY(), 0);
		assertEquals(exitBoard.getHeight() * 0.5f + 150, exitBoard.getY(), 0.01f);
		// Shown board: the dim layer centred at 400 and the board 150 above the camera's bottom
		// edge.
		assertEquals(650, board.getY(), 0.01f);

		tap((Entity) board.getFirstChild());
		final int index = field(board, "index");
		final Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// index starts at 1, so 1 maps to 'a'.
		assertEquals("market://details?id=com.example.title" + (char) ('a' + index - 1), view.getDataString());

		back();
		frames(1100);
		assertFalse(ADboard.isexitmenushowed);
		assertEquals(-exitBoard.getHeight() * 0.5f, exitBoard.getY(), 0.01f);
		assertEquals(0, board.getY(), 0.01f);
	}

	@Test
	@SuppressWarnings("removal")
	public void quitButtonEndsTheProcess() throws Exception {
		final MainMenuScene menu = startToMenu();
		final ADboard board = field(menu, "mADboard");
		// Back on the menu opens the exit board that holds the quit button.
		back();
		frames(1100);
		final SecurityManager old = System.getSecurityManager();
		// Turns System.exit into an exception so that the test JVM keeps running. checkPermission
		// allows everything else, including putting the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int pStatus) {
				throw new SecurityException("exit " + pStatus);
			}

			@Override
			public void checkPermission(final Permission pPermission) {
			}
		});
		try {
			tap((Entity) field(board, "menuYesSprite"));
			fail("the quit button did not exit");
		} catch (final SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Slides the board out again: its shown flag is static and outlives this test.
		menu.onBackKeyPressed();
	}
}
