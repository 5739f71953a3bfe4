/*
 * Acts as the signed-in home, with two buttons that replace it in R.id.frame_layout with either
 * the problem-area categories or the settings.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solritor.parenting.R;

/**
 * Signed-in home: opens the problem areas or the settings.
 */
public class secondSplashFragment extends Fragment {

    public static secondSplashFragment newInstance() {
        return new secondSplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_splash_layout, container, false);
        view.findViewById(R.id.problem_areas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(Problem_Area_Categories.newInstance());
            }
        });
        view.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(SettingsFragment.newInstance());
            }
        });
        return view;
    }

    /**
     * Nothing is added to the back stack, so those screens return here by replacing themselves
     * with a new home, as the settings toolbar does.
     */
    void show(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }
}
