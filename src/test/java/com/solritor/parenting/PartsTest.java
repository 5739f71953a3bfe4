/*
 * Robolectric unit tests drive single app components directly rather than through whole screens:
 * the SQLite helper, the session store, the autocomplete filter, three RecyclerView adapters, a
 * Volley post's failure path, two ViewPager page transformers and two fragments. The static
 * helpers are shared by the tests: host() supplies a fully set-up MainActivity to act as context
 * and fragment host, list() forces an adapter to create and bind its rows, and surname() reads one
 * value back from the database. Each test builds its own objects and checks results through the
 * same public calls or through Robolectric shadows of started intents.
 */
package com.solritor.parenting;

import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.ExpandingViewPagerTransformer;
import com.solritor.parenting.Activities.MainActivity;
import com.solritor.parenting.Adapters.AutoCompleteAdapter;
import com.solritor.parenting.Adapters.BoardAdapters;
import com.solritor.parenting.Adapters.Horizontallist2;
import com.solritor.parenting.Adapters.Horizontallist4;
import com.solritor.parenting.Fragments.AddProfileFragment;
import com.solritor.parenting.Fragments.Fourth_Screen;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.Urls;
import com.solritor.parenting.bean.HolderTypebean;
import com.solritor.parenting.bean.Professional_ProfileBean;
import com.solritor.parenting.bean.School_DetailBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static com.solritor.parenting.AppHost.shown;
import static com.solritor.parenting.AppHost.waitFor;
import static com.solritor.parenting.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// The parts that callers use directly
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * setup() takes MainActivity through create, start, resume and visible, so the returned
     * activity can serve both as a Context and as the host whose fragment manager and shadowed
     * startActivity calls the tests inspect.
     */
    static AppCompatActivity host() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A RecyclerView only creates and binds child views during layout, so the list is measured
     * with EXACTLY specs and laid out at 480 by 800 pixels; afterwards getChildCount equals the
     * number of rows that fit, which covers the two or three items the tests pass in. Without
     * these calls the list would have no children to count.
     */
    static RecyclerView list(AppCompatActivity activity, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Returns column 0 of the first row that getAllData yields for the name, or null when the
     * cursor is empty; try-with-resources closes the cursor on both paths, and also when getString
     * throws.
     */
    static String surname(DataBaseHelperOne db, String name) {
        try (Cursor cursor = db.getAllData(name)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void studentTable() {
        DataBaseHelperOne db = new DataBaseHelperOne(RuntimeEnvironment.getApplication());
        // Asha is inserted first, so in a fresh database she gets row id 1, the id that deleteData
        // removes further down.
        assertTrue(db.insertData("Asha", "Rao"));
        assertTrue(db.insertData("Ravi", "Kumar"));
        assertEquals("Kumar", surname(db, "Ravi"));
        // updateContact is keyed by first name; reading the surname back shows the existing row
        // changed, because surname only looks at the first matching row and would still see Kumar
        // if a second Ravi row had been added.
        db.updateContact("Ravi", "Sharma");
        assertEquals("Sharma", surname(db, "Ravi"));
        assertTrue(db.isEmailExists("Asha"));
        assertFalse(db.isEmailExists("Meena"));
        // deleteData takes the row id as a string and is expected to return 1; the checks after it
        // show that only Asha's row went and Ravi's updated row stayed.
        assertEquals(Integer.valueOf(1), db.deleteData("1"));
        assertFalse(db.isEmailExists("Asha"));
        assertTrue(db.isEmailExists("Ravi"));
    }

    @Test
    public void sessionStore() {
        AppCompatActivity activity = host();
        SessionManager session = new SessionManager(activity);
        // Nothing has been saved yet, so eng here is the value lng_code reads by default.
        assertEquals("eng", session.getRegId("lng_code"));
        session.createLoginSession("secret1", "9876543210");
        session.saveUserId("42");
        session.save_Language_code("hin");
        assertTrue(session.isLoggedIn());
        assertEquals("42", session.getRegId("userId"));
        assertEquals("hin", session.getRegId("lng_code"));
        // checkRememberMe returns the password stored with a matching mobile number and the word
        // uncheck for any other number; the second argument is empty in both calls.
        assertEquals("secret1", session.checkRememberMe("9876543210", ""));
        assertEquals("uncheck", session.checkRememberMe("9000000000", ""));

        // getNextStartedActivity removes the intent it returns from the shadow's queue, so this
        // check sees checkLogin's AfterSplashScreen launch and the later check sees only the
        // intent started by logoutUser.
        session.checkLogin();
        assertEquals(AfterSplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the logged-in flag and brings the language back to eng even though
        // hin was saved, and then starts MainActivity.
        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertEquals("eng", session.getRegId("lng_code"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void suggestionFilter() throws Exception {
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                android.R.id.text1, new ArrayList<>(Arrays.asList("School", "Maths", "Science")), "");
        // Filter.filter does its matching on a worker thread and publishes results afterwards, so
        // each call is followed by waitFor on the expected count instead of an immediate
        // assertion. sc keeps School and Science in their original order and drops Maths.
        adapter.getFilter().filter("sc");
        waitFor(() -> adapter.getCount() == 2);
        assertEquals("School", adapter.getItem(0));
        assertEquals("Science", adapter.getItem(1));
        adapter.getFilter().filter("");
        waitFor(() -> adapter.getCount() == 3);
        // MAT keeps only Maths, so matching ignores case; an empty string above and null below
        // both bring back all three entries.
        adapter.getFilter().filter("MAT");
        waitFor(() -> adapter.getCount() == 1);
        adapter.getFilter().filter(null);
        waitFor(() -> adapter.getCount() == 3);
    }

    @Test
    public void checkboxListToggles() {
        AppCompatActivity activity = host();
        // The bean is kept in a variable because the clicks below are checked against it: the
        // adapter has to write the checkbox state back into this same object.
        HolderTypebean board = new HolderTypebean("CBSE", false);
        RecyclerView list = list(activity, new BoardAdapters(Arrays.asList(board, new HolderTypebean("ICSE", true)), activity));
        // Both rows fit in the 800-pixel list, so exactly two children are bound; the second bean
        // was created selected, and its checkbox shows checked.
        assertEquals(2, list.getChildCount());
        CheckBox first = (CheckBox) list.getChildAt(0).findViewById(R.id.checkBox);
        assertEquals("CBSE", first.getText().toString());
        assertNotNull(first.getTypeface());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox)).isChecked());
        // performClick toggles the CheckBox; the first click sets board selected and the second
        // clears it again, so the adapter must mirror unchecking as well as checking.
        first.performClick();
        assertTrue(board.getSelected());
        first.performClick();
        assertFalse(board.getSelected());
    }

    @Test
    public void failedBookingIsReported() throws Exception {
        Backend.start();
        // The request carries an empty JSON object and the success callback calls fail, so the
        // test passes only if the post takes its error path and shows the retry toast.
        BookAppoinmentPost.bookAppoinmentPost(host(), Urls.BOOK_APPOINMENT, new JSONObject(), result -> fail());
        waitForToast("Request failed, please try again");
    }

    @Test
    public void stripsRenderARowPerItem() {
        AppCompatActivity activity = host();
        // Three certificate beans give three bound rows, and the third row still holds the img
        // view, so binding reaches the last item.
        RecyclerView certificates = list(activity, new Horizontallist2(activity, Arrays.asList(
                new Professional_ProfileBean("a.png", "1"), new Professional_ProfileBean("b.png", "2"), new Professional_ProfileBean("c.png", "3"))));
        assertEquals(3, certificates.getChildCount());
        assertNotNull(certificates.getChildAt(2).findViewById(R.id.img));
        // Horizontallist4 is checked only for its row count: two School_DetailBean items, two
        // children.
        RecyclerView extras = list(activity, new Horizontallist4(activity, Arrays.asList(new School_DetailBean("x.png"), new School_DetailBean("y.png"))));
        assertEquals(2, extras.getChildCount());
    }

    @Test
    public void pageTransformers() {
        // One View is reused for every call, so each assertion reads only what the latest
        // transformPage call set.
        View page = new View(RuntimeEnvironment.getApplication());
        HingeTransformation hinge = new HingeTransformation();
        // At -2 and 2, more than one page away on either side, the hinge transformer hides the
        // page with alpha 0; at -0.5 and 0.5 the page is opaque and turned about the Y axis by 60
        // degrees, with the sign of the position.
        hinge.transformPage(page, -2f);
        assertEquals(0f, page.getAlpha(), 0.001);
        hinge.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0.001);
        assertEquals(-60f, page.getRotationY(), 0.001);
        hinge.transformPage(page, 0.5f);
        assertEquals(60f, page.getRotationY(), 0.001);
        hinge.transformPage(page, 2f);
        assertEquals(0f, page.getAlpha(), 0.001);

        // The expected scales are 1 at position 0, 0.9 at -0.5 and 0.8 at -2 and 2, so a
        // half-visible page sits halfway between full size and the 0.8 used for pages further out;
        // only one of scaleX and scaleY is asserted at each position.
        ExpandingViewPagerTransformer expanding = new ExpandingViewPagerTransformer();
        expanding.transformPage(page, -2f);
        assertEquals(0.8f, page.getScaleX(), 0.001);
        expanding.transformPage(page, -0.5f);
        assertEquals(0.9f, page.getScaleY(), 0.001);
        expanding.transformPage(page, 0f);
        assertEquals(1f, page.getScaleX(), 0.001);
        expanding.transformPage(page, 2f);
        assertEquals(0.8f, page.getScaleY(), 0.001);
    }

    @Test
    public void plainScreensShowTheirLayouts() {
        AppCompatActivity activity = host();
        // Each transaction replaces whatever fragment sits in frame_layout; the check only asks
        // that the new fragment's view contains a known id, my_photo for AddProfileFragment, which
        // shows its layout was inflated.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, AddProfileFragment.newInstance()).commit();
        assertNotNull(shown(activity).getView().findViewById(R.id.my_photo));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, Fourth_Screen.newInstance()).commit();
        // findViewById also matches the view it is called on, so this passes whether
        // Fourth_Screen's root or a view inside it carries the frame_layout id.
        assertNotNull(shown(activity).getView().findViewById(R.id.frame_layout));
    }
}
