/*
 * Second step of sign-up: a fragment that collects email, mobile number and password, merges them
 * with the profile fields that the Sign_Up fragment left in its static fields, and posts the
 * combined record to the server. onCreateView copies those static fields first, so Sign_Up must
 * have filled them before this fragment is created. The signup button runs a chain of checks that
 * stops at the first failure with a toast. When every check passes, SignUp_post sends the JSON,
 * and its callback either shows the server's error text or opens EnterOTP with the OTP, phone and
 * password. The back key and the arrow both pop the "signUp" back-stack entry and set the static
 * datavisiblility flag to 1.
 */
package com.solritor.parenting.Activities;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solritor.parenting.Fragments.EnterOTP;
import com.solritor.parenting.Fragments.Privacy_Policy_Fragment;
import com.solritor.parenting.Fragments.Sign_In;
import com.solritor.parenting.Fragments.Sign_Up;
import com.solritor.parenting.Fragments.Terms_Condition_Fragment;
import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.SignUp_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Complete_SignUp extends Fragment {

    /**
     * Holds the fragment most recently picked by a click handler; each handler overwrites it just
     * before building its own transaction.
     */
    Fragment selectedFragment = null;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    TextView privacy1, terms, login_Instd, login;
    LinearLayout arrow_layout, linearsignup;
    ImageView arrow1;
    /**
     * Static, so it is shared by every instance; it is set to 1 whenever this screen is left
     * through the back key or the arrow.
     */
    public static int datavisiblility;
    Button signupbutton;
    EditText email, mobile, password, confimp;
    /**
     * Filled from Sign_Up's static fields on each onCreateView; isChidren_int is the parsed form
     * that is sent as IsSchlChildren.
     */
    String fullname, dob, age, gender, state, city, serverdob, isChidren;int isChidren_int;
    /**
     * Public and static; it is set to the typed mobile text on every signup click before
     * validation runs, so it holds the last attempt even when a check fails.
     */
    public static String mobil;


    /**
     * The last validation toast is kept so it can be cancelled before the next one is shown, which
     * stops messages from piling up.
     */
    Toast toast;

    public static Complete_SignUp newInstance() {
        return new Complete_SignUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.complete_signup_layout, container, false);

        fullname = Sign_Up.name;
        dob = Sign_Up.dobserverpath;
        age = Sign_Up.age;
        gender = Sign_Up.gender_string;
        state = Sign_Up.state_string;
        city = Sign_Up.city_string;
        // Integer.parseInt throws NumberFormatException if Sign_Up.isChild is null or not a
        // decimal integer, so Sign_Up must store a value like "0" or "1".
        isChidren = Sign_Up.isChild;isChidren_int = Integer.parseInt (isChidren);
        System.out.println ("abckjkisChidren" + isChidren);

        email = view.findViewById(R.id.mail_1);
        mobile = view.findViewById(R.id.mob_1);
        password = view.findViewById(R.id.pass_1);
        confimp = view.findViewById(R.id.conf_pass);
        linearsignup = view.findViewById(R.id.sign_uplinear);
        arrow_layout = view.findViewById(R.id.arrow_layout);
        email.getEditableText().toString().trim();


        // The root view has to be focusable in touch mode and hold focus, or its OnKeyListener
        // never receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("ONBACK", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key-up event is handled, so one press pops once; the key-down event
                    // falls through and returns false.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");

                        // handle back button
                        datavisiblility = 1;
                        // POP_BACK_STACK_INCLUSIVE removes the "signUp" entry as well as
                        // everything above it; returning true consumes the event.
                        getFragmentManager().popBackStack("signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return true;

                    }

                }
                return false;
            }
        });

        // strips whitespace from typed passwords
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the inserted range without whitespace, and the returned string replaces
                // what was typed, so pasting "ab c" inserts "abc".
                String s = "";
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isWhitespace(c)) {
                        s += c;
                    }
                }
                return s;
            }
        };
        // The whitespace filter runs before LengthFilter(12), so the 12-character cap counts only
        // the kept characters; together with the minimum-of-6 check below, a password has 6 to 12
        // non-whitespace characters.
        password.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
        confimp.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});

        // Focus jumps from the mobile field to the password field once the mobile field holds
        // exactly 10 characters.
        edittext_move(mobile, password);

        // Every non-EditText view inside linearsignup hides the keyboard when it is touched.
        setupUI(linearsignup);

        arrow1 = view.findViewById(R.id.arr_2);
        arrow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrow1.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                getFragmentManager().popBackStack("signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                datavisiblility = 1;
            }
        });
        login_Instd = view.findViewById(R.id.login_btn);
        login_Instd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign_In replaces the content without addToBackStack, so this transaction leaves
                // no back entry that returns here.
                selectedFragment = Sign_In.newInstance();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
            }
        });


        privacy1 = view.findViewById(R.id.Pri_1);
        privacy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy1.setPaintFlags(privacy1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                Bundle bundle = new  Bundle();
                // Privacy_Policy_Fragment reads the code "CS" from its "status" argument.
                bundle.putString("status", "CS" );
                selectedFragment = Privacy_Policy_Fragment.newInstance();
                selectedFragment.setArguments(bundle);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Added to the back stack under "Complete_signUp" so that back returns to this
                // form.
                transaction.addToBackStack("Complete_signUp");
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
            }
        });
        terms = view.findViewById(R.id.term_1);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                Bundle bundle = new  Bundle();
                // Terms_Condition_Fragment receives the code "ST" under "status", the same way the
                // privacy link passes its code.
                bundle.putString("status", "ST" );
                selectedFragment = Terms_Condition_Fragment.newInstance();
                selectedFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack("Complete_signUp");
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
            }
        });



        signupbutton = view.findViewById(R.id.signup_button);
        signupbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Connectivity is checked before any field, so no validation runs while offline.
                if (ConnectivityReceiver.isConnected())
                {

                    String email_string = email.getText().toString();
                    mobil = mobile.getText().toString();
                    final String passwrd = password.getText().toString();
                    String confirmpasswrd = confimp.getText().toString();
                    // Email is optional: an empty string passes, and only non-empty text must
                    // match emailPattern, so "" passes while "abc" fails.
                    if (!email_string.equals("") && !email_string.matches(emailPattern)) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Invalid Email Address", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (mobil.equals("")) {

                        mobile.requestFocus();
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Enter Your Mobile Number", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (mobil.trim().length() < 10) {
                        mobile.requestFocus();
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Enter Valid Mobile Number", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (passwrd.equals("")) {
                        password.requestFocus();
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Enter Your Password", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (passwrd.toString().trim().length() < 6) {
                        password.requestFocus();
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Enter Minimum 6 Characters", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (confirmpasswrd.equals("")) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Please Enter Confirm Password", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (!passwrd.equals(confirmpasswrd)) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getActivity(), "Password Not Matching", Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                       System.out.println("llllllllllllllll" + fullname);
                       System.out.println("llllllllllllllll" + dob);
                       System.out.println("llllllllllllllll" + gender);
                       System.out.println("llllllllllllllll" + state);
                       System.out.println("llllllllllllllll" + city);
                       System.out.println("llllllllllllllll" + age);
                        System.out.println ("llllllllllllllllisChidren" + isChidren_int);

                       // The user fields go into userObject, which is wrapped under "objUser";
                       // BusinessEntity, UserType, DeviceId and DeviceType are fixed values.
                       JSONObject userObject = new JSONObject();
                        final JSONObject jsonObject = new JSONObject();
                        try {
                            userObject.put("FullName", fullname);
                            userObject.put("BusinessEntity", "Parent Craft");
                            userObject.put("UserType", "CU");
                            userObject.put("EmailId", email_string);
                            userObject.put("PhoneNo", mobil);
                            userObject.put("Password", passwrd);
                            userObject.put("DeviceId", "test");
                            userObject.put("DeviceType", "Android");
                            userObject.put("DOB", dob);
                            userObject.put("Gender", gender);
                            userObject.put("State", state);
                            userObject.put("City", city);
                            userObject.put("IsSchlChildren", isChidren_int);
                            userObject.put("Age", age);


                            jsonObject.put("objUser",userObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // SignUp_post sends jsonObject, and onSuccessResponse receives the
                        // server's JSON reply.
                        SignUp_post.signup_posting (getActivity (), jsonObject, new VoleyJsonObjectCallback ( ){
                            @Override
                            public void onSuccessResponse(JSONObject result) {
                                Bundle bundle =  new Bundle ();
                                System.out.println("llllllllllllllllllllllllllppppppppppppppppppplllllllllllllllllllllllllllpppppppppppppppppppl" + result );

                                try {
                                    System.out.println("llllllllllllllllllllllllllppppppppppppppppppplhhhhhhhhhh" + result.isNull("user"));

                                    // isNull is true when "user" is absent or JSON null; in that
                                    // case the text of Response.Errors is shown instead.
                                    if (result.isNull("user")){
                                        System.out.println("llllllllllllllllllllllllllppppppppppppppppppplllllllllllllllllllllllllllpppppppppppppppppppl");
                                        JSONObject jobject =  result.getJSONObject ("Response");
                                        String errors = jobject.getString ("Errors");
                                        Toast.makeText(getActivity(),errors, Toast.LENGTH_LONG).show();
                                    }

                                    else {
                                        // On success the OTP from the user object, the phone, the
                                        // password and OTP_STATUS "S" are bundled for EnterOTP,
                                        // which is pushed onto the back stack.
                                        JSONObject jobject = result.getJSONObject ("user");
                                        String otp = jobject.getString ("OTP");
                                        bundle.putString ("OTP", otp);
                                        bundle.putString ("OTP_STATUS", "S");
                                        bundle.putString ("PH_NO", mobil);
                                        bundle.putString ("PASSWORD", passwrd);
                                        selectedFragment = EnterOTP.newInstance();
                                        selectedFragment.setArguments(bundle);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.addToBackStack("Complete_signUp");
                                        transaction.replace(R.id.frame_layout, selectedFragment );
                                        transaction.commit();
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });
                    }
                }
                else {

                    // Shown without the saved toast field, so it does not cancel a pending
                    // validation toast.
                    Toast.makeText(getActivity(), "No Internet Access!", Toast.LENGTH_LONG).show();

                }
            }
        });
        return view;
    }

    /**
     * Uses Android's Patterns.EMAIL_ADDRESS and returns false for null or empty input before
     * matching.
     */
    public final static boolean Is_Valid_Email(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Attaches a watcher to et1 that moves focus to et2 when et1's text length is exactly 10.
     */
    public void edittext_move(final EditText et1, final EditText et2) {
        et1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // The equality test fires when the text first reaches 10 characters and again if
                // it is edited back to 10, but not at 11 or more.
                if (et1.getText().toString().length() == 10) // full mobile number entered
                {
                    et2.requestFocus();
                }
            }
        });
    }

    /**
     * Walks the view tree recursively and gives each non-EditText view, containers included, a
     * touch listener that hides the keyboard.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so views still handle it
                    // normally after the keyboard is hidden.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recursion goes as deep as the view hierarchy, so every nested child is visited.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view, and does
     * nothing when no view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = activity.getCurrentFocus();
        if (view != null) {
            try {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it to show.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            } catch (AssertionError e) {
                e.printStackTrace();
            }

        }

    }
}
