/*
 * Hosts the signed-in screens in R.id.frame_layout and puts the home fragment there on first
 * creation.
 */
package com.solritor.parenting.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solritor.parenting.Fragments.secondSplashFragment;
import com.solritor.parenting.R;

/**
 * Host of the signed-in screens; starts on the home, secondSplashFragment.
 */
public class AfterSplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the screen that was showing, so
        // replacing it here would send the user back to the home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, secondSplashFragment.newInstance()).commit();
        }
    }
}
