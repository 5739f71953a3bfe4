/*
 * Lists the settings entries and sends each tap to its screen through show(), which swaps the
 * content of R.id.frame_layout. Only My Account goes on the back stack, under "MYACCOUNT", so that
 * screen can pop back here; the other entries replace this screen outright. The toolbar arrow goes
 * to the home by a plain replace rather than by popping.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;

/**
 * Settings: My Account, About Us, Terms of Use and Logout.
 */
public class SettingsFragment extends Fragment {
    /**
     * Holds the terms fragment between creating it and attaching its arguments.
     */
    Fragment selectedFragment = null;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_layout, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(secondSplashFragment.newInstance(), null);
            }
        });
        view.findViewById(R.id.my_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(Setting_Account_Fragment.newInstance(), "MYACCOUNT");
            }
        });
        view.findViewById(R.id.about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(About_Us_Fragment.newInstance(), null);
            }
        });
        view.findViewById(R.id.terms_of_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The terms screen is given status "TS" here, while the login screen passes "LT".
                bundle.putString("status", "TS");
                selectedFragment = Terms_Condition_Fragment.newInstance();
                selectedFragment.setArguments(bundle);
                show(selectedFragment, null);
            }
        });
        view.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is left entirely to SessionManager, and this fragment does nothing more
                // after the call.
                new SessionManager(getActivity()).logoutUser();
            }
        });
        return view;
    }

    // Replaces this screen; a back-stack name lets that screen pop back here.
    void show(Fragment fragment, String backStackName) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A null name adds nothing to the back stack, so back from the new screen cannot return
        // here by popping.
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // replace removes this fragment from the container; it is not kept behind the new one.
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }
}
