/*
 * Robolectric tests of sign-up step 1, step 2 and the OTP screen, plus the helpers the other test
 * classes build on. stepOne, register, toOtp and verified each extend the one before, so
 * verified(newMobile()) walks from launch to a signed-in session. pick and pickDate press popup
 * entries and date picker buttons as a user would. newMobile gives a ten-digit number on each call
 * so that registrations do not collide in the Backend.
 */
package com.solritor.parenting.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.Complete_SignUp;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Backend;

import static com.solritor.parenting.AppHost.click;
import static com.solritor.parenting.AppHost.launch;
import static com.solritor.parenting.AppHost.shown;
import static com.solritor.parenting.AppHost.text;
import static com.solritor.parenting.AppHost.type;
import static com.solritor.parenting.AppHost.waitFor;
import static com.solritor.parenting.AppHost.waitForToast;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Sign-up step 1, step 2 and the OTP check, against the backend stand-in
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    static String newMobile() {
        // Takes the nanosecond clock modulo 10^9 and pads it to nine digits after a leading 9; for
        // example 1234567 becomes 9001234567.
        return "9" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    /** Picks the menu entry with this title, as a tap on it in the shown popup does. */
    static void pick(PopupMenu popup, String title) {
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        // A missing title fails the test and names the entry that was sought.
        throw new AssertionError("no entry " + title);
    }

    /** Sets the latest date picker to the date and presses its OK button. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate followed by the positive button fires the dialog's date-set listener; idling
        // lets any posted work finish.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Fills step 1 from the entry screen and goes on to step 2. */
    static AppCompatActivity stepOne() throws Exception {
        final AppCompatActivity activity = launch();
        click(activity, R.id.sign_up_button);
        final Sign_Up signUp = (Sign_Up) shown(activity);
        type(activity, R.id.nam_1, "Asha Rao");
        click(activity, R.id.cal_button);
        pickDate(2010, Calendar.JANUARY, 1);
        // Gender is written straight into Sign_Up's static field instead of being tapped.
        Sign_Up.gender_string = "Female";
        // The state list comes from the Backend, so the test waits for its three entries; the city
        // list then loads for the picked state.
        waitFor(() -> signUp.state_popup.getMenu().size() == 3);
        click(activity, R.id.spn_state);
        pick(signUp.state_popup, "Karnataka");
        waitFor(() -> signUp.city_popup.getMenu().size() == 3);
        click(activity, R.id.spn_city);
        pick(signUp.city_popup, "Mysuru");
        click(activity, R.id.signup_nxt1);
        return activity;
    }

    /** Fills step 2 with a valid form for this mobile and registers. */
    static void register(AppCompatActivity activity, String mobile) {
        type(activity, R.id.mail_1, "Asha.Rao@Mail.School-2.co.in");
        type(activity, R.id.mob_1, mobile);
        // Password and confirmation match and meet the six-character minimum that step 2 enforces.
        type(activity, R.id.pass_1, "secret1");
        type(activity, R.id.conf_pass, "secret1");
        click(activity, R.id.signup_button);
    }

    /** Registers this mobile through the sign-up screens, up to the OTP screen. */
    static AppCompatActivity toOtp(String mobile) throws Exception {
        final AppCompatActivity activity = stepOne();
        register(activity, mobile);
        waitFor(() -> shown(activity) instanceof EnterOTP);
        return activity;
    }

    /** Registers this mobile and types the OTP the stand-in issued; gives the signed-in screen. */
    static AppCompatActivity verified(String mobile) throws Exception {
        AppCompatActivity activity = toOtp(mobile);
        // Backend.otpOf gives the code the Backend issued for this number, so the typed OTP is the
        // right one.
        type(activity, R.id.otp, Backend.otpOf(mobile));
        click(activity, R.id.otp_button);
        final SessionManager session = new SessionManager(activity);
        // Returns once the session reports a login.
        waitFor(() -> session.isLoggedIn());
        return activity;
    }

    @Test
    public void stepOneChecksLoadsPlacesAndFillsAge() throws Exception {
        final AppCompatActivity activity = launch();
        click(activity, R.id.sign_up_button);
        final Sign_Up signUp = (Sign_Up) shown(activity);
        click(activity, R.id.signup_nxt1);
        // Next on an empty form stops at the name check first.
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());

        waitFor(() -> signUp.state_popup.getMenu().size() == 3);
        // Karnataka comes first in the order the Backend lists the states.
        assertEquals("Karnataka", signUp.state_popup.getMenu().getItem(0).getTitle().toString());
        click(activity, R.id.spn_state);
        pick(signUp.state_popup, "Maharashtra");
        waitFor(() -> signUp.city_popup.getMenu().size() == 3);
        assertEquals("Pune", signUp.city_popup.getMenu().getItem(1).getTitle().toString());
        // Picking a state writes Sign_Up.state_string.
        assertEquals("Maharashtra", Sign_Up.state_string);

        click(activity, R.id.cal_button);
        pickDate(2010, Calendar.JANUARY, 1);
        // The button shows the date with dashes, while dobserverpath keeps it with slashes; since
        // the first day of the year has always passed, the age is the plain year difference.
        assertEquals("01-01-2010", text(activity.findViewById(R.id.cal_button)));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2010), text(activity.findViewById(R.id.age_1)));
        assertEquals("01/01/2010", Sign_Up.dobserverpath);

        Sign_Up.gender_string = "Male";
        type(activity, R.id.nam_1, "Ravi Kumar");
        click(activity, R.id.spn_city);
        pick(signUp.city_popup, "Pune");
        // With name, gender, state, city and date all set, Next moves to Complete_SignUp.
        click(activity, R.id.signup_nxt1);
        assertTrue(shown(activity) instanceof Complete_SignUp);
    }

    @Test
    public void stepTwoChecksAndRegisters() throws Exception {
        AppCompatActivity activity = stepOne();
        assertTrue(shown(activity) instanceof Complete_SignUp);
        String mobile = newMobile();
        type(activity, R.id.mob_1, mobile);
        // A password under six characters is rejected on the spot.
        type(activity, R.id.pass_1, "abc");
        click(activity, R.id.signup_button);
        assertEquals("Enter Minimum 6 Characters", ShadowToast.getTextOfLatestToast());

        register(activity, mobile);
        waitFor(() -> shown(activity) instanceof EnterOTP);
        // EnterOTP receives the issued code in its arguments under OTP.
        assertEquals(Backend.otpOf(mobile), shown(activity).getArguments().getString("OTP"));

        // A second sign-up with the same number is turned away and stays on step 2.
        AppCompatActivity again = stepOne();
        register(again, mobile);
        waitForToast("Mobile number already registered");
        assertTrue(shown(again) instanceof Complete_SignUp);
    }

    @Test
    public void otpIsCheckedResentAndVerified() throws Exception {
        final String mobile = newMobile();
        final AppCompatActivity activity = toOtp(mobile);
        final EnterOTP enterOTP = (EnterOTP) shown(activity);
        final String first = Backend.otpOf(mobile);

        // Chooses a code that surely differs from the issued one: 000000, or 111111 when 000000 is
        // the issued code.
        type(activity, R.id.otp, "000000".equals(first) ? "111111" : "000000");
        click(activity, R.id.otp_button);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong OTP also starts the vibrator.
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        click(activity, R.id.resnd1);
        // The wait covers both the Backend issuing a new code and the screen storing it; after
        // that, the first code is expected to fail.
        waitFor(() -> !Backend.otpOf(mobile).equals(first) && Backend.otpOf(mobile).equals(enterOTP.otpForVerify));
        type(activity, R.id.otp, first);
        click(activity, R.id.otp_button);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());

        SessionManager session = new SessionManager(activity);
        // No login exists until the right OTP is entered.
        assertFalse(session.isLoggedIn());
        type(activity, R.id.otp, Backend.otpOf(mobile));
        click(activity, R.id.otp_button);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(session.isLoggedIn());
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast());
        assertFalse(session.getRegId("userId").equals("eng"));
    }
}
