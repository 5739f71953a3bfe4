/*
 * Robolectric tests of MainActivity's start-up: with no stored login it shows UpdatedLogin in
 * frame_layout and moves to Sign_Up when the sign-up button is pressed; with a login already
 * stored it starts AfterSplashScreen and finishes itself.
 */
package com.solritor.parenting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.MainActivity;
import com.solritor.parenting.Fragments.Sign_Up;
import com.solritor.parenting.Fragments.UpdatedLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The launcher's entry screen, and a stored session going straight to the home
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void entryScreenOffersLoginAndSignUp() {
        // Built with an ACTION_MAIN intent, as when the app is opened from the launcher.
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(shown instanceof UpdatedLogin);
        activity.findViewById(R.id.sign_up_button).performClick();
        // The click leads to a fragment transaction that is not run at once, so pending
        // transactions are executed before frame_layout is checked for Sign_Up.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Sign_Up);
    }

    @Test
    public void storedSessionOpensTheHome() {
        // The login is written through the application context before the activity is built, so it
        // is already stored when MainActivity is created.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("secret1", "9876543210");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSplashScreen.class.getName(), next.getComponent().getClassName());
        // Besides starting AfterSplashScreen, MainActivity must have called finish, which is what
        // isFinishing reports.
        assertTrue(activity.isFinishing());
    }
}
