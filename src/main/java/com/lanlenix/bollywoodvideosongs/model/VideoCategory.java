package com.lanlenix.bollywoodvideosongs.model;

import java.util.ArrayList;

/**
 * A titled section of videos on the home screen.
 */
public class VideoCategory {

	private String title;
	private ArrayList<VideoItem> videos;

	public VideoCategory(String title, ArrayList<VideoItem> videos) {
		this.title = title;
		this.videos = videos;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<VideoItem> getVideos() {
		return videos;
	}
}
