/*
 * Launches the app from its launch intent under Robolectric and checks that the launcher lists
 * both prayer tables back to back. It also checks that tapping a row starts the matching screen
 * with the row's index within its own table.
 */
package com.ralnovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void listsAllPrayersAndOpensTheTappedOne() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		ListAdapter rows = main.getListAdapter();
		// The 21 rows are the 11 headings of the first table followed by the 10 of the second, so
		// the second table starts at row 11.
		assertEquals(21, rows.getCount());
		for (int i = 0; i < 11; i++) {
			assertEquals(SongRhymeActivity.heading[i], rows.getItem(i));
		}
		for (int i = 0; i < 10; i++) {
			assertEquals(SongPoemActivity.heading[i], rows.getItem(11 + i));
		}

		// The last row of the first table and the first of the second.
		ShadowListView list = shadowOf(main.getListView());
		list.performItemClick(10);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(SongRhymeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(10, opened.getIntExtra("position", -1));
		// MainActivity subtracts the first table's length from the row, so row 11 becomes 11 - 11
		// = 0 in the second table.
		list.performItemClick(11);
		opened = shadowOf(main).getNextStartedActivity();
		assertEquals(SongPoemActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(0, opened.getIntExtra("position", -1));
	}
}
