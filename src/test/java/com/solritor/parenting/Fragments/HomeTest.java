/*
 * Robolectric tests that drive the flash-image pager, the home's buttons, the problem-area
 * category list, its questions, the answer screen and the answer card pager, against the Backend
 * that AppHost starts. Most tests begin from a fresh signed-in AfterSplashScreen through
 * AppHost.signedIn, reach screens by clicks and row taps, and poll with waitFor until replies fill
 * the lists. The static helpers find the list by the id recycler_view, the title by the id toolbar
 * and the language choice through the language dialog, so the screens under test are reached
 * through those ids.
 */
package com.solritor.parenting.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.SplashImages;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.solritor.parenting.AppHost.back;
import static com.solritor.parenting.AppHost.click;
import static com.solritor.parenting.AppHost.layout;
import static com.solritor.parenting.AppHost.shown;
import static com.solritor.parenting.AppHost.signedIn;
import static com.solritor.parenting.AppHost.tapRow;
import static com.solritor.parenting.AppHost.text;
import static com.solritor.parenting.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Flash images, the home, problem-area categories, questions and answers
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Counts rows through the adapter rather than child views, so it works before layout; a list
     * with no adapter yet counts as 0, which lets waitFor poll until the reply arrives.
     */
    static int rows(AppCompatActivity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String rowText(AppCompatActivity activity, int position) {
        // Lays out first because findViewHolderForAdapterPosition finds only rows that have been
        // bound; without layout it gives null and the call below throws.
        layout(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        return text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mytextview1));
    }

    /** Picks a language in the language dialog of the shown screen and confirms it. */
    static void chooseLanguage(AppCompatActivity activity, int radioId) {
        // Opens the language dialog through the toolbar menu item, then takes it as the latest
        // dialog Robolectric recorded.
        shadowOf(activity).clickMenuItem(R.id.language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(radioId)).setChecked(true);
        dialog.findViewById(R.id.cnf1).performClick();
        // Runs pending fragment transactions so any screen change the confirm queued has happened
        // before the caller checks.
        shown(activity);
    }

    static String title(AppCompatActivity activity) {
        // String.valueOf turns a null title into the text null instead of throwing.
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    /** From the home to the categories, as a tap on Problem Areas does. */
    static AppCompatActivity categories() throws Exception {
        // Signs in user 1 straight through the session, skipping sign-up; the category reply is
        // expected to hold exactly two rows.
        final AppCompatActivity activity = signedIn("1");
        click(activity, R.id.problem_areas);
        assertTrue(shown(activity) instanceof Problem_Area_Categories);
        waitFor(() -> rows(activity) == 2);
        return activity;
    }

    @Test
    public void flashImagesThenHome() throws Exception {
        // Starts the Backend here because this test builds SplashImages itself instead of going
        // through launch or signedIn.
        Backend.start();
        final SplashImages activity = Robolectric.buildActivity(SplashImages.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Waits until the pager's adapter is set, then expects three pages.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        click(activity, R.id.skip);
        // Skip is checked through the next recorded intent, since Robolectric records started
        // activities rather than running them.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSplashScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeOpensProblemAreasAndSettings() throws Exception {
        AppCompatActivity activity = signedIn("1");
        // The home shown first in AfterSplashScreen is secondSplashFragment.
        assertTrue(shown(activity) instanceof secondSplashFragment);
        click(activity, R.id.settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        // Runs the category path on a second, fresh signed-in activity; its own assertions carry
        // the check.
        assertTrue(categories() != null);
    }

    @Test
    public void categoriesFollowTheStoredLanguage() throws Exception {
        final AppCompatActivity activity = categories();
        SessionManager session = new SessionManager(activity);
        assertEquals("Academic Stress", rowText(activity, 0));

        // Switching to Hindi reloads the rows in that language and stores hin under lng_code.
        chooseLanguage(activity, R.id.hin);
        assertEquals("पढ़ाई का तनाव", rowText(activity, 0));
        assertEquals("hin", session.getRegId("lng_code"));

        // Empties the static list the screen keeps across instances before switching back; the
        // test then expects the not-available toast and the stored code still at hin.
        Problem_Area_Categories.problemAreaBeanArrayList.clear();
        chooseLanguage(activity, R.id.eng);
        assertEquals("English is not available for any Categories", ShadowToast.getTextOfLatestToast());
        assertEquals("hin", session.getRegId("lng_code"));

        // The profile menu item leads to SettingsFragment.
        shadowOf(activity).clickMenuItem(R.id.profile);
        assertTrue(shown(activity) instanceof SettingsFragment);

        // A new signed-in activity checks that back from the categories returns to the home.
        AppCompatActivity again = categories();
        back(again);
        assertTrue(shown(again) instanceof secondSplashFragment);
    }

    @Test
    public void questionsAndAnswerInBothLanguages() throws Exception {
        final AppCompatActivity activity = categories();
        // Tapping a category opens its questions with the category name as the toolbar title.
        tapRow(activity, R.id.recycler_view, 0);
        assertTrue(shown(activity) instanceof Problem_Area_Categories_Questions);
        assertEquals("Academic Stress", title(activity));
        waitFor(() -> rows(activity) == 2);
        assertEquals("How can I help my child before exams?", rowText(activity, 0));
        assertEquals("My child is afraid of failing. What should I do?", rowText(activity, 1));

        tapRow(activity, R.id.recycler_view, 1);
        assertTrue(shown(activity) instanceof ProblemAreaUpdatedAnswer);
        chooseLanguage(activity, R.id.eng); // before the answer has come
        assertEquals("My child is afraid of failing. What should I do?", text(activity.findViewById(R.id.selected_Question)));
        // The answer text arrives later, so only its opening words are polled for.
        waitFor(() -> text(activity.findViewById(R.id.terms_text)).startsWith("Fear of failing"));
        assertEquals("Academic Stress", title(activity));

        // The Hindi checks run without waitFor, so the switch must update answer, title and
        // question at once.
        chooseLanguage(activity, R.id.hin);
        assertTrue(text(activity.findViewById(R.id.terms_text)).startsWith("असफलता का डर"));
        assertEquals("पढ़ाई का तनाव", title(activity));
        assertEquals("मेरा बच्चा असफल होने से डरता है। मुझे क्या करना चाहिए?", text(activity.findViewById(R.id.selected_Question)));
        assertEquals("hin", new SessionManager(activity).getRegId("lng_code"));
    }

    @Test
    public void answerCardsFollowTheSeekBar() throws Exception {
        final AppCompatActivity activity = categories();
        tapRow(activity, R.id.recycler_view, 0);
        waitFor(() -> rows(activity) == 2);
        tapRow(activity, R.id.recycler_view, 0);
        // ThirdScreen is put in place by a direct transaction rather than by a tap.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, ThirdScreen.newInstance()).commit();
        shown(activity);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);

        // mList is static, so card texts are read from the class: the first card holds 100 to 119
        // characters, middle cards 300 to 319, and the last card is not measured.
        int pages = ThirdScreen.mList.size();
        assertTrue(pages >= 3);
        assertTrue(ThirdScreen.mList.get(0).getName().length() >= 100 && ThirdScreen.mList.get(0).getName().length() < 120);
        for (int i = 1; i < pages - 1; i++) {
            assertTrue(ThirdScreen.mList.get(i).getName().length() >= 300 && ThirdScreen.mList.get(i).getName().length() < 320);
        }
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.progress);
        // One seek bar step per page: with 4 pages the maximum is 3, and progress 1 shows page 1.
        assertEquals(pages - 1, seekBar.getMax());
        seekBar.setProgress(1);
        assertEquals(1, pager.getCurrentItem());

        seekBar.setProgress(pages - 1);
        // Lays out after moving to the last page so the pager has made that page's view and its
        // soln button can be found.
        layout(activity);
        assertEquals(pages - 1, pager.getCurrentItem());
        // The button on the last card leads back to the category list.
        pager.findViewById(R.id.soln).performClick();
        assertTrue(shown(activity) instanceof Problem_Area_Categories);
    }
}
