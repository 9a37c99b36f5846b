/*
 * Backs a ListView of videos that has a favorite toggle on each row and a native ad row before
 * every fifth video. The constructor builds the padded list, marks ad rows with an empty video id,
 * and copies the list into AppState.videos so that other code sees the same positions. getView
 * builds either an ad row, whose views VideoAdListener fills when an ad arrives, or a video row
 * with its thumbnail and its favorite state read from the Playlist store. Favorite taps find their
 * video through the position stored in the button's tag, and ad taps use the shared adDetails
 * field.
 */
package com.lanlenix.bollywoodvideosongs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanlenix.bollywoodvideosongs.R;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;
import com.lanlenix.bollywoodvideosongs.data.AppState;
import com.lanlenix.bollywoodvideosongs.data.Playlist;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Videos and ad placeholders in display order; favorite tags and AppState.videos use these
	 * same positions.
	 */
	private List<VideoItem> videos;
	private Context context;
	private StartAppAd startAppAd;
	private StartAppNativeAd nativeAdLoader;

    /**
     * Views of the ad row built most recently; each VideoAdListener copies them when it is
     * constructed.
     */
    private ImageView adImageView = null;
    /**
     * First ad of the last successful load, shared by the ad listener and both click listeners; it
     * is null until an ad arrives.
     */
    private NativeAdDetails adDetails = null;
    private TextView adTitleView = null;

	/**
	 * Favorites store; isFavorite queries it with the adapter's context, and each toggle writes to
	 * it with the clicked view's context.
	 */
	private Playlist favoriteStore;

	public VideoListAdapter(Context context, ArrayList<VideoItem> items) {
		 inflater = LayoutInflater.from(context);
		 this.context = context;

		 videos  = new ArrayList<VideoItem>();
		 favoriteStore = new Playlist();

		// Seven items become ad, v0 to v4, ad, v5, v6, which is nine entries; an empty input gives
		// an empty list with no ad row.
		for (int a = 0; a < items.size(); a++) {

			// An ad entry goes before videos 0, 5, 10, ...
			if (a%5 == 0) {
				videos.add(new VideoItem("", "", ""));
			}

			VideoItem item = items.get(a);

			// Each entry is a new VideoItem built from the source item's id, title and playlist
			// id.
			videos.add(new VideoItem(item.getVideoId(),
					item.getTitle(),
					item.getPlaylistId()));
		}

		// Keep a copy in the shared state
		AppState.videos.clear();
		// Clearing first means AppState.videos holds only this adapter's list, ad placeholders
		// included.
		AppState.videos.addAll(videos);

		startAppAd = new StartAppAd(context);
		nativeAdLoader = new StartAppNativeAd(context);
	}

	public class VideoViewHolder {
		ToggleButton favoriteButton;
		TextView title;
		YouTubeThumbnailView thumbnail;
	}

	@Override
	public int getCount() {

			return videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; the rows are looked up in videos by position inside this class.
		return null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View cacheView, ViewGroup parent) {

		// cacheView is not used; every call inflates a new row and creates a new holder.
		VideoViewHolder holder = new VideoViewHolder();
		View view = inflater.inflate(R.layout.listview_videoimage, null);

		// An empty video id marks an ad row.
		if (videos.get(index).getVideoId().equals("")) {

			// The ad views of the row being bound are kept in fields, and the VideoAdListener made
			// for this row fills those in when an ad arrives.
			adImageView = view.findViewById(R.id.imgFreeApp);
			adTitleView = view.findViewById(R.id.txtFreeApp);

			if (adImageView != null) {
				adImageView.setOnClickListener(new AdImageClickListener());
			}

			if (adTitleView != null) {
				adTitleView.setOnClickListener(new AdTitleClickListener());
			}

			NativeAdPreferences prefs = new NativeAdPreferences()
					.setAdsNumber(5)  // Load 5 ads at a time.
					.setAutoBitmapDownload(true)
					.setPrimaryImageSize(6);

			// The listener is created after the fields above are set, so it captures this row's ad
			// views.
			nativeAdLoader.loadAd(prefs, new VideoAdListener());
			
			return view;

		} else {

			final VideoItem video = videos.get(index);

			holder.favoriteButton = view.findViewById(R.id.imgbtnFavorite);
			holder.title = view.findViewById(R.id.title);
			holder.thumbnail = view.findViewById(R.id.thumbnailVideo);

			holder.title.setText(video.getTitle());
			// The tag holds the row position as text; FavoriteClickListener parses it back to find
			// the video.
			holder.favoriteButton.setTag(index + "");

			// isFavorite reads the whole favorites list from the store for each video row it
			// builds.
			if (isFavorite(video)) {
				holder.favoriteButton.setChecked(true);
				holder.favoriteButton.setBackgroundResource(R.drawable.favourite_icon_48);

			} else {
				holder.favoriteButton.setChecked(false);
				holder.favoriteButton.setBackgroundResource(R.drawable.favourite_icon_white_48);
			}

			holder.favoriteButton.setOnClickListener(new FavoriteClickListener());

            final ThumbnailLoadedListener listener = new ThumbnailLoadedListener();

            // Initialization is asynchronous; on success the loader is pointed at this row's
            // video, and on failure the thumbnail is left as it was.
            holder.thumbnail.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                    loader.setVideo(video.getVideoId());
                    loader.setOnThumbnailLoadedListener(listener);
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                    //Thumbnail failed to load!
                }
            });

			return view;
		}
	}

	//Determines if the video is in the favorites
	public boolean isFavorite(VideoItem video) {

		// A null list from the store is treated like an empty one, so the answer is false.
		List<VideoItem> favoriteVideos = favoriteStore.getFavorites(context);

		if (favoriteVideos != null) {
			for (VideoItem favVideo : favoriteVideos) {

				// Matching uses VideoItem.equals.
				if (favVideo.equals(video))
					return true;
			}
		}

		return false;
	}

	//Click listener for the favorite toggle button
	class FavoriteClickListener implements View.OnClickListener {

        @Override
		public void onClick(View view) {

			// The view passed in is the toggle itself, found again by its own id.
			final ToggleButton favBtn = view.findViewById(R.id.imgbtnFavorite);

			Integer index = Integer.valueOf(favBtn.getTag().toString());
			
			// A ToggleButton has already flipped its checked state when onClick runs, so checked
			// means the video was just added and unchecked means it was removed.
			if (favBtn.isChecked()) {
				
				favoriteStore.addFavorite(view.getContext(), videos.get(index));
				favBtn.setBackgroundResource(R.drawable.favourite_icon_48);

			} else {
				
				favoriteStore.removeFavorite(view.getContext(), videos.get(index));
				favBtn.setBackgroundResource(R.drawable.favourite_icon_white_48);
			}		
	   }
	}

	//Thumbnail listener to load new thumbnails
	class ThumbnailLoadedListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
		public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason reason) {
			
		}

        @Override
		public void onThumbnailLoaded(YouTubeThumbnailView videoThumbnail, String thumbnail) {
			// The thumbnail view becomes visible only after a thumbnail has loaded.
			videoThumbnail.setVisibility(View.VISIBLE);
		}
	}


    /**
     * Fills the views of the ad row that made this request.
     */
    class VideoAdListener implements AdEventListener {

        /**
         * Copied at construction, so a later ad row that overwrites the outer fields does not
         * redirect this reply.
         */
        private ImageView adImageView = VideoListAdapter.this.adImageView;
        private TextView adTitleView = VideoListAdapter.this.adTitleView;

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure only the title view shows an error text; the image is left unchanged.
            if (adTitleView != null) {
                adTitleView.setText(R.string.errorLoadingAd);
            }
        }

        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = nativeAdLoader.getNativeAds();    // get NativeAds list
            // Only the first ad is used; when none arrive, adDetails keeps any ad an earlier load
            // stored.
            if (ads.size() > 0){
                adDetails = ads.get(0);
            }

            if (adDetails == null) {
                return;
            }

            adDetails.sendImpression(context);

            // Both views must exist before either is enabled and filled.
            if (adImageView != null && adTitleView != null) {

                adImageView.setEnabled(true);
                adTitleView.setEnabled(true);

                adImageView.setImageBitmap(adDetails.getImageBitmap());
                adTitleView.setText(adDetails.getTitle());
            }
        }

    }

    /**
     * Sends a click for the ad in adDetails and ignores taps made before any ad has arrived.
     */
    class AdImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (adDetails == null) {
                return;
            }

            adDetails.sendClick(context);
        }
    }

    /**
     * Does the same as AdImageClickListener, for taps on the ad's title.
     */
    class AdTitleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (adDetails == null) {
                return;
            }

            adDetails.sendClick(context);
        }
    }
}
