/*
 * Turns a list of video categories into a vertical list of rows, each with a title and a
 * horizontal list of video cards, and inserts empty-titled rows as native ad slots. The
 * constructor builds the padded section list once. Binding then either gives a row a
 * VideoCardAdapter for its category or starts a native ad request for an ad row. Ad replies and
 * taps go through the inner listener classes, which share the adapter's adDetails field, so a tap
 * reports the ad that was received last.
 */
package com.lanlenix.bollywoodvideosongs.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenix.bollywoodvideosongs.R;
import com.lanlenix.bollywoodvideosongs.model.VideoCategory;
import com.lanlenix.bollywoodvideosongs.model.VideoItem;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.SectionViewHolder> {

	private Context context;

	/**
	 * Category rows plus ad placeholders in display order; it is filled only in the constructor.
	 */
	private ArrayList<VideoCategory> sections;

	private StartAppAd startAppAd;
	private StartAppNativeAd nativeAdLoader;

    /**
     * Image view of the ad row bound most recently; each SectionAdListener copies it when it is
     * created.
     */
    private ImageView adImageView;
    /**
     * First native ad from the last successful load, shared by the ad listener and the click
     * listener; it is null until an ad arrives.
     */
    private NativeAdDetails adDetails = null;

    // Constructor of this class
	public SectionListAdapter(Context context, ArrayList<VideoCategory> categories) {

		// Store the context
		this.context = context;
		// Store the array list of videos
	    sections = new ArrayList<VideoCategory>();

		// An empty section is inserted before every second section as an ad slot
		for (int section = 0; section < categories.size(); section++) {

			// With five categories the list becomes c0, c1, ad, c2, c3, ad, c4, which is seven
			// rows in all.
			if (section%2 == 0 && section != 0) {
				sections.add(new VideoCategory("", null));
			}

			String categoryTitle = categories.get(section).getTitle();
			ArrayList<VideoItem> videoItems = categories.get(section).getVideos();

			sections.add(new VideoCategory(categoryTitle, videoItems));
		}

		startAppAd = new StartAppAd(context);
		nativeAdLoader = new StartAppNativeAd(context);
	}


	@Override
	public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public SectionViewHolder createHolder(ViewGroup viewGroup, int i) {

		View itemView  = LayoutInflater.from(viewGroup.getContext())
		.inflate(R.layout.list_item, null);

		return new SectionViewHolder(itemView);
	}

	public void bindHolder(SectionViewHolder holder, int i) {

		// Stays null for ad rows, so setAdapter below empties the inner list of a holder reused
		// from a category row.
		VideoCardAdapter adapter = null;

		String text = sections.get(i).getTitle();

		// Any section with an empty title counts as an ad slot, including a real category whose
		// title is empty.
		if (text.equals("")) {

			holder.sectionTitle.setText("");

            // The ad slot being bound gets the ad's picture and taps.
            adImageView = holder.adImage;
            adImageView.setOnClickListener(new SectionAdClickListener());

            // A new load starts every time an ad row is bound, including when the row scrolls back
            // into view.
            nativeAdLoader.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5)  // Load 5 ads at a time.
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(6), new SectionAdListener());

		} else {

			ArrayList<VideoItem> videoList = sections.get(i).getVideos();

			//Set text on the custom view
			holder.sectionTitle.setText(text);

			// A holder reused from an ad slot drops its ad
			holder.adImage.setImageDrawable(null);
			holder.adImage.setOnClickListener(null);

			//Create the adapter for this section's videos
			adapter = new VideoCardAdapter(context, videoList);
		}

		holder.videoList.setHasFixedSize(true);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

		holder.videoList.setLayoutManager(layoutManager);
		holder.videoList.setAdapter(adapter);

		// Turned off so the horizontal inner list does not take part in nested scrolling with the
		// outer list.
		holder.videoList.setNestedScrollingEnabled(false);
	} 

	public class SectionViewHolder extends RecyclerView.ViewHolder {

		protected TextView sectionTitle;
		protected RecyclerView videoList;
		protected ImageView adImage;

		public SectionViewHolder(View v) {
			super(v);

            adImage = v.findViewById(R.id.imgFreeApp);
			sectionTitle = v.findViewById(R.id.itemTitle);
			videoList = v.findViewById(R.id.recycler_view_list);
		}
	}

	@Override
	public int getItemCount() {
		return (null != sections ? sections.size() : 0);
	}

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, int i) {
        bindHolder(sectionViewHolder, i);
    }


    /**
     * Copies the outer adImageView when constructed, so a later bind of another ad row, which
     * overwrites that field, does not change which image this reply fills.
     */
    class SectionAdListener implements AdEventListener {

        // The image of the ad slot that made this request
        private ImageView adImageView = SectionListAdapter.this.adImageView;

        @Override
        public void onFailedToReceiveAd(Ad ad) {
        }

        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first loaded ad is used; if none came back, adDetails keeps any ad an
            // earlier load stored.
            ArrayList<NativeAdDetails> ads = nativeAdLoader.getNativeAds();    // get NativeAds list
            if (ads.size() > 0){
                adDetails = ads.get(0);
            }

            if (adDetails == null) {
                return;
            }

            adDetails.sendImpression(context);

            if (adImageView != null) {
                adImageView.setImageBitmap(adDetails.getImageBitmap());
            }
        }

    }

    /**
     * Reports a click for the ad currently held in adDetails and does nothing before any ad has
     * been received.
     */
    class SectionAdClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (adDetails == null) {
                return;
            }

            adDetails.sendClick(context);
        }
    }
}
