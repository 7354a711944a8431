/*
 * Inflates a layout chosen when the fragment is created. newInstance stores the layout resource id
 * in the argument bundle and onCreateView reads it back, so the framework can rebuild the same
 * page later from those arguments.
 */
package com.belritro.pcm12th.app_intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProductTourFragment extends Fragment {
    static final String LAYOUT_ID="layoutid";




    public ProductTourFragment() {
        // Required empty public constructor
    }


    /**
     * Use this instead of the empty constructor, because onCreateView expects the LAYOUT_ID
     * argument; without it the lookup falls back to -1.
     */
    public static ProductTourFragment newInstance(int layoutResId){
        ProductTourFragment productTour=new ProductTourFragment();
        Bundle args=new Bundle();
        args.putInt(LAYOUT_ID,layoutResId);
        productTour.setArguments(args);
        return productTour;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(LAYOUT_ID,-1),container,false);
    }



}
