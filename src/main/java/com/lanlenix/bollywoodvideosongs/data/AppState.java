package com.lanlenix.bollywoodvideosongs.data;

import com.lanlenix.bollywoodvideosongs.model.VideoItem;

import java.util.ArrayList;

/**
 * The selection shared between the screens.
 */
public class AppState {

	public static String videoId = "";
	public static String playlistId = "";
	public static boolean fromFavorites;
	// The player grid's entries, ad rows included, in the grid's order
	public static ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
}
