/*
 * Shows one category's videos as cards in a horizontal list, loads each card's YouTube thumbnail,
 * and opens GridViewFile when a card is tapped. Binding copies a VideoItem's title, id and
 * playlist id into the holder. The tap handler reads them back from the holder and writes them
 * into the shared AppState before starting the activity, so the next screen finds the tapped video
 * there.
 */
package com.lanlenix.bollywoodvideosongs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenix.bollywoodvideosongs.GridViewFile;
import com.lanlenix.bollywoodvideosongs.R;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;
import com.lanlenix.bollywoodvideosongs.data.AppState;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.VideoCardViewHolder> {

	private Context context;
	/**
	 * Kept as passed in, not copied; a null list gives zero items through getItemCount.
	 */
	private ArrayList<VideoItem> videos;

	public VideoCardAdapter(Context context, ArrayList<VideoItem> videos) {

		this.videos = videos;
		this.context = context;

	}

	public class VideoCardViewHolder extends RecyclerView.ViewHolder {
		protected TextView title;
		/**
		 * Holds the video id as text; the click handler reads the id back from this view, not from
		 * the VideoItem.
		 */
		protected TextView videoIdView;
		// The playlist id of the card bound to this holder
		String playlistId = "";
		/**
		 * This field initializer runs after super(view), so itemView is already set when
		 * findViewById is called.
		 */
		YouTubeThumbnailView thumbnail = itemView.findViewById(R.id.youtube_thumbnail);
	
		public VideoCardViewHolder(View view) {
			super(view);
			this.title = view.findViewById(R.id.tvTitle);
			this.videoIdView = view.findViewById(R.id.tvgetVideoId);

			// The listener is attached once per holder and reads playlistId and the id text at tap
			// time, so it follows whichever card was bound last.
			view.setOnClickListener(new View.OnClickListener() {
	            @Override
				public void onClick(View clicked) {
					  // We clicked a video.
	                AppState.videoId = videoIdView.getText().toString();
					AppState.playlistId = playlistId;
					AppState.fromFavorites = false;
					  
					  // AppState is written first so the values are in place before GridViewFile
					  // starts.
					  clicked.getContext().startActivity(new Intent(clicked.getContext(), GridViewFile.class));
	            }
			});
		}
	}

	@Override
	public VideoCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public VideoCardViewHolder createHolder(ViewGroup viewGroup, int i) {

		View itemView  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);

		return new VideoCardViewHolder(itemView);
	}

	public void bindHolder(VideoCardViewHolder holder, int i) {
		final VideoItem video = videos.get(i);

		holder.title.setText(video.getTitle());
		holder.videoIdView.setText(video.getVideoId());

		holder.playlistId = video.getPlaylistId();

            final String id = video.getVideoId();

        final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener = new CardThumbnailListener();

            // Each bind starts a new asynchronous initialization; on success the loader gets this
            // card's video id, and a failure leaves the thumbnail as it was.
            holder.thumbnail.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                    loader.setVideo(id);
                    loader.setOnThumbnailLoadedListener(listener);
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                    //Thumbnail failed to load!
                }
            });
	}

	@Override
	public int getItemCount() {
		return (null != videos ? videos.size() : 0);
	}

    @Override
    public void onBindViewHolder(VideoCardViewHolder videoCardViewHolder, int i) {
        bindHolder(videoCardViewHolder, i);
    }

    //Thumbnail listener to load new thumbnails
    class CardThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
        public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason reason) {
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView videoThumbnail, String thumbnail) {
            // The thumbnail view becomes visible only after a thumbnail has loaded; an error
            // leaves its visibility unchanged.
            videoThumbnail.setVisibility(View.VISIBLE);
        }
    }
}
