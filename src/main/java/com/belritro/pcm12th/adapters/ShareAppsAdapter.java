/*
 * Shows BeanShareApp items as RecyclerView rows from the share-apps row layout: MyViewHolder looks
 * up the name text, icon and container once per inflated row, onBindViewHolder copies the item's
 * title into the text and has Picasso load one bundled drawable into the icon, and getItemCount
 * sizes the list from the held list.
 */
package com.belritro.pcm12th.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belritro.pcm12th.R;
import com.belritro.pcm12th.dto.BeanShareApp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShareAppsAdapter extends RecyclerView.Adapter<ShareAppsAdapter.MyViewHolder> {

    Context context;
    private List<BeanShareApp> beanShareAppList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_app_name;
        public ImageView iv_app_name;
        public LinearLayout ll_main;

        public MyViewHolder(View view) {
            super(view);
            tv_app_name = view.findViewById(R.id.tv_app_name);
            iv_app_name = view.findViewById(R.id.iv_app_name);
            ll_main = view.findViewById(R.id.ll_main);
        }

    }


    /**
     * The list is kept by reference and must be non-null, since getItemCount calls size on it
     * directly.
     */
    public ShareAppsAdapter(Context context, List<BeanShareApp> beanShareAppList) {
        this.beanShareAppList = beanShareAppList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_share_apps, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BeanShareApp beancontents = beanShareAppList.get(position);
        holder.tv_app_name.setText(beancontents.getTitle());

        // The icon is the same drawable for each row; the loading drawable fills the slot until
        // the load completes.
        Picasso.with(context).load(R.drawable.icon_code).placeholder(R.drawable.loading).into(holder.iv_app_name);

    }

    @Override
    public int getItemCount() {
        return beanShareAppList.size();
    }
}
