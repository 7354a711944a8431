/*
 * Renders a list of Contents as rows from one row layout, with no ad rows, in either a
 * grid-thumbnail style or a list style with download state. onCreateViewHolder always inflates the
 * same layout into a ContentsViewHolder, and getItemViewType always reports the content type.
 * onBindViewHolder picks the style per item from its thumbnail resource and the hosting context,
 * then sets the download icon and status text from the item's status and download flag. Since
 * holders are reused, the list branch resets the icon and text before applying each item's state.
 */
package com.belritro.pcm12th.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;

public class RecyclerViewAd extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int Content_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private ArrayList<Contents> itemsData;
    private Context context;
    private boolean isInternetConnection = false;

    private ViewGroup adCardView;

    public RecyclerViewAd(ArrayList<Contents> itemsData, Context context, boolean isInternetConnection) {
        this.itemsData = itemsData;
        this.context = context;
        this.isInternetConnection = isInternetConnection;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_row_item1, parent, false);
        return new ContentsViewHolder(v1);
    }

    @Override
    public int getItemViewType(int position) {

        return Content_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType never returns anything else, so every position takes this branch.
        if (getItemViewType(position) == Content_ITEM_VIEW_TYPE) {
            ContentsViewHolder contentsViewHolder = (ContentsViewHolder) holder;
            Contents beancontents = itemsData.get(position);
            // Every ".pdf" in the title becomes a space, so "Chapter 1.pdf" shows as "Chapter 1 ".
            contentsViewHolder.title.setText(beancontents.getTitle().replace(".pdf", " "));


            // A non-zero thumbnail gives the grid style unless the context's string form, which
            // for an activity includes its class name, contains ChaptersActivity1; in that context
            // every item takes the list style.
            if (beancontents.getGridThumbnail() != 0 && !context.toString().contains("ChaptersActivity1")) {
                // The inner layout that the list style sizes is hidden, leaving the thumbnail
                // image.
                contentsViewHolder.layout.setVisibility(View.GONE);
                contentsViewHolder.thumbnail.setImageResource(beancontents.getGridThumbnail());
            } else {

                // list_width comes already in pixels, e.g. 60dp gives 120 px at density 2.0; a
                // value of 1 or less falls back to 70, scaled by density to 140 px.
                float scale = context.getResources().getDisplayMetrics().density;
                int tabW = context.getResources().getDimensionPixelSize(R.dimen.list_width);
                if (tabW > 1) {
                    contentsViewHolder.layout.getLayoutParams().height = tabW;
                } else {
                    contentsViewHolder.layout.getLayoutParams().height = (int) (70 * scale + 0.5f);
                }

                contentsViewHolder.layout.invalidate();
                // Made visible again in case this holder was last bound in grid style, which hides
                // it.
                contentsViewHolder.layout.setVisibility(View.VISIBLE);
                contentsViewHolder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                contentsViewHolder.thumbnail.setVisibility(View.GONE);

                // A recycled holder starts with its icon back in the frame and no status text.
                // Status 3 shows the in-progress text and detaches the download icon from the
                // frame.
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

                // A not-yet-downloaded item with no thumbnail shows the icon; for a status-3 item
                // the icon is detached at this point, so it stays off screen.
                if (!beancontents.isDownload() && (beancontents.getGridThumbnail() == 0)) {
                    contentsViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                } else {
                    // A downloaded item replaces any in-progress text with the start-reading text;
                    // an item that is not downloaded but has a thumbnail, which here means one
                    // bound in a ChaptersActivity1 context, ends with the icon hidden and no text.
                    if (beancontents.isDownload()) {
                        contentsViewHolder.downloadText.setVisibility(View.VISIBLE);
                        contentsViewHolder.downloadText.setText("पढ़ना प्रारंभ करें");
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
        // A null list counts as empty.
        if (itemsData != null)
            return itemsData.size();
        return 0;
    }


    /**
     * Holds the row's views, looked up once per inflated row; the icon is kept here so it can be
     * re-added to its frame after a status-3 bind removed it.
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

}
