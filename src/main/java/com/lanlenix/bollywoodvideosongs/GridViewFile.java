/*
 * Plays AppState.videoId in a YouTube player and lists below it, in a grid, the videos of the
 * section whose first video carries AppState.playlistId. onCreate starts the player, then reads
 * every section through Playlist and hands the matching one to VideoListAdapter.
 * onInitializationSuccess keeps the player, and a grid tap looks its position up in
 * AppState.videos and loads that id into the kept player.
 */
package com.lanlenix.bollywoodvideosongs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanlenix.bollywoodvideosongs.adapter.VideoListAdapter;
import com.lanlenix.bollywoodvideosongs.data.AppState;
import com.lanlenix.bollywoodvideosongs.data.Playlist;
import com.lanlenix.bollywoodvideosongs.model.VideoCategory;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;

import java.util.ArrayList;

/**
 * The player: plays AppState.videoId above a grid of the videos of playlist AppState.playlistId.
 */
public class GridViewFile extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Set only by onInitializationSuccess; grid taps load videos through it.
	 */
	private YouTubePlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);

		((YouTubePlayerView) findViewById(R.id.youtube_player)).initialize("YOUR_YOUTUBE_API_KEY", this);

		ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
		// A section with no videos makes get(0) throw. With no match the grid stays empty, and if
		// several sections match, the last one wins.
		for (VideoCategory section : new Playlist().getSections(this)) {
			if (section.getVideos().get(0).getPlaylistId().equals(AppState.playlistId)) {
				videos = section.getVideos();
			}
		}

		GridView grid = findViewById(R.id.grid_videos);
		grid.setAdapter(new VideoListAdapter(this, videos));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// AppState.videos follows the grid's positions; an ad row has an empty id
				String videoId = AppState.videos.get(position).getVideoId();

				// An ad row's empty id leaves both the playing video and AppState.videoId as they
				// were.
				if (!videoId.equals("")) {
					AppState.videoId = videoId;
					player.loadVideo(videoId);
				}
			}
		});
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;
		player.loadVideo(AppState.videoId);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		//Player failed to start!
	}
}
