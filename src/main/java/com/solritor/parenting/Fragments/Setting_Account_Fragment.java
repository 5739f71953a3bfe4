/*
 * A "My Account" screen that loads the signed-in user's profile from the backend, lets the user
 * edit it and posts the changes back. On creation it shows a progress dialog, requests the user's
 * details by the session's user id and fills the form. It also loads the state list into a popup
 * menu, then fetches the city list for the loaded state. Picking a state clears the city and loads
 * a new city list, picking a birth date fills both the date field and the age field, and picking
 * an image stores it in the bitmap field. The update button checks the fields in a fixed order. It
 * then sends a multipart request if an image was picked, or a plain form post if not, and both
 * requests build their parameters from the same fields.
 */
package com.solritor.parenting.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.solritor.parenting.Activities.ConnectivityReceiver;
import com.solritor.parenting.ImageHelper;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.City_post;
import com.solritor.parenting.Volley_post.State_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;
import com.solritor.parenting.Volley_post.VolleyMultipartRequest;
import com.solritor.parenting.Volley_post.VolleySingletonQuee;
import com.solritor.parenting.bean.MyAcc_Profile_Bean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form's views, the popups and the values shared between the network callbacks and the
 * update requests, so these fields must outlive each callback that writes them.
 */
public class Setting_Account_Fragment extends Fragment {

    CircleImageView add_prd_image;
    TextView state, city;
    /**
     * Static and reassigned by onCreateView, uploadBitmap and update_without_bitmap; each response
     * or error callback cancels whichever dialog was stored last.
     */
    public static ProgressDialog progressDialog;
    Fragment selectedFragment = null;
    Switch isChildren_button;
    LinearLayout linearLayout;
    ArrayList<String> gender1Array = new ArrayList<>();
    ArrayList<String> state1Array = new ArrayList<>();
    ArrayList<String> city1Array = new ArrayList<>();
    ArrayList<String> AgeArray = new ArrayList<>();
    /**
     * Start as the placeholder texts "City" and "State" and then hold the last popup choices;
     * choosing a state sets city_string back to "City".
     */
    public static String city_string = "City", state_string = "State";
    public static JSONObject my_acc_object;
    TextView gender, updateprofile, addprofile, age;
    public static List<MyAcc_Profile_Bean> myAcc_profile_beanList = new ArrayList<>();
    MyAcc_Profile_Bean myAcc_profile_bean;
    private static JSONArray state_array, city_array;
    /**
     * Filled from the "user" object of the details response. Gender has no editor on this screen,
     * so both update requests send this loaded value back unchanged.
     */
    String Name, PhoneNo, EmailId, Dob, Gender, Age, State, City, profileimage, imagenull;
    /**
     * Request code passed to startActivityForResult by both image views and matched in
     * onActivityResult.
     */
    int PICK_IMAGE_REQUEST = 111;
    SessionManager sessionManager;
    Boolean ischild;
    PopupMenu state_popup, city_popup;
    /**
     * Birth date in MM/dd/yyyy form, sent as the DOB parameter; set either from the server's DOB
     * or from the date picker, and null until one of them runs.
     */
    String dobupadated;
    /**
     * Null until the user picks an image; its nullness decides whether the update click uploads
     * multipart or posts the form only.
     */
    Bitmap bitmap;
    /**
     * "true" or "false" text taken from the switch just before an update request is queued; both
     * getParams methods read it when Volley builds the body.
     */
    public static String isChild;
    public static Setting_Account_Fragment newInstance() {
        return new Setting_Account_Fragment();
    }

    /**
     * Acts only when the result belongs to PICK_IMAGE_REQUEST, the user confirmed and a content
     * URI came back; any other result leaves the current bitmap untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked image is loaded at a limited size through ImageHelper and kept in the
            // field so the next update click takes the upload path.
            bitmap = ImageHelper.loadSizeLimitedBitmapFromUri(data.getData(), getActivity().getContentResolver());
            try {
                //Setting the Bitmap to ImageView
                add_prd_image.setImageBitmap(bitmap);

            } catch (Exception e) {
                System.out.println("Exeption");
                e.printStackTrace();


            }
        }
    }

    Toast toast;
    TextInputLayout layoutUser;
    TextView name, phone, email, dob1;


    /**
     * Returns true only when the runtime check reports PERMISSION_GRANTED for the given permission
     * and context; any other result gives false.
     */
    public static boolean checkPermission(final String permission, Context context, Activity activity) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;

        }
    }

    final String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shown before the view exists and cancelled only when the user-details response arrives,
        // so it covers the initial load.
        progressDialog = ProgressDialog.show(getActivity(), "", null, true);
        progressDialog.setContentView(R.layout.small_progress_bar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.add_profile, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setHasOptionsMenu(true);
        dob1 = view.findViewById(R.id.cal_button1);
        name = view.findViewById(R.id.name1);
        phone = view.findViewById(R.id.phone1);
        email = view.findViewById(R.id.mail1);
        age = view.findViewById(R.id.age_1);
        isChildren_button = view.findViewById(R.id.swStatusCustom);
        add_prd_image = view.findViewById(R.id.my_photo);
        updateprofile = view.findViewById(R.id.update_profile);
        addprofile = view.findViewById(R.id.add_image);
        // Keeps the keyboard hidden when the screen opens; setupUI adds the same behaviour for
        // taps outside text fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        linearLayout = view.findViewById(R.id.linear_layout);
        sessionManager = new SessionManager(getActivity());
        // The root view needs focus in touch mode to receive the key events handled by the
        // back-key listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        final Toolbar toolbar = view.findViewById(R.id.toolbar_1);
        toolbar.setTitle("My Account");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.myacc_layout);
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        // The navigation arrow replaces the frame_layout content with a new SettingsFragment
        // without adding the change to the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setNavigationIcon(R.drawable.left_arrow_orangee);
                selectedFragment = SettingsFragment.newInstance();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
            }
        });


        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // Only the release of the back key is consumed. It pops the back stack up to and including
        // the "MYACCOUNT" entry; the key-down and every other key return false so normal handling
        // continues.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Log.i("ONBACK", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");
                        getFragmentManager().popBackStack("MYACCOUNT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        age = view.findViewById(R.id.age_1);

        gender = view.findViewById(R.id.gen_1);

        state = view.findViewById(R.id.state_1);
        // Both popups are anchored to their text views and start empty; network callbacks fill
        // their menus later.
        state_popup = new PopupMenu(getActivity(), state);
        city = view.findViewById(R.id.city_1);
        city_popup = new PopupMenu(getActivity(), city);

        // Opens the picker on today's date using a holo light theme; the date chosen is written
        // into the fragment's myCalendar field.
        dob1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar mcurrentDate = Calendar.getInstance();
                mcurrentDate.setTimeInMillis(System.currentTimeMillis());
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(
                        getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    // The month arrives zero-based, the same way Calendar stores it, so the values
                    // are copied into myCalendar as they are.
                    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, month);
                        myCalendar.set(Calendar.DATE, day);
                        updateLabel();
                    }

                    // Writes one date in two forms: dd-MM-yyyy for display and MM/dd/yyyy for the
                    // request. Day 5 of March is shown as 05-03-… and stored as 03/05/…, and the
                    // age field is recomputed from the same instant.
                    private void updateLabel() {
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        dob1.setText(sdf.format(myCalendar.getTime()));
                        System.out.println("dateofbirth" + dob1.getText().toString());
                        age.setText(Integer.toString(calculateAge(myCalendar.getTimeInMillis())));

                        String myFormat1 = "MM/dd/yyyy";
                        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                        System.out.println("dateofbirth" + sdf1.format(myCalendar.getTime()));
                        dobupadated = sdf1.format(myCalendar.getTime());

                    }


                    // Subtracts the years, then takes one off when this year's birthday is still
                    // ahead. A year difference of 14 with a birth month later than the current
                    // month gives 13; the same month with a later birth day gives 13 as well.
                    public int calculateAge(long date) {
                        Calendar dob = Calendar.getInstance();
                        dob.setTimeInMillis(date);
                        Calendar today = Calendar.getInstance();
                        System.out.println("1111ssss" + dob.get(Calendar.YEAR));          // Gets the year from DOB
                        System.out.println("1111ssss" + today.get(Calendar.YEAR));         //Gets the current year
                        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
                        System.out.println("1111ssss" + age);
                        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
                            age--;
                        }
                        return age;
                    }


                }, mYear, mMonth, mDay);

                // latest selectable date is ten years before today
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -10);
                Date maxDate = calendar.getTime();
                mDatePicker.getDatePicker().setMaxDate(maxDate.getTime());
                mDatePicker.show();

            }

        });


        // The city popup shows whatever list was last loaded by getting_cities; a choice becomes
        // both city_string and the visible text. Without a connection only a toast is shown.
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectivityReceiver.isConnected()) {
                    city_popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            city_string = item.getTitle().toString().trim();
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


        // When the state popup has no items yet, states are requested and the popup is shown once
        // they are added. The selection listener is attached whether or not a fetch was needed.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("1111sssnmnmnmnj");
                if (ConnectivityReceiver.isConnected()) {
                    System.out.println("1111sssnmnmnmnjcon" + state_popup.getMenu().size());
                    if (state_popup.getMenu().size() == 0) {
                        State_post.state_getting(getActivity(), new VoleyJsonObjectCallback() {
                            @Override
                            public void onSuccessResponse(JSONObject state_object) {
                                try {
                                    System.out.println("1111sss" + state_object);
                                    state_array = state_object.getJSONArray("StateList");
                                    state1Array.clear();
                                    // Clearing the menu before adding stops duplicate entries when
                                    // both this fetch and the one at view creation succeed.
                                    state_popup.getMenu().clear();
                                    for (int kk = 0; kk < state_array.length(); kk++) {
                                        JSONObject jsonObject1 = state_array.getJSONObject(kk);
                                        state_popup.getMenu().add(jsonObject1.getString("State"));


                                    }
                                    state_popup.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                        });
                    }
                    state_popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            state_string = item.getTitle().toString().trim();
                            // The chosen state is mirrored into Sign_Up.state_string before
                            // getting_cities is called, the same order used after the profile
                            // loads.
                            Sign_Up.state_string = state_string;

                            state.setText(state_string);
                            // Putting the city back to the "City" placeholder makes the update
                            // check fail until a city for the new state is picked.
                            city.setText("City");
                            city_string = "City";

                            getting_cities();
                            return true;
                        }
                    });
                    state_popup.show();
                } else {
                    Toast.makeText(getActivity(), "No Internet Access!", Toast.LENGTH_LONG).show();
                }

            }

        });


        // Both the add-image view and the photo itself open the same single-image chooser. Without
        // the storage permission, only a permission request with code 1 is made and the user has
        // to tap again once it is granted.
        addprofile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Boolean chck = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getApplicationContext(), getActivity());
                if (chck) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE_REQUEST);
                    Log.v("permission", "Permission is granted");
                } else {
                    Log.v("permission", "Permission is revoked");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        });

        add_prd_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Boolean chck = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getApplicationContext(), getActivity());
                if (chck) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE_REQUEST);
                    Log.v("permission", "Permission is granted");
                } else {
                    Log.v("permission", "Permission is revoked");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        });

        state1Array.add("State");
        // Fills the state popup in the background while the screen loads, without showing it, so
        // the first tap on the state field can show it at once.
        State_post.state_getting(getActivity(), new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject json) {
                System.out.println("stste;ist" + json);
                try {
                    state_array = json.getJSONArray("StateList");
                    state1Array.clear();
                    state_popup.getMenu().clear();
                    for (int kk = 0; kk < state_array.length(); kk++) {
                        JSONObject jsonObject1 = state_array.getJSONObject(kk);
                        state_popup.getMenu().add(jsonObject1.getString("State"));


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        //set up touch listener for non-text box views to hide keyboard

        setupUI(linearLayout);
        // The details request body has the shape {"objUser":{"Id": userId}}, with the id read from
        // the session.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_details = new JSONObject();
        System.out.println("result111" + sessionManager.getRegId("userId"));


        try {
            jsonObject.put("Id", sessionManager.getRegId("userId"));
            jsonObject_details.put("objUser", jsonObject);
            System.out.println("resultxxx" + jsonObject_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BookAppoinmentPost.bookAppoinmentPost(getActivity(), "http://api.backend.example/api/Auth/GetUserDetails", jsonObject_details, new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject json) {
                // The load dialog is closed before parsing, so it is dismissed even when the
                // response lacks the expected keys.
                progressDialog.cancel();

                System.out.println("resultxxx" + json);
                try {
                    // Every key is read before any view is set, so a missing key throws
                    // JSONException and leaves the whole form unfilled, including the switch.
                    JSONObject jsonObject = json.getJSONObject("user");
                    Name = jsonObject.getString("FullName");
                    PhoneNo = jsonObject.getString("PhoneNo");
                    EmailId = jsonObject.getString("EmailId");
                    Dob = jsonObject.getString("DOB");
                    Gender = jsonObject.getString("Gender");
                    Age = jsonObject.getString("Age");
                    State = jsonObject.getString("State");
                    City = jsonObject.getString("City");
                    profileimage = jsonObject.getString("ProfilePic");
                    ischild = jsonObject.getBoolean("IsSchlChildren");
                    isChildren_button.setChecked(ischild);

                    name.setText(Name);
                    phone.setText(PhoneNo);
                    email.setText(EmailId);
                    gender.setText(Gender);
                    age.setText(Age);
                    state.setText(State);
                    city.setText(City);

                    // Mirrors the loaded state and loads its cities so the city popup matches the
                    // profile without the user picking a state again.
                    Sign_Up.state_string = State;
                    getting_cities();

                    // An empty ProfilePic string leaves the layout's default image; otherwise
                    // Glide loads the URL into the round image view.
                    if (!profileimage.equals("")) {
                        Glide.with(getActivity()).load(profileimage).into(add_prd_image);
                    }
                    // The server DOB is parsed as yyyy-MM-dd'T'HH:mm:ss. A value with day 05 and
                    // month 03 is shown as 05-03-… followed by a trailing space and stored in
                    // dobupadated as 03/05/…. If parsing fails, both stay as they were while the
                    // rest of the form is already filled.
                    String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    Date date1 = null;
                    try {
                        date1 = inputFormat.parse(Dob);
                        CharSequence shortSequence = android.text.format.DateFormat.format("dd-MM-yyyy ", date1.getTime());
                        CharSequence shortSequence1 = android.text.format.DateFormat.format("MM/dd/yyyy", date1.getTime());
                        System.out.println("kjljkjkjjkjkkkjljkjkjjkjkk" + shortSequence);
                        dob1.setText(shortSequence);
                        dobupadated = shortSequence1.toString();
                        System.out.println("formdatadateofbirth" + dobupadated);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Checks stop at the first failure, in this order: name empty, trimmed name under 2
        // characters, phone empty, trimmed phone under 10 characters, email present but not
        // matching, date empty, state empty, city still "City". An empty email is accepted.
        updateprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("bitmapbitmap");

                String emailid = email.getText().toString();
                String name1 = name.getText().toString();
                String dob = dob1.getText().toString();
                String myState = state.getText().toString();
                String myCity = city.getText().toString();
                String myrPhone = phone.getText().toString();
                if (name1.equals("")) {
                    name.requestFocus();
                    // Cancelling the previous toast first means only the newest message is on
                    // screen rather than several queued one after another.
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Your Name", Toast.LENGTH_LONG);
                    toast.show();
                } else if (name1.toString().trim().length() < 2) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Minimum Two Characters", Toast.LENGTH_LONG);
                    toast.show();
                } else if (myrPhone.equals("")) {
                    phone.requestFocus();
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Your Mobile Number", Toast.LENGTH_LONG);
                    toast.show();
                } else if ((myrPhone.trim().length()) < 10) {
                    phone.requestFocus();

                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter Valid Mobile Number", Toast.LENGTH_LONG);
                    toast.show();
                } else if (!emailid.equals("") && !emailid.matches(emailPattern)) {

                    toast = Toast.makeText(getActivity(), "Invalid Email Address", Toast.LENGTH_LONG);
                    toast.show();
                } else if (dob.equals("")) {
                    dob1.requestFocus();

                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter DOB", Toast.LENGTH_LONG);
                    toast.show();
                } else if (myState.equals("")) {
                    state.requestFocus();

                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter State", Toast.LENGTH_LONG);
                    toast.show();
                } else if (myCity.equals("City")) {
                    city.requestFocus();

                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter City", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    // isChild is set before the request is queued because getParams reads the
                    // static value only when Volley builds the body.
                    if (isChildren_button.isChecked()) {
                        isChild = "true";
                    } else {
                        isChild = "false";
                    }
                    if (bitmap == null) {
                        update_without_bitmap();
                    } else {
                        uploadBitmap(bitmap);
                    }

                }
            }
        });

        return view;

    }


    /**
     * Walks the view tree recursively and gives every view that is not an EditText a touch
     * listener that hides the keyboard. The listener returns false, so each view still handles the
     * touch itself.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }

            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Hides the keyboard using the window token of the activity's focused view; with no focused
     * view it does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (AssertionError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the whole bitmap as PNG into memory and returns the bytes used as the uploaded
     * file's content.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
    /**
     * Shared with the date-picker callback; it holds the last picked date, and the instance field
     * is initialised when the fragment is constructed, before any click can use it.
     */
    final Calendar myCalendar = Calendar.getInstance();


    /**
     * Shows a fresh progress dialog and posts the profile fields together with the image as a
     * multipart request; the server's "Response" object supplies the Message shown in a toast.
     */
    private void uploadBitmap(final Bitmap Bitmap) {
        progressDialog = ProgressDialog.show(getActivity(), "", null, true);
        progressDialog.setContentView(R.layout.small_progress_bar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //our custom volley request
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "http://api.backend.example/api/Auth/UpdateUserDetails",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        System.out.println("nbjbjbnnnnnn" + response);
                        try {
                            // The multipart response arrives as raw bytes, so the body is turned
                            // into a String before being parsed as JSON.
                            JSONObject obj = new JSONObject(new String(response.data));
                            JSONObject jsonObject = obj.getJSONObject("Response");
                            progressDialog.cancel();

                            System.out.println("llllllllllllllll" + obj);
                            System.out.println("llllllllllllllll" + obj);
                            Toast.makeText(getActivity().getApplicationContext(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // hide the progress dialog

                        Toast.makeText(getActivity().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        // On a network or server error, the Volley error message is shown and the
                        // dialog is closed.
                        progressDialog.cancel();
                    }
                }) {
            // The image part is named from the current time in milliseconds plus ".png", for
            // example 1700000000000.png; with a null bitmap the map stays empty.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                System.out.println("imagefile" + String.valueOf(Bitmap));
                if (Bitmap == null) {
                    System.currentTimeMillis();
                    System.out.println("aaaa if part" + params);
                } else {
                    long imagename = System.currentTimeMillis();
                    params.put("", new DataPart(imagename + ".png", getFileDataFromDrawable(Bitmap)));
                    System.out.println("aaaa else part" + params);
                }

                System.out.println("hchahjh" + params.toString());
                return params;
            }

            // The values are read from the views when Volley builds the body, not when the button
            // was pressed. DOB comes from dobupadated, Gender from the loaded profile and Id from
            // the session.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("FullName", name.getText().toString().trim());
                params.put("EmailId", email.getText().toString().trim());
                params.put("PhoneNo", phone.getText().toString().trim());
                System.out.println("parentcraftdateofbirth" + dobupadated);
                params.put("DOB", dobupadated);
                params.put("Gender", Gender);
                params.put("State", state.getText().toString().trim());
                params.put("City", city.getText().toString().trim());
                params.put("IsSchlChildren", isChild);
                params.put("Age", age.getText().toString());
                params.put("Id", sessionManager.getRegId("userId"));

                System.out.println("returndataeeeeeeeeeee" + params);

                System.out.println("returndata" + params);

                return params;
            }
        };

        //adding the request to volley
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        // Queued through the shared singleton with the policy set just above: a 10-second first
        // timeout, one retry and a backoff multiplier of 1.0, so the retry waits up to 20 seconds.
        VolleySingletonQuee.getInstance(getActivity()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Sends the same parameters as uploadBitmap as an ordinary form post, with no image part and
     * Volley's default retry policy.
     */
    public void update_without_bitmap() {
        System.out.println("llllllllllllllllupdate_without_bitmap");

        progressDialog = ProgressDialog.show(getActivity(), "", null, true);
        progressDialog.setContentView(R.layout.small_progress_bar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://api.backend.example/api/Auth/UpdateUserDetails", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so it is dismissed even when the body is
                // not the expected JSON.
                progressDialog.cancel();

                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject jsonObject = obj.getJSONObject("Response");

                    progressDialog.cancel();

                    System.out.println("llllllllllllllll" + obj);
                    System.out.println("llllllllllllllll" + obj);
                    Toast.makeText(getActivity().getApplicationContext(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("volley Error .................");

// hide the progress dialog

                Toast.makeText(getActivity().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("FullName", name.getText().toString().trim());
                params.put("EmailId", email.getText().toString().trim());
                params.put("PhoneNo", phone.getText().toString().trim());
                params.put("DOB", dobupadated);
                params.put("Gender", Gender);
                params.put("State", state.getText().toString().trim());
                params.put("City", city.getText().toString().trim());
                params.put("IsSchlChildren", isChild);
                params.put("Age", age.getText().toString());
                params.put("Id", sessionManager.getRegId("userId"));
                System.out.println("withoutformdatadataofbirth"+params);

                return params;
            }
        };

        VolleySingletonQuee.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    /**
     * Replaces every item in the city popup with the "City" values from the CityList response;
     * clearing the menu first keeps a previous state's cities out of the new list. Both callers
     * set Sign_Up.state_string just before calling it.
     */
    public void getting_cities() {
        City_post.city_getting(getActivity(), new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject json) {
                try {
                    System.out.println("1111xxx" + json);
                    city_array = json.getJSONArray("CityList");
                    city1Array.clear();
                    city_popup.getMenu().clear();
                    for (int i = 0; i < city_array.length(); i++) {
                        JSONObject jsonObject = city_array.getJSONObject(i);
                        city_popup.getMenu().add(jsonObject.getString("City"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
