package com.lanlenix.bollywoodvideosongs.model;

/**
 * One video of a playlist. Two items are equal when their video ids are.
 */
public class VideoItem {

	private String videoId;
	private String title;
	private String playlistId;

	public VideoItem(String videoId, String title, String playlistId) {
		this.videoId = videoId;
		this.title = title;
		this.playlistId = playlistId;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getTitle() {
		return title;
	}

	public String getPlaylistId() {
		return playlistId;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof VideoItem && videoId.equals(((VideoItem) other).videoId);
	}

	@Override
	public int hashCode() {
		return videoId.hashCode();
	}
}
