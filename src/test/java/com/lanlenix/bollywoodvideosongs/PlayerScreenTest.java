/*
 * Robolectric tests of GridViewFile opened on romance02 of PLromance. They cover what the stub
 * player shows, the grid's rows with ad rows at 0 and 6, video taps and ad-row taps, and a
 * favourite toggle that outlasts a re-opened screen. They also check that ad rows show the stub ad
 * and report taps, that ad views ignore taps before an ad arrives, and that they show an error
 * when loading fails.
 */
package com.lanlenix.bollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanlenix.bollywoodvideosongs.adapter.SectionListAdapter;
import com.lanlenix.bollywoodvideosongs.adapter.VideoListAdapter;
import com.lanlenix.bollywoodvideosongs.data.AppState;
import com.lanlenix.bollywoodvideosongs.data.Playlist;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h2000dp")
public class PlayerScreenTest {

	private GridViewFile activity;
	private GridView grid;

	@Before
	public void open() {
		// onCreate reads these two values, so they are set before the activity is built; tests
		// call open again to rebuild the screen with fresh views.
		AppState.videoId = "romance02";
		AppState.playlistId = "PLromance";
		activity = Robolectric.buildActivity(GridViewFile.class).setup().get();
		grid = activity.findViewById(R.id.grid_videos);
	}

	private String playing() {
		// The stub player is a TextView whose text is the last loaded id.
		return ((TextView) activity.findViewById(R.id.youtube_player)).getText().toString();
	}

	private ToggleButton favorite(int position) {
		// The grid child index equals the adapter position here, because all eight rows are laid
		// out.
		return grid.getChildAt(position).findViewById(R.id.imgbtnFavorite);
	}

	private void assertShown(boolean favorite, ToggleButton button) {
		assertEquals(favorite, button.isChecked());
		assertEquals(favorite ? R.drawable.favourite_icon_48 : R.drawable.favourite_icon_white_48,
				shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void playsTheStoredVideoAndListsItsPlaylistWithAdRows() {
		assertEquals("romance02", playing());
		List<String> ids = new ArrayList<>();
		for (VideoItem video : AppState.videos) {
			ids.add(video.getVideoId());
		}
		// One ad row, five videos, another ad row, then the sixth video.
		assertEquals(Arrays.asList("", "romance01", "romance02", "romance03", "romance04", "romance05", "", "romance06"), ids);
		assertEquals(8, grid.getChildCount());
		assertEquals("Romantic Song 3", ((TextView) grid.getChildAt(3).findViewById(R.id.title)).getText().toString());

		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals("romance03", playing());
		assertEquals("romance03", AppState.videoId);
		// Position 6 is an ad row with an empty id, so romance03 keeps playing.
		grid.performItemClick(grid.getChildAt(6), 6, 6);
		assertEquals("romance03", playing());
	}

	@Test
	public void favouriteToggleLastsAcrossStoresAndScreens() {
		assertShown(false, favorite(1));
		favorite(1).performClick();
		List<VideoItem> favorites = new Playlist().getFavorites(activity);
		assertEquals(1, favorites.size());
		assertEquals("Romantic Song 1", favorites.get(0).getTitle());

		// Builds a new activity, whose toggles are read back from the stored favourites.
		open();
		assertShown(true, favorite(1));
		assertShown(false, favorite(2));
		favorite(1).performClick();
		assertTrue(new Playlist().getFavorites(activity).isEmpty());

		open();
		assertShown(false, favorite(1));
	}

	@Test
	public void adRowsShowTheAdAndReportTaps() {
		for (int position : new int[] {0, 6}) {
			TextView title = grid.getChildAt(position).findViewById(R.id.txtFreeApp);
			ImageView image = grid.getChildAt(position).findViewById(R.id.imgFreeApp);
			assertEquals("Sponsored app 1", title.getText().toString());
			assertTrue(title.isEnabled() && image.isEnabled());
			assertNotNull(image.getDrawable());
			title.performClick();
			image.performClick();
		}
		// Two ad rows, each tapped on its title and on its image, make four clicks.
		assertEquals(4, HomeScreenTest.clicks());
	}

	@Test
	public void adTapsBeforeAnAdAreIgnoredAndAFailedLoadShowsTheError() {
		SectionListAdapter sections = new SectionListAdapter(activity, new Playlist().getSections(activity));
		SectionListAdapter.SectionViewHolder slot = sections.onCreateViewHolder(grid, 0);
		sections.onBindViewHolder(slot, 2);
		// No looper idle has run since binding, so no ad has arrived and this tap logs nothing.
		slot.itemView.findViewById(R.id.imgFreeApp).performClick();

		ArrayList<VideoItem> videos = new ArrayList<>(Arrays.asList(new VideoItem("a1", "A", "PLa")));
		View row = new VideoListAdapter(activity, videos).getView(0, null, grid);
		row.findViewById(R.id.imgFreeApp).performClick();
		row.findViewById(R.id.txtFreeApp).performClick();
		assertEquals(0, HomeScreenTest.clicks());

		// Without an active network, the stub's load calls onFailedToReceiveAd.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row = new VideoListAdapter(activity, videos).getView(0, null, grid);
		// Runs the posted load, which fails, so the row's ad title shows errorLoadingAd.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.errorLoadingAd), ((TextView) row.findViewById(R.id.txtFreeApp)).getText().toString());
	}
}
