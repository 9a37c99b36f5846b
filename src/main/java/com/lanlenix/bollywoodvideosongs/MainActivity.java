/*
 * Shows the home screen: a vertical RecyclerView whose SectionListAdapter gets every section
 * Playlist reads from the data file and places an ad slot after every two sections, as
 * HomeScreenTest checks (seven rows for five sections).
 */
package com.lanlenix.bollywoodvideosongs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanlenix.bollywoodvideosongs.adapter.SectionListAdapter;
import com.lanlenix.bollywoodvideosongs.data.Playlist;

/**
 * The launcher: the home list of video sections.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		RecyclerView sectionList = findViewById(R.id.recycler_view);
		sectionList.setLayoutManager(new LinearLayoutManager(this));
		sectionList.setAdapter(new SectionListAdapter(this, new Playlist().getSections(this)));
	}
}
