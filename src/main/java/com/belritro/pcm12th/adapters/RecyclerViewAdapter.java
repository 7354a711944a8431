/*
 * Renders a list of Contents in a RecyclerView, mixing content rows with native express ad rows
 * when the context is a ChaptersActivity. getItemViewType decides per position, onCreateViewHolder
 * inflates the content row or the ad container to match, and onBindViewHolder either moves the
 * position's prebuilt ad view into its container or fills a content row in grid-thumbnail or list
 * style. Ad and content rows both read itemsData at the same position, so the list must hold an
 * entry carrying the ad view at each ad slot. Holders are reused, so content binding resets the
 * download icon and status text first.
 */
package com.belritro.pcm12th.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belritro.pcm12th.R;
import com.belritro.pcm12th.dto.Contents;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int Content_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private ArrayList<Contents> itemsData;
    private Context context;
    private boolean isInternetConnection = false;

    private ViewGroup adCardView;

    public RecyclerViewAdapter(ArrayList<Contents> itemsData, Context context, boolean isInternetConnection) {
        this.itemsData = itemsData;
        this.context = context;
        this.isInternetConnection = isInternetConnection;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;
        if (viewType == Content_ITEM_VIEW_TYPE) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_row_item, parent, false);
            return new ContentsViewHolder(v1);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_express_ad_container, parent, false);
            return new NativeExpressHolder(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {

        // In the chapter list every fifth row (after the first) is an ad slot
        if (context.toString().contains("ChaptersActivity")) {
            // With twelve items, positions 5 and 10 are ads and 0 to 4, 6 to 9 and 11 are content.
            return (position % 5 == 0 && position != 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE : Content_ITEM_VIEW_TYPE;
        } else {
            return Content_ITEM_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != Content_ITEM_VIEW_TYPE) {
            NativeExpressHolder nativeExpressHolder = (NativeExpressHolder) holder;

            NativeExpressAdView adView = itemsData.get(position).getNativeExpressAdView();

            adCardView = (ViewGroup) nativeExpressHolder.itemView;

            // The card is first hidden when the connection flag is set; later it is shown only if
            // the entry has an ad view, its ad has loaded and the flag is set.
            if (isInternetConnection)
                adCardView.setVisibility(View.GONE);

            if (adView != null) {

                // An Android view can have only one parent, so the card is emptied and the ad
                // detached from any card it sat in on an earlier bind before it is added here;
                // adding it while still attached would throw.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                if (itemsData.get(position).isAdLoad() && isInternetConnection) {
                    adCardView.setVisibility(View.VISIBLE);
                    adCardView.addView(adView);
                    // The card itself is marked not clickable, leaving taps to the ad view it
                    // holds.
                    adCardView.setClickable(false);
                } else {
                    adCardView.setVisibility(View.GONE);
                }
            }
        } else {
            ContentsViewHolder contentsViewHolder = (ContentsViewHolder) holder;
            Contents beancontents = itemsData.get(position);
            // Unlike RecyclerViewAd, the title is shown unchanged, ".pdf" included.
            contentsViewHolder.title.setText(beancontents.getTitle());


            // Grid style needs a non-zero thumbnail and a context whose string form, for an
            // activity its class name and hash, lacks ChaptersActivity; in a ChaptersActivity
            // context every content row uses list style.
            if (beancontents.getGridThumbnail() != 0 && !context.toString().contains("ChaptersActivity")) {
                contentsViewHolder.title.setGravity(Gravity.CENTER);
                contentsViewHolder.strip.setVisibility(View.GONE);
                contentsViewHolder.thumbnail.setImageResource(beancontents.getGridThumbnail());
                contentsViewHolder.downloadIcon.setVisibility(View.GONE);
            } else {
                float scale = context.getResources().getDisplayMetrics().density;
                int tabW = context.getResources().getDimensionPixelSize(R.dimen.list_width);

                Log.d("TabDimens", "TabDimens " + tabW);

                // list_width comes already in pixels, e.g. 60dp gives 120 px at density 2.0; at
                // 1 or less the fallback of 70 is scaled by density instead.
                if (tabW > 1) {
                    contentsViewHolder.layout.getLayoutParams().height = tabW;
                } else {
                    contentsViewHolder.layout.getLayoutParams().height = (int) (70 * scale + 0.5f);
                }

                contentsViewHolder.layout.invalidate();
                contentsViewHolder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                contentsViewHolder.thumbnail.setVisibility(View.GONE);

                // A recycled holder starts with its icon back in the frame and no status text.
                // Status 3 marks an item in progress: the icon is removed from its frame and the
                // downloading text shown.
                if (contentsViewHolder.downloadIcon.getParent() == null)
                    contentsViewHolder.frameLayout.addView(contentsViewHolder.downloadIcon);
                contentsViewHolder.downloadText.setVisibility(View.GONE);
                if (beancontents.getStatus() == 3) {
                    contentsViewHolder.downloadIcon.clearAnimation();
                    contentsViewHolder.downloadIcon.clearFocus();
                    contentsViewHolder.downloadIcon.setVisibility(View.GONE);
                    contentsViewHolder.downloadIcon.invalidate();
                    contentsViewHolder.frameLayout.removeView(contentsViewHolder.downloadIcon);
                    contentsViewHolder.downloadText.setVisibility(View.VISIBLE);
                    contentsViewHolder.downloadText.invalidate();
                    contentsViewHolder.downloadText.setText("डाउनलोड हो रहा है...");
                }

                // For a status-3 item the icon was just detached, so making it visible here leaves
                // it off screen.
                if (!beancontents.isDownload() && (beancontents.getGridThumbnail() == 0)) {
                    contentsViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                } else {
                    // A downloaded item swaps any in-progress text for the start-reading text; an
                    // undownloaded item with a thumbnail, reachable here only in a
                    // ChaptersActivity context, is left with the icon hidden and no text.
                    if (beancontents.isDownload()) {
                        contentsViewHolder.downloadText.setVisibility(View.VISIBLE);
                        contentsViewHolder.downloadText.setText("पढ़ना शुरू करें");
                    }
                    contentsViewHolder.downloadIcon.clearAnimation();
                    contentsViewHolder.downloadIcon.clearFocus();
                    contentsViewHolder.downloadIcon.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (itemsData != null)
            return itemsData.size();
        return 0;
    }


    /**
     * Caches the content row's views once per inflated row; keeping the icon reference lets a
     * later bind put it back into the frame after a status-3 bind removed it.
     */
    private class ContentsViewHolder extends RecyclerView.ViewHolder {
        public TextView title, downloadText;
        public ImageView thumbnail;
        public TextView strip;
        private ImageView downloadIcon;
        public LinearLayout layout;
        public LinearLayout container;
        public FrameLayout frameLayout;

        public ContentsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            downloadText = view.findViewById(R.id.downloadText);
            strip = view.findViewById(R.id.strip);
            thumbnail = view.findViewById(R.id.thumbnail);
            downloadIcon = view.findViewById(R.id.downloadButton);
            layout = view.findViewById(R.id.layout);
            frameLayout = view.findViewById(R.id.frame);

        }
    }

    /**
     * The ad row needs no view lookups; binding works on its root itemView, which is the ad
     * container.
     */
    private class NativeExpressHolder extends RecyclerView.ViewHolder {

        NativeExpressHolder(View view) {
            super(view);
        }
    }

}
