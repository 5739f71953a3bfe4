/*
 * Shows the add_profile layout as a static screen: the fragment inflates it and attaches no
 * listeners, state or network calls.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solritor.parenting.R;

public class AddProfileFragment extends Fragment {
    /**
     * Factory that returns a new instance with no arguments bundle set.
     */
    public static AddProfileFragment newInstance() {
        AddProfileFragment fragment = new AddProfileFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.add_profile, container, false);
    }
}
