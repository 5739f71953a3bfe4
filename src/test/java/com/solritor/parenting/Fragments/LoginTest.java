/*
 * Robolectric tests of login, forgot password, and the terms and privacy texts reached from
 * sign-up step 2, against the Backend that AppHost starts. Accounts come from SignUpTest's helpers
 * with a fresh mobile number each time, so tests do not clash over one number; registered drains
 * the recorded activity starts so that later startedNext checks see only their own. Started
 * activities are checked by class name from Robolectric's record rather than run.
 */
package com.solritor.parenting.Fragments;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.Complete_SignUp;
import com.solritor.parenting.Activities.MainActivity;
import com.solritor.parenting.Activities.SplashImages;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.solritor.parenting.AppHost.back;
import static com.solritor.parenting.AppHost.click;
import static com.solritor.parenting.AppHost.launch;
import static com.solritor.parenting.AppHost.shown;
import static com.solritor.parenting.AppHost.type;
import static com.solritor.parenting.AppHost.waitFor;
import static com.solritor.parenting.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Login, forgot password, and the terms and privacy texts linked from sign-up
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Registers a new mobile through the sign-up screens, verifying its OTP when asked. */
    static String registered(boolean verified) throws Exception {
        String mobile = SignUpTest.newMobile();
        if (!verified) {
            // Stops at the OTP screen, leaving the number registered but not verified.
            SignUpTest.toOtp(mobile);
            return mobile;
        }
        AppCompatActivity activity = SignUpTest.verified(mobile);
        // Logs out so the later login starts from a signed-out session.
        new SessionManager(activity).logoutUser();
        // Each getNextStartedActivity call removes one recorded intent, so the empty loop runs
        // until the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the sign-up and logout started
        }
        return mobile;
    }

    static AppCompatActivity loginScreen() throws Exception {
        AppCompatActivity activity = launch();
        click(activity, R.id.login_button);
        return activity;
    }

    static void startedNext(final AppCompatActivity activity, Class<?> expected) throws Exception {
        // peek waits without removing the intent, so it is still there for getNextStartedActivity
        // to take and check.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginChecksPasswordAndVerification() throws Exception {
        final String unverified = registered(false);
        String verified = registered(true);

        final AppCompatActivity activity = loginScreen();
        assertTrue(shown(activity) instanceof Sign_In);
        type(activity, R.id.mob_1, verified);
        type(activity, R.id.pass_1, "wrong1");
        click(activity, R.id.login_button);
        waitForToast("Invalid mobile number or password");
        // A failed login keeps Sign_In shown.
        assertTrue(shown(activity) instanceof Sign_In);

        type(activity, R.id.pass_1, "secret1");
        click(activity, R.id.login_button);
        startedNext(activity, AfterSplashScreen.class);
        SessionManager session = new SessionManager(activity);
        assertTrue(session.isLoggedIn());
        // Expects checkRememberMe to give back the empty fallback for this number.
        assertEquals("", session.checkRememberMe(verified, ""));
        session.logoutUser();
        // Logout leads to MainActivity.
        startedNext(activity, MainActivity.class);

        final AppCompatActivity second = loginScreen();
        type(second, R.id.mob_1, unverified);
        type(second, R.id.pass_1, "secret1");
        click(second, R.id.login_button);
        // An unverified number is sent to EnterOTP instead of being signed in, marked with
        // OTP_STATUS L.
        waitFor(() -> shown(second) instanceof EnterOTP);
        assertEquals("L", shown(second).getArguments().getString("OTP_STATUS"));
        // the resend goes to the number being logged in, not the one signed up last
        final String first = Backend.otpOf(unverified);
        click(second, R.id.resnd1);
        // Polls until the Backend has issued a new OTP and the screen holds that same value in
        // otpForVerify.
        waitFor(() -> !first.equals(Backend.otpOf(unverified))
                && Backend.otpOf(unverified).equals(((EnterOTP) shown(second)).otpForVerify));
        type(second, R.id.otp, Backend.otpOf(unverified));
        click(second, R.id.otp_button);
        // Verifying from login leads to SplashImages, while verifying after sign-up leads to
        // AfterSplashScreen.
        startedNext(second, SplashImages.class);
        assertTrue(new SessionManager(second).isLoggedIn());
    }

    @Test
    public void forgotPasswordChecksAndResets() throws Exception {
        String mobile = registered(false);
        final AppCompatActivity activity = loginScreen();
        click(activity, R.id.forgot_pass);
        assertTrue(shown(activity) instanceof ForgotPassword);
        // The empty field is checked on the spot: its toast is asserted without waiting.
        click(activity, R.id.submit_button);
        assertEquals("Enter Your Mobile Number", ShadowToast.getTextOfLatestToast());

        // A number that was never registered gets the not-registered toast and stays on this
        // screen.
        type(activity, R.id.email_1, "9000000001");
        click(activity, R.id.submit_button);
        waitForToast("Mobile number not registered");
        assertTrue(shown(activity) instanceof ForgotPassword);

        // term_1 on this screen opens a chooser; the SENDTO mail intent inside it is checked.
        click(activity, R.id.term_1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@parenting.example", mail.getDataString());

        // The registered number moves on to Thank_You_Fragment, whose login button returns to
        // Sign_In.
        type(activity, R.id.email_1, mobile);
        click(activity, R.id.submit_button);
        waitFor(() -> shown(activity) instanceof Thank_You_Fragment);
        assertEquals("A password reset OTP has been sent", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.login_button);
        assertTrue(shown(activity) instanceof Sign_In);
    }

    @Test
    public void termsAndPrivacyShowTheirTextsAndGoBack() throws Exception {
        // stepOne leaves sign-up step 2 shown, where term_1 and Pri_1 are the terms and privacy
        // links.
        final AppCompatActivity activity = SignUpTest.stepOne();
        click(activity, R.id.term_1);
        assertTrue(shown(activity) instanceof Terms_Condition_Fragment);
        // Both texts load later and use the same terms_text view, so each is told apart by its
        // opening words.
        waitFor(() -> ((TextView) activity.findViewById(R.id.terms_text)).getText().toString().startsWith("By using this app"));
        back(activity);
        assertTrue(shown(activity) instanceof Complete_SignUp);

        click(activity, R.id.Pri_1);
        assertTrue(shown(activity) instanceof Privacy_Policy_Fragment);
        waitFor(() -> ((TextView) activity.findViewById(R.id.terms_text)).getText().toString().startsWith("We keep your name"));
        back(activity);
        assertTrue(shown(activity) instanceof Complete_SignUp);
    }
}
