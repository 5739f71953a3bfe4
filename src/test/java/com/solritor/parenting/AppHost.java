package com.solritor.parenting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend stand-in, the app as the launcher starts it, and waiting for replies. */
public class AppHost {

    /** Starts the stand-in (once) and launches MainActivity as the launcher intent does. */
    public static AppCompatActivity launch() throws Exception {
        // The server must be running before the activity sends its first request.
        Backend.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, so the first fragment is already attached.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Volley posts replies to the main looper, so idling it delivers them. The check repeats
        // every 10 ms until the deadline.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    public static void waitForToast(final String text) throws Exception {
        // Only the latest toast counts. An older toast with this text will not match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Fragment shown(AppCompatActivity activity) {
        // Runs any committed but pending replace, so the fragment found is the one now in the
        // frame.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    public static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only sets the text. No click or looper idle follows.
     */
    public static void type(AppCompatActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The back key as the focused root view of the shown screen gets it. */
    public static void back(AppCompatActivity activity) {
        // The key goes to the root view's listener, not to onBackPressed. The shown fragment must
        // have a view.
        View root = shown(activity).getView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    /** Starts AfterSplashScreen for a signed-in user of the stand-in, as the session check does. */
    public static AppCompatActivity signedIn(String userId) throws Exception {
        Backend.start();
        // The session is stored before the activity is built, so it starts signed in.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createLoginSession("secret1", "9123456789");
        session.saveUserId(userId);
        return Robolectric.buildActivity(AfterSplashScreen.class).setup().get();
    }

    /** Lays the screen out, as a frame does, so lists and pagers make their rows and pages. */
    public static void layout(AppCompatActivity activity) {
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // Without a measure and layout pass, RecyclerView makes no view holders and
        // findViewHolderForAdapterPosition gives null.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Taps the row at this position of the list with this id. */
    public static void tapRow(AppCompatActivity activity, int listId, int position) {
        layout(activity);
        ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the transaction the tap committed.
        shown(activity);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
