package com.ralnovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start under Robolectric, its host here; not a test, so the plain test command skips it.
 * It does the host's part only: it opens the launcher's activity and prints its rows. -Drow=N taps
 * row N and opens the screen that the tap asked for; -Dplay=S then taps play and lets S seconds
 * pass. Robolectric's player decodes no file, so -Dduration gives the track's length in ms. Each
 * screen printed is also written as a PNG under target/.
 *
 * mvn -q test -Dtest=AppStart -Drow=12 -Dplay=3
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The default of 180000 ms is three minutes. Every source gets this length, because the
		// player reads no file.
		int duration = Integer.getInteger("duration", 180000);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration, 0));

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity launcher = open(launch);
		ListView list = (ListView) launcher.findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(i + "  " + list.getItemAtPosition(i));
		}
		save(launcher, "launcher");

		// Without -Drow, only the launcher is printed and saved.
		Integer row = Integer.getInteger("row");
		if (row == null) {
			return;
		}
		// The row must be below list.getCount(). The tap only records the intent that the launcher
		// asked to start, and open() builds that activity.
		shadowOf(list).performItemClick(row);
		Activity screen = open(shadowOf(launcher).getNextStartedActivity());
		print(screen.getWindow().getDecorView());
		save(screen, "row-" + row);

		Integer play = Integer.getInteger("play");
		if (play == null) {
			return;
		}
		screen.findViewById(R.id.playpause).performClick();
		// Idling the main looper for S seconds runs the screen's queued updates as if that much
		// time had passed.
		ShadowLooper.idleMainLooper(play, TimeUnit.SECONDS);
		System.out.println("\n--- after " + play + " s of playing ---");
		print(screen.getWindow().getDecorView());
		SeekBar seekbar = (SeekBar) screen.findViewById(R.id.seekBar1);
		System.out.println("seek bar: " + seekbar.getProgress() + " of " + seekbar.getMax());
		save(screen, "row-" + row + "-play");
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component, since the activity class is loaded from that
		// name.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Prints only TextViews, in depth-first child order. Other leaf views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}

	private static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap throws when the width or height is zero, so this relies on setup() having
		// laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target/ folder must already exist, or FileOutputStream throws.
		String path = "target/appstart-" + name + ".png";
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("(screen written to " + path + ")");
	}
}
