/*
 * Thanks the user after a password reset; its login button returns to the sign-in screen by
 * popping the back stack.
 */
package com.solritor.parenting.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solritor.parenting.R;

/**
 * Thanks the user after a password reset and returns to the login screen.
 */
public class Thank_You_Fragment extends Fragment {

    public static Thank_You_Fragment newInstance() {
        return new Thank_You_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.thank_you_layout, container, false);
        Button login = view.findViewById(R.id.login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping "signIn" inclusively undoes every transaction from Sign_In.open onward,
                // leaving the sign-in screen showing; if no such entry exists, nothing is popped.
                getFragmentManager().popBackStack("signIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        return view;
    }
}
