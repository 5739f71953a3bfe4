/*
 * Collects the first page of a sign-up form (name, birth date, gender, state, city, age and a
 * child switch) and hands off to Complete_SignUp. Choices are kept in public static fields, so
 * they outlive the fragment; the gender, state and city strings hold placeholder words until the
 * user picks a value. The state list is requested from the server when the view is created, and
 * requested again on a tap if its menu is still empty. Picking a state resets the city and
 * requests a city list for the city popup. The Next button checks the fields in a fixed order and
 * shows a toast for the first one that fails; only when all pass does it record the child flag and
 * replace this fragment.
 */
package com.solritor.parenting.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solritor.parenting.Activities.Complete_SignUp;
import com.solritor.parenting.Activities.ConnectivityReceiver;
import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.City_post;
import com.solritor.parenting.Volley_post.State_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sign_Up extends Fragment {

    TextView dob;
    EditText name1, age1, gender, state, city;
    LinearLayout linearLayout, arrow_layout;
    ImageView arrow;
    Fragment selectedFragment = null;
    Button Nextbutton;
    String selected, spinner_item;
    ArrayList<String> genderArray = new ArrayList<String>();
    ArrayList<String> stateArray = new ArrayList<String>();
    ArrayList<String> cityArray = new ArrayList<String>();
    PopupMenu state_popup, city_popup;
    /**
     * Static, so values set here stay readable after the fragment is gone. Next compares
     * gender_string, state_string and city_string against the exact words "Gender", "State" and
     * "City", so those strings must match the placeholders written elsewhere. dobserverpath is set
     * only by updateLabel, in MM/dd/yyyy form.
     */
    public static String name, dob1, gender_string = "Gender", dobserverpath, state_string = "State",city_string = "City",
            age;
  /**
   * Holds the last date picked in the dialog; updateLabel reads it to build both date strings and
   * the age.
   */
  final Calendar myCalendar = Calendar.getInstance();
    private int mYear, mMonth, mDay;
    /**
     * Static and overwritten by each state or city response, so they always hold the latest list
     * received.
     */
    private static JSONArray state_array, city_array;
    Toast toast;
    SwitchCompat isChildren_button;
    /**
     * Set to "1" or "0" only when every Next check passes; it is not set before that.
     */
    public static  String isChild;
    TextInputLayout layoutUser;
    EditText gender_edit_text;
    Boolean doubleBackToExitPressedOnce;
    /**
     * The choice strings are static, so choices from an earlier form would otherwise still be set
     * and would pass the Next checks.
     */
    public static Sign_Up newInstance() {
        Sign_Up fragment = new Sign_Up();
        // A new form starts with no choice made.
        gender_string = "Gender";
        state_string = "State";
        city_string = "City";
        return fragment;
    }

    /**
     * Cancels the last validation toast so it does not stay on screen after the user leaves this
     * page.
     */
    public void onStop() {
        super.onStop();
        System.out.println("lllllllllllllllllllllllllllllll");
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_up_layout, container, false);
        dob = rootView.findViewById(R.id.cal_button);
        name1 = rootView.findViewById(R.id.nam_1);
        age1 = rootView.findViewById(R.id.age_1);
        linearLayout = rootView.findViewById(R.id.linear_layout);
        isChildren_button = rootView.findViewById(R.id.swStatusCustom);
        arrow_layout = rootView.findViewById(R.id.arrow_layout);
        state = rootView.findViewById(R.id.spn_state);
        city = rootView.findViewById(R.id.spn_city);
        // Both popups are created once per view and reused. The city popup has no items until a
        // state is picked and its city response arrives.
        state_popup = new PopupMenu(getActivity(), state);
        city_popup = new PopupMenu(getActivity(), city);
        city.setText("City");
        layoutUser = rootView.findViewById(R.id.city_text);

        // The root view must hold focus for its key listener to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Log.i("ONBACK", "keyCode: " + keyCode);
                // Acts only on ACTION_UP, so one press pops once rather than on both down and up.
                // Returning true consumes the key, and the pop removes everything down to and
                // including the "updatedsign" entry.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Log.i("ONBACK", "onKey Back listener is working!!!");
                    getFragmentManager().popBackStack("updatedsign", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        });
        name1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("fffffffffff" + s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gender = rootView.findViewById(R.id.spn_gender);
        // Checks connectivity before every tap, and reattaches the item listener each time before
        // showing the popup.
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    city_popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            city_string = item.getTitle().toString().trim();
                            // The hint is cleared when a state is chosen, because the field's own
                            // text reads "City" then. It comes back once a real city is shown.
                            layoutUser.setHint("City");
                            city.setText(city_string);
                            return true;
                        }
                    });
                    city_popup.show();
                } else {
                    Toast.makeText(getActivity(), "No Internet Access!", Toast.LENGTH_LONG).show();
                }
            }
        });
        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new popup on every tap with the same three fixed items, so there is no
                // shared menu that could collect duplicates.
                PopupMenu popup = new PopupMenu(getActivity(), gender);
                popup.getMenu().add("Male");
                popup.getMenu().add("Female");
                popup.getMenu().add("Other");

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        gender_string = item.getTitle().toString().trim();
                        gender.setText(gender_string);
                        return true;
                    }
                });
                popup.show();
            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    // Fetches only when the menu is empty, which happens when the first request
                    // has not answered yet or returned no states. In that case the response
                    // callback opens the popup itself once it is filled.
                    if (state_popup.getMenu().size() == 0) {
                        State_post.state_getting(getActivity(), new VoleyJsonObjectCallback() {
                            @Override
                            public void onSuccessResponse(JSONObject result) {
                                try {
                                    System.out.println("1111sss" + result);
                                    // A missing "StateList" key throws here; the exception is
                                    // caught and the menu is left as it was.
                                    state_array = result.getJSONArray("StateList");
                                    // Clearing stateArray has no effect on the popup menu, which is
                                    // cleared itself so a second response adds no duplicates.
                                    stateArray.clear();
                                    state_popup.getMenu().clear();
                                    for (int i = 0; i < state_array.length(); i++) {
                                        JSONObject obj = state_array.getJSONObject(i);
                                        state_popup.getMenu().add(obj.getString("State"));

                                    }
                                    state_popup.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // Reattached on every tap, so the handler always closes over the current
                    // views.
                    state_popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Choosing a state puts the city back to its placeholder in both text
                            // and field. A city picked under the previous state therefore cannot
                            // pass the Next check, and the user must pick again from the new list.
                            state_string = item.getTitle().toString().trim();
                            state.setText(state_string);
                            city.setText("City");
                            city_string = "City";
                            layoutUser.setHint("");
                            // Each state pick fires a new request. Its response clears the city
                            // popup before adding items, so the popup never mixes cities from two
                            // responses.
                            City_post.city_getting(getActivity(), new VoleyJsonObjectCallback() {
                                @Override
                                public void onSuccessResponse(JSONObject result) {
                                    try {
                                        System.out.println("1111xxx" + result);

                                        city_array = result.getJSONArray("CityList");
                                        cityArray.clear();
                                        city_popup.getMenu().clear();
                                        for (int i = 0; i < city_array.length(); i++) {

                                            JSONObject obj = city_array.getJSONObject(i);
                                            city_popup.getMenu().add(obj.getString("City"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            return true;
                        }
                    });
                    state_popup.show();

                } else {

                    Toast.makeText(getActivity(), "No Internet Access!", Toast.LENGTH_LONG).show();
                }
            }

        });
        // The state list is requested as soon as the view is built, so the popup is usually full
        // by the first tap. This callback only fills the menu and does not show it.
        stateArray.add("State");
        State_post.state_getting(getActivity(), new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                try {
                    state_array = result.getJSONArray("StateList");
                    stateArray.clear();
                    state_popup.getMenu().clear();

                    for (int i = 0; i < state_array.length(); i++) {
                        JSONObject obj = state_array.getJSONObject(i);
                        state_popup.getMenu().add(obj.getString("State"));


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Walks the whole form from the root layout, so a touch on anything that is not a text
        // field closes the keyboard.
        setupUI(linearLayout);
        arrow = rootView.findViewById(R.id.arr_1);

        // The on-screen arrow pops to the same entry as the hardware back key.
        arrow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack("updatedsign", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });


        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date, while the maximum set below limits the picker
                // to dates at least ten years back.
                final Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so index 2 is shown as 3 and day 5 becomes
                        // "5/3/" plus the year. updateLabel then replaces this text at once with
                        // the padded dd-MM-yyyy form, "05-03-" plus the year.
                        dob.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        System.out.println("dateofbirth" + dob.getText().toString());
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                // Latest selectable birth date is ten years ago.
                calendar.add(Calendar.YEAR, -10);
                Date datetenyaersprevioudate = calendar.getTime();
                datePickerDialog.getDatePicker().setMaxDate(datetenyaersprevioudate.getTime());
                datePickerDialog.show();
            }
        });
        Nextbutton = rootView.findViewById(R.id.signup_nxt1);
        Nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. Each one cancels the previous
                // toast, so only one message shows at a time. A name of "   " is not empty, but it
                // trims to length 0 and gets the two-character message. A name of " a " trims to
                // "a", length 1, with the same result.
                name = name1.getText().toString();
                dob1 = dob.getText().toString();
                age = age1.getText().toString();

                if (name.equals("")) {
                    name1.requestFocus();
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Your Name", Toast.LENGTH_LONG);
                    toast.show();
                } else if (name.toString().trim().length() < 2) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Minimum Two Characters", Toast.LENGTH_LONG);
                    toast.show();
                } else if (dob1.equals("")) {
                    dob.requestFocus();
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = Toast.makeText(getActivity(), "Enter Your DOB", Toast.LENGTH_LONG);
                    toast.show();
                } else if (gender_string.equals("Gender")) {
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = Toast.makeText(getActivity(), "Select Gender", Toast.LENGTH_LONG);
                    toast.show();
                } else if (gender_string.equals("Gender")) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Select Gender", Toast.LENGTH_LONG);
                    toast.show();
                } else if (state_string.equals("State")) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Select State", Toast.LENGTH_LONG);
                    toast.show();
                } else if (city_string.equals("City")) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Select City", Toast.LENGTH_LONG);
                    toast.show();

                } else if (age.equals("")) {
                    age1.requestFocus();
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Your Age", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    if(isChildren_button.isChecked()) {
                        isChild="1";
                        System.out.println("nnnnnnnnnnnnnnnnnnnnnntrue");
                    }
                    else {
                        System.out.println("nnnnnnnnnnnnnnnnnnnnnnfalse");
                        isChild="0";
                    }

                    System.out.println("llllllllllllllllkkkkkkk" + Complete_SignUp.datavisiblility);
                    // Adds this change to the back stack as "signUp", so going back from
                    // Complete_SignUp returns to this form.
                    selectedFragment = Complete_SignUp.newInstance();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack("signUp");
                    transaction.replace(R.id.frame_layout, selectedFragment);
                    transaction.commit();
                }
            }


        });
        return rootView;
    }

    /**
     * Recursive: every view that is not an EditText gets a touch listener, and every ViewGroup
     * passes the call down to each of its children. The listener returns false, so the touch is
     * still handled normally after the keyboard is hidden. Any touch listener already set on those
     * views is replaced.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * Needs a focused view for its window token; with nothing focused it does nothing. An
     * AssertionError thrown while hiding is caught and printed.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (AssertionError e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds two forms from myCalendar: dd-MM-yyyy for the screen and MM/dd/yyyy in dobserverpath.
     * It then fills the age field from the same moment.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        dob.setText(sdf.format(myCalendar.getTime()));

        SimpleDateFormat senddate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        System.out.println("dateofbirth" + senddate.format(myCalendar.getTime()));
        dobserverpath = senddate.format(myCalendar.getTime());
        System.out.println("dateodserverposting" + dobserverpath);
        age1.setText("" + calculateAge(myCalendar.getTimeInMillis()));
        System.out.println("dateofbirth" + dob.getText().toString());
    }

    /**
     * Starts from the plain difference in years, then subtracts one if this year's birthday has
     * not come yet. For example, with a birthday in June and today in March, a year difference of
     * 14 becomes 13. Calendar months are zero-based in both dates, so the comparison still holds.
     */
    int calculateAge(long date) {
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(date);
        Calendar today = Calendar.getInstance();
        System.out.println("1111ssss" + dob.get(Calendar.YEAR));
        System.out.println("1111ssss" + today.get(Calendar.YEAR));
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        System.out.println("1111ssss" + age);
        // Birthday not reached yet this year.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }
}
