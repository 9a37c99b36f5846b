/*
 * Reads the home sections from the raw JSON resource and keeps the favourites as one JSON string
 * in private SharedPreferences. getSections expects a top-level array of objects with title,
 * playlistId and a videos array of objects with id and title. addFavorite and removeFavorite each
 * read the whole favourites list, change it and write it back whole through save. Malformed JSON
 * in either store turns into an unchecked IllegalStateException.
 */
package com.lanlenix.bollywoodvideosongs.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlenix.bollywoodvideosongs.R;
import com.lanlenix.bollywoodvideosongs.model.VideoCategory;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The home sections from res/raw/playlists.json, and the favourites, kept in SharedPreferences.
 */
public class Playlist {

	/**
	 * Serves both as the preferences file name and as the key inside that file.
	 */
	private static final String FAVORITES = "favorites";

	// Each section of the data file gives its playlist id to all of its videos
	public ArrayList<VideoCategory> getSections(Context context) {
		ArrayList<VideoCategory> sections = new ArrayList<VideoCategory>();

		try (Scanner in = new Scanner(context.getResources().openRawResource(R.raw.playlists), "UTF-8")) {
			// The \A delimiter makes next() return the whole file as one token; an empty file
			// throws NoSuchElementException.
			JSONArray data = new JSONArray(in.useDelimiter("\\A").next());

			for (int s = 0; s < data.length(); s++) {
				JSONObject section = data.getJSONObject(s);
				JSONArray videos = section.getJSONArray("videos");
				ArrayList<VideoItem> items = new ArrayList<VideoItem>();

				for (int v = 0; v < videos.length(); v++) {
					JSONObject video = videos.getJSONObject(v);
					items.add(new VideoItem(video.getString("id"), video.getString("title"), section.getString("playlistId")));
				}
				sections.add(new VideoCategory(section.getString("title"), items));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return sections;
	}

	public List<VideoItem> getFavorites(Context context) {
		List<VideoItem> favorites = new ArrayList<VideoItem>();

		try {
			// Each favourite is stored as [videoId, title, playlistId]
			JSONArray saved = new JSONArray(preferences(context).getString(FAVORITES, "[]"));

			for (int i = 0; i < saved.length(); i++) {
				JSONArray video = saved.getJSONArray(i);
				favorites.add(new VideoItem(video.getString(0), video.getString(1), video.getString(2)));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return favorites;
	}

	public void addFavorite(Context context, VideoItem video) {
		List<VideoItem> favorites = getFavorites(context);

		// contains goes by VideoItem.equals, which compares video ids only, so adding an id
		// already saved keeps the first entry's title and playlist.
		if (!favorites.contains(video)) {
			favorites.add(video);
		}
		save(context, favorites);
	}

	public void removeFavorite(Context context, VideoItem video) {
		List<VideoItem> favorites = getFavorites(context);

		favorites.remove(video);
		save(context, favorites);
	}

	private void save(Context context, List<VideoItem> favorites) {
		JSONArray saved = new JSONArray();

		for (VideoItem video : favorites) {
			saved.put(new JSONArray(Arrays.asList(video.getVideoId(), video.getTitle(), video.getPlaylistId())));
		}
		// apply updates the in-memory preferences at once and writes to disk later, so the next
		// getFavorites already sees the change.
		preferences(context).edit().putString(FAVORITES, saved.toString()).apply();
	}

	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(FAVORITES, Context.MODE_PRIVATE);
	}
}
