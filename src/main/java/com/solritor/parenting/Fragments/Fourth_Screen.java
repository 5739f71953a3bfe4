/*
 * Wraps the activity_main layout as a fragment: onCreateView inflates it without attaching it to
 * the container and returns it, with no listeners or data.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solritor.parenting.R;

public class Fourth_Screen extends Fragment {

    /**
     * Factory that returns a new instance with no arguments bundle set.
     */
    public static Fourth_Screen newInstance() {
        Fourth_Screen fragment = new Fourth_Screen();
        return fragment;
    }
    Button next;
    Fragment selectedFragment = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_main, container, false);

    }
}
