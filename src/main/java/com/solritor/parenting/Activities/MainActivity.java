package com.solritor.parenting.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solritor.parenting.Fragments.UpdatedLogin;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;

/**
 * Launcher: a stored login session goes straight to AfterSplashScreen, otherwise the entry screen
 * with Login and Sign up is shown.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.checkLogin();
        // With a stored session this launcher closes itself, so it is not left under the next
        // screen.
        if (sessionManager.isLoggedIn()) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, UpdatedLogin.newInstance()).commit();
        }
    }
}
