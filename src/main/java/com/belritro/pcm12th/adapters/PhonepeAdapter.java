/*
 * Binds a list of BeanPhonepe items to RecyclerView rows inflated from the share-apps row layout.
 * onCreateViewHolder inflates a row and caches its views in MyViewHolder, onBindViewHolder fills
 * the title from the item at that position and loads one fixed drawable through Picasso into the
 * icon, and getItemCount reports the list's size.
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
import com.belritro.pcm12th.dto.BeanPhonepe;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhonepeAdapter extends RecyclerView.Adapter<PhonepeAdapter.MyViewHolder> {

    Context context;
    private List<BeanPhonepe> beanPhonepeList;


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


    public PhonepeAdapter(Context context, List<BeanPhonepe> beanPhonepeList) {
        this.beanPhonepeList = beanPhonepeList;
        this.context = context;

    }

    @Override
    public PhonepeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_share_apps, parent, false);

        return new PhonepeAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhonepeAdapter.MyViewHolder holder, int position) {
        BeanPhonepe beancontents = beanPhonepeList.get(position);
        holder.tv_app_name.setText(beancontents.getTitle());

        // Every row gets the same bundled icon, with the loading drawable shown until Picasso sets
        // it.
        Picasso.with(context).load(R.drawable.icon_code).placeholder(R.drawable.loading).into(holder.iv_app_name);

    }

    @Override
    public int getItemCount() {
        return beanPhonepeList.size();
    }
}
