package com.ralnovan;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen: lists the prayers of SongRhymeActivity and then those of SongPoemActivity,
 * and opens the one tapped with its index in its own table as "position".
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rows are the rhyme headings first, then the poem headings, and onListItemClick relies on
		// this order.
		int rhymes = SongRhymeActivity.heading.length;
		String[] titles = new String[rhymes + SongPoemActivity.heading.length];
		System.arraycopy(SongRhymeActivity.heading, 0, titles, 0, rhymes);
		System.arraycopy(SongPoemActivity.heading, 0, titles, rhymes, SongPoemActivity.heading.length);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent;
		// Rows below the rhyme count belong to SongRhymeActivity and keep their index.
		if (position < SongRhymeActivity.heading.length) {
			intent = new Intent(this, SongRhymeActivity.class);
		} else {
			intent = new Intent(this, SongPoemActivity.class);
			// Converts the row into an index within SongPoemActivity.heading; with 11 rhymes, row
			// 11 opens poem 0.
			position -= SongRhymeActivity.heading.length;
		}
		intent.putExtra("position", position);
		startActivity(intent);
	}
}
