/*
 * Robolectric tests of the home screen as MainActivity shows it. They check row order and titles
 * with ad slots, ad images and tap reporting through the ad stub, and thumbnails that appear only
 * once the stub loader's posted result runs. They also check that a card tap writes the card's own
 * video and playlist to AppState and opens GridViewFile. Rows and cards are reached as laid-out
 * views, so each test depends on them being on screen.
 */
package com.lanlenix.bollywoodvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenix.bollywoodvideosongs.adapter.SectionListAdapter;
import com.lanlenix.bollywoodvideosongs.adapter.VideoCardAdapter;
import com.lanlenix.bollywoodvideosongs.adapter.VideoListAdapter;
import com.lanlenix.bollywoodvideosongs.data.AppState;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The large screen lets all seven rows and their cards be laid out, which row and texts need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h2000dp")
public class HomeScreenTest {

	private MainActivity activity;
	private RecyclerView sectionList;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		sectionList = activity.findViewById(R.id.recycler_view);
	}

	private View row(int position) {
		// findViewHolderForAdapterPosition gives null for a row that isn't laid out, so row then
		// throws NullPointerException.
		return sectionList.findViewHolderForAdapterPosition(position).itemView;
	}

	// The section's title, then its cards' titles
	private List<String> texts(int position) {
		List<String> texts = new ArrayList<>();
		texts.add(((TextView) row(position).findViewById(R.id.itemTitle)).getText().toString());
		RecyclerView cards = row(position).findViewById(R.id.recycler_view_list);
		// Counts laid-out cards only, not the adapter's items.
		for (int i = 0; i < cards.getChildCount(); i++) {
			texts.add(((TextView) cards.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
		}
		return texts;
	}

	static long clicks() {
		// The ad stub logs each sendClick under the tag StartApp as "click: " plus the title, next
		// to "impression: " lines, which the prefix filter leaves out; PlayerScreenTest reuses
		// this count.
		return ShadowLog.getLogsForTag("StartApp").stream().filter(log -> log.msg.startsWith("click")).count();
	}

	@Test
	public void launchShowsSectionsWithAnAdSlotBeforeEverySecond() {
		// Five sections plus two ad slots: sections at 0 and 1, a slot at 2, sections at 3 and 4,
		// a slot at 5, and a section at 6.
		assertEquals(7, sectionList.getAdapter().getItemCount());
		assertEquals(Arrays.asList("Romantic Songs", "Romantic Song 1", "Romantic Song 2", "Romantic Song 3",
				"Romantic Song 4", "Romantic Song 5", "Romantic Song 6"), texts(0));
		assertEquals(Arrays.asList("Dance Hits", "Dance Hit 1", "Dance Hit 2", "Dance Hit 3"), texts(1));
		// An ad slot shows an empty title and no cards.
		assertEquals(Arrays.asList(""), texts(2));
		assertEquals("Old Classics", texts(3).get(0));
		assertEquals("Sad Songs", texts(4).get(0));
		assertEquals(Arrays.asList(""), texts(5));
		assertEquals(Arrays.asList("Party Songs", "Party Song 1", "Party Song 2"), texts(6));
	}

	@Test
	public void adSlotsShowTheAdAndReportTaps() {
		for (int position = 0; position < 7; position++) {
			ImageView ad = row(position).findViewById(R.id.imgFreeApp);
			if (position == 2 || position == 5) {
				assertNotNull(ad.getDrawable());
			} else {
				assertNull(ad.getDrawable());
			}
		}
		row(5).findViewById(R.id.imgFreeApp).performClick();
		row(2).findViewById(R.id.imgFreeApp).performClick();
		assertEquals(2, clicks());

		// The ad slot's holder reused for a section shows no ad
		((SectionListAdapter) sectionList.getAdapter()).onBindViewHolder(
				(SectionListAdapter.SectionViewHolder) sectionList.findViewHolderForAdapterPosition(2), 3);
		// Rebinding slot 2's holder for section position 3 clears the ad image, and a later tap on
		// it adds no click.
		assertNull(((ImageView) row(2).findViewById(R.id.imgFreeApp)).getDrawable());
		row(2).findViewById(R.id.imgFreeApp).performClick();
		assertEquals(2, clicks());
	}

	@Test
	public void thumbnailsTurnVisibleOnlyOnceLoaded() {
		ArrayList<VideoItem> videos = new ArrayList<>(Arrays.asList(new VideoItem("a1", "A", "PLa")));
		VideoCardAdapter cards = new VideoCardAdapter(activity, videos);
		VideoCardAdapter.VideoCardViewHolder card = cards.onCreateViewHolder(sectionList, 0);
		cards.onBindViewHolder(card, 0);
		View cardThumbnail = card.itemView.findViewById(R.id.youtube_thumbnail);
		// Position 1, because the list adapter keeps position 0 for an ad row, which puts the one
		// video at 1.
		View rowThumbnail = new VideoListAdapter(activity, videos).getView(1, null, new GridView(activity))
				.findViewById(R.id.thumbnailVideo);

		assertEquals(View.INVISIBLE, cardThumbnail.getVisibility());
		assertEquals(View.INVISIBLE, rowThumbnail.getVisibility());
		// Runs the loader's posted result, which makes both thumbnails visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, cardThumbnail.getVisibility());
		assertEquals(View.VISIBLE, rowThumbnail.getVisibility());
	}

	@Test
	public void tappedCardOpensThePlayerWithItsOwnPlaylist() {
		AppState.fromFavorites = true;
		RecyclerView cards = row(1).findViewById(R.id.recycler_view_list);
		// Child 1 of the Dance Hits row is the card of Dance Hit 2, id dance02.
		cards.getChildAt(1).performClick();

		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(GridViewFile.class.getName(), opened.getComponent().getClassName());
		assertEquals("dance02", AppState.videoId);
		assertEquals("PLdance", AppState.playlistId);
		assertFalse(AppState.fromFavorites);

		// Cards of two playlists in one list: the first card keeps its own
		VideoCardAdapter adapter = new VideoCardAdapter(activity, new ArrayList<>(Arrays.asList(
				new VideoItem("a1", "A", "PLa"), new VideoItem("b1", "B", "PLb"))));
		VideoCardAdapter.VideoCardViewHolder first = adapter.onCreateViewHolder(sectionList, 0);
		adapter.onBindViewHolder(first, 0);
		// Binding a second card of another playlist after the first means a click that read the
		// last bound item would report b1 and PLb.
		adapter.onBindViewHolder(adapter.onCreateViewHolder(sectionList, 0), 1);
		first.itemView.performClick();
		assertEquals("a1", AppState.videoId);
		assertEquals("PLa", AppState.playlistId);
	}
}
