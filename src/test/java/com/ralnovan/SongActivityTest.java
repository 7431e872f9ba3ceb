/*
 * Drives one prayer screen per parameter row through Robolectric. Each run builds the activity
 * with a "position" extra and fakes a track of known length. It reads the activity's private
 * fields by reflection and then checks the text shown, play and pause, progress tracking, seeking,
 * the back transition and release of the player.
 */
package com.ralnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs of the prayer screen, run for both activities. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SongActivityTest {

	/**
	 * 65000 ms is one minute and five seconds, which the end timer shows as "01.05".
	 */
	static final int TRACK_MS = 65000;

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> activities() {
		// Each row gives the activity's simple class name in com.ralnovan and the table index
		// passed as "position".
		return Arrays.asList(new Object[][] { { "SongRhymeActivity", 2 }, { "SongPoemActivity", 1 } });
	}

	private final String name;
	private final int position;
	/**
	 * Kept so that a test can later drive the activity through pause, stop and destroy.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	/**
	 * Captured once in setup, so it still refers to the player after the activity's own field is
	 * cleared.
	 */
	private MediaPlayer player;

	public SongActivityTest(String name, int position) {
		this.name = name;
		this.position = position;
	}

	@Before
	public void open() throws Exception {
		// Robolectric's player decodes no file; it is told the track's length instead.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		Class<? extends Activity> type = Class.forName("com.ralnovan." + name).asSubclass(Activity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("position", position);
		controller = Robolectric.buildActivity(type, intent).setup();
		activity = controller.get();
		player = (MediaPlayer) field("mediaPlayer");
	}

	private Object field(String field) throws Exception {
		// getDeclaredField looks only at the activity's own class, so the name must match a field
		// declared there or NoSuchFieldException is thrown.
		java.lang.reflect.Field f = activity.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(activity);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int icon() {
		// Compares drawables by the resource id they were created from, which the shadow records.
		return shadowOf(((ImageView) activity.findViewById(R.id.playpause)).getDrawable()).getCreatedFromResId();
	}

	private void tapPlay() {
		activity.findViewById(R.id.playpause).performClick();
	}

	private void touchSeekBar(SeekBar bar, int progress) {
		// The progress is set before the down event, so whatever the activity does on touch reads
		// the new value.
		bar.setProgress(progress);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void showsThePrayerAtPosition() throws Exception {
		assertEquals(((String[]) field("heading"))[position], text(R.id.heading));
		String lyrics = ((String[]) field("lyrics"))[position];
		// The test expects each "<br>" in the stored lyrics to be shown as a line break and no
		// markup to remain.
		assertEquals(lyrics.replace("<br>", "\n"), text(R.id.songyrics));
		assertFalse(text(R.id.songyrics).contains("<"));
		assertTrue(((InterstitialAd) field("interstitial")).isLoaded());
	}

	@Test
	public void playAndPause() {
		assertEquals(R.drawable.play_btn, icon());
		tapPlay();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause_btn, icon());
		assertEquals("01.05", text(R.id.endtimer));

		tapPlay();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_btn, icon());
		// After pausing, the test expects an animation on the start timer.
		assertNotNull(activity.findViewById(R.id.starttimer).getAnimation());
	}

	@Test
	public void followsPlaybackToTheEnd() {
		tapPlay();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBar1);
		assertEquals(TRACK_MS, bar.getMax());
		// The bar is updated every 100 ms.
		assertEquals(player.getCurrentPosition(), bar.getProgress(), 100);
		assertEquals("00.03", text(R.id.starttimer));

		// Idling for the full track length lets the fake player reach its end, so the test expects
		// playback to stop and the play icon to come back.
		ShadowLooper.idleMainLooper(TRACK_MS, TimeUnit.MILLISECONDS);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_btn, icon());
	}

	@Test
	public void seeksOnlyWhilePlaying() {
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBar1);
		tapPlay();
		tapPlay();
		int pausedAt = player.getCurrentPosition();
		// The player is paused here, so a touch on the bar is expected to leave its position
		// unchanged.
		touchSeekBar(bar, 30000);
		ShadowLooper.idleMainLooper();
		assertEquals(pausedAt, player.getCurrentPosition());

		tapPlay();
		touchSeekBar(bar, 40000);
		ShadowLooper.idleMainLooper();
		// Once playing, the same touch moves the player to the bar's progress.
		assertEquals(40000, player.getCurrentPosition());
	}

	@Test
	public void backSlidesOut() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.rightin, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.rightout, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void leavingReleasesThePlayer() throws Exception {
		tapPlay();
		// One second of playing leaves a progress update queued on the main looper.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Pause and play again before the queued update runs.
		tapPlay();
		tapPlay();
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// The field is read again rather than taken from player, to see that the activity dropped
		// its reference.
		assertNull(field("mediaPlayer"));
		// A progress update left queued would now fail on the released player.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}
}
