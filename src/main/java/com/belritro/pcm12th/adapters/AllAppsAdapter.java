/*
 * Binds a list of AppCard rows to RecyclerView items inflated from one layout. Each bind sets the
 * title and loads the logo from the local file path in the thumbnail, or falls back to a
 * placeholder. It also attaches a click that opens the card's link through an ACTION_VIEW intent.
 */
package com.belritro.pcm12th.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritro.pcm12th.R;
import com.belritro.pcm12th.dto.AppCard;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per app: its title and its downloaded logo; a tap opens the app's link.
 */
public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AppViewHolder> {

    /**
     * Used both to load images and to start the link intent; no new-task flag is set, so it must
     * be an Activity.
     */
    private Context context;
    /**
     * Held by reference, so changes the caller makes show up after it notifies the adapter.
     */
    private ArrayList<AppCard> appCards;

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_app_name;
        public ImageView iv_app_name;

        public AppViewHolder(View view) {
            super(view);
            tv_app_name = view.findViewById(R.id.tv_app_name);
            iv_app_name = view.findViewById(R.id.iv_app_name);
        }
    }

    public AllAppsAdapter(ArrayList<AppCard> appCards, Context context) {
        this.appCards = appCards;
        this.context = context;
    }

    @Override
    public AllAppsAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_share_apps, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AllAppsAdapter.AppViewHolder holder, int position) {
        final AppCard appCard = appCards.get(position);
        holder.tv_app_name.setText(appCard.getTitle());
        // A null thumbnail means no logo file is recorded, so the placeholder is set directly;
        // while Picasso reads an existing file it shows the same placeholder.
        if (appCard.getThumbnail() != null) {
            Picasso.with(context).load(new File(appCard.getThumbnail())).placeholder(R.drawable.loading).into(holder.iv_app_name);
        } else {
            holder.iv_app_name.setImageResource(R.drawable.loading);
        }
        // Holders are reused, so the listener is replaced on every bind to point at the card now
        // in this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appCard.getAppLink()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appCards.size();
    }
}
