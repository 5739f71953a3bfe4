/*
 * Robolectric tests of Settings, its About Us, terms and My Account entries, and logout.
 * settingsEntriesAndLogout uses the fixed user 1, while myAccountLoadsChecksAndUpdates registers a
 * fresh user through SignUpTest so its profile can be changed, then reads what was stored by
 * calling GetUserDetails over plain HTTP through details. The profile test runs in order: load,
 * state and city popups, the name check, birth date and age, the text update, then the picture
 * upload.
 */
package com.solritor.parenting.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.solritor.parenting.Activities.MainActivity;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Scanner;

import static com.solritor.parenting.AppHost.back;
import static com.solritor.parenting.AppHost.click;
import static com.solritor.parenting.AppHost.shown;
import static com.solritor.parenting.AppHost.signedIn;
import static com.solritor.parenting.AppHost.text;
import static com.solritor.parenting.AppHost.type;
import static com.solritor.parenting.AppHost.waitFor;
import static com.solritor.parenting.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Settings, About Us, My Account and logout, for a user registered in the stand-in
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Registers and verifies a new user through the sign-up screens; gives its id. */
    static String registeredUserId() throws Exception {
        // Signs up and verifies a new mobile, then reads the userId the session saved.
        return new SessionManager(SignUpTest.verified(SignUpTest.newMobile())).getRegId("userId");
    }

    /** The user's details as the stand-in's GetUserDetails gives them. */
    static JSONObject details(String id) throws Exception {
        // Posts the id wrapped in objUser as JSON and returns the reply's user object, without
        // going through the app's Volley queue.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://prod-api.example/api/Auth/GetUserDetails").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("objUser", new JSONObject().put("Id", id)).toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \\A delimiter makes Scanner read the whole reply as one token.
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("user");
        }
    }

    static AppCompatActivity settings(String userId) throws Exception {
        AppCompatActivity activity = signedIn(userId);
        click(activity, R.id.settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        return activity;
    }

    @Test
    public void settingsEntriesAndLogout() throws Exception {
        final AppCompatActivity activity = settings("1");
        click(activity, R.id.about_us);
        assertTrue(shown(activity) instanceof About_Us_Fragment);
        waitFor(() -> text(activity.findViewById(R.id.abt_text1)).startsWith("We help parents"));
        back(activity);
        assertTrue(shown(activity) instanceof SettingsFragment);

        click(activity, R.id.terms_of_use);
        // The terms entry is checked by its status argument TS and by the text in terms_text.
        assertEquals("TS", shown(activity).getArguments().getString("status"));
        waitFor(() -> text(activity.findViewById(R.id.terms_text)).startsWith("By using this app"));
        back(activity);
        assertTrue(shown(activity) instanceof SettingsFragment);

        click(activity, R.id.my_account);
        assertTrue(shown(activity) instanceof Setting_Account_Fragment);
        back(activity);
        assertTrue(shown(activity) instanceof SettingsFragment);

        click(activity, R.id.logout);
        // Logout clears the session at once, with no wait, and starts MainActivity.
        assertFalse(new SessionManager(activity).isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myAccountLoadsChecksAndUpdates() throws Exception {
        String id = registeredUserId();
        final AppCompatActivity activity = settings(id);
        click(activity, R.id.my_account);
        final Setting_Account_Fragment account = (Setting_Account_Fragment) shown(activity);
        // The profile fields fill in after the details reply, so the name is polled.
        waitFor(() -> text(activity.findViewById(R.id.name1)).equals("Asha Rao"));
        assertEquals("01-01-2010", text(activity.findViewById(R.id.cal_button1)).trim());
        assertEquals("Mysuru", text(activity.findViewById(R.id.city_1)));

        // The state popup is filled only after its reply (three states), and picking Delhi loads a
        // city list of one.
        waitFor(() -> account.state_popup.getMenu().size() == 3);
        click(activity, R.id.state_1);
        SignUpTest.pick(account.state_popup, "Delhi");
        waitFor(() -> account.city_popup.getMenu().size() == 1);
        click(activity, R.id.city_1);
        SignUpTest.pick(account.city_popup, "New Delhi");

        // An empty name is rejected on the spot with a toast.
        type(activity, R.id.name1, "");
        click(activity, R.id.update_profile);
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());

        // A birth date that tells the month-then-day rule from a day-only one (except on 31 December).
        Calendar birth = Calendar.getInstance();
        // Example: going 20 years back and then one month forward gives a birthday still ahead
        // this year, so the expected age is 19.
        birth.add(Calendar.YEAR, -20);
        int age = 20;
        if (birth.get(Calendar.MONTH) < Calendar.DECEMBER) {
            birth.add(Calendar.MONTH, 1);
            age = 19;
        } else {
            // In December a month forward would cross into the next year, so the birthday moves to
            // the last day of October, already past, and the age stays 20.
            birth.set(Calendar.MONTH, Calendar.OCTOBER);
            birth.set(Calendar.DAY_OF_MONTH, 31);
        }
        click(activity, R.id.cal_button1);
        SignUpTest.pickDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        // The age field is asserted straight after the pick, with no wait.
        assertEquals(String.valueOf(age), text(activity.findViewById(R.id.age_1)));

        type(activity, R.id.name1, "Asha Rao Kumar");
        click(activity, R.id.update_profile);
        waitForToast("Profile updated");
        // Reads the stored record back to confirm that name, city and age reached the server and
        // that no picture was sent yet.
        JSONObject stored = details(id);
        assertEquals("Asha Rao Kumar", stored.getString("FullName"));
        assertEquals("New Delhi", stored.getString("City"));
        assertEquals(String.valueOf(age), stored.getString("Age"));
        assertEquals("", stored.getString("ProfilePic"));

        final Uri picture = Uri.parse("content://pictures/flash2.png");
        // Robolectric serves this content Uri from a PNG file on disk.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picture,
                () -> { try { return new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/images/flash2.png"))); } catch (Exception e) { throw new RuntimeException(e); } });
        // The storage permission is granted beforehand, since add_image is expected to start a
        // chooser at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.add_image);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Answers the chooser as if this picture was picked.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        // Clears the earlier Profile updated toast; without this, waitForToast would pass on it at
        // once.
        ShadowToast.reset();
        click(activity, R.id.update_profile);
        waitForToast("Profile updated");
        String pic = details(id).getString("ProfilePic");
        // The stored picture path must point to the profile images folder and be fetchable, with
        // at least one byte read.
        assertTrue(pic.startsWith("http://dev-api.example/Images/profile/"));
        try (InputStream image = new URL(pic).openStream()) {
            assertTrue(image.read() >= 0);
        }
    }
}
