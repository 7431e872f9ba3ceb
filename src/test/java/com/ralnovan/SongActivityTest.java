package com.ralnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs of the prayer screen, run for both activities. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SongActivityTest {

	static final int TRACK_MS = 65000;

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> activities() {
		return Arrays.asList(new Object[][] { { "SongRhymeActivity", 2 }, { "SongPoemActivity", 1 } });
	}

	private final String name;
	private final int position;
	private Activity activity;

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
		activity = Robolectric.buildActivity(type, intent).setup().get();
	}

	private String[] table(String field) throws Exception {
		return (String[]) activity.getClass().getField(field).get(null);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePrayerAtPosition() throws Exception {
		assertEquals(table("heading")[position], text(R.id.heading));
		String lyrics = table("lyrics")[position];
		assertEquals(lyrics.replace("<br>", "\n"), text(R.id.songyrics));
		assertFalse(text(R.id.songyrics).contains("<"));
	}
}
