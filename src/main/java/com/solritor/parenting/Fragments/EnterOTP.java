/*
 * Checks a one-time code typed by the user against the code passed in through the fragment's
 * arguments. On a match, it posts the phone number to the server to mark it verified, then opens a
 * login session. The "OTP_STATUS" argument picks the path. With "L", the number comes from Sign_In
 * and the flow ends in SplashImages. With any other value, the number comes from Complete_SignUp
 * and the flow ends in AfterSplashScreen after the returned user id is saved. A resend link asks
 * for a new code, which replaces the expected one, and reshows the dialog opened at creation.
 * Tapping outside text fields hides the keyboard.
 */
package com.solritor.parenting.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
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

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.Complete_SignUp;
import com.solritor.parenting.Activities.SplashImages;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.IsVerifiedPost;
import com.solritor.parenting.Volley_post.Resend_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterOTP extends Fragment {
    public static EnterOTP newInstance() {
        EnterOTP fragment = new EnterOTP();
        return fragment;
    }

    /**
     * otpForVerify is the expected code: it comes from the arguments and is overwritten by each
     * resend reply. otp_status selects the "L" path or the other path, and userId is filled from
     * the verification reply.
     */
    String otp_status, password, phoneNo, otpForVerify, otp, userId;
    Fragment selectedFragment = null;
    LinearLayout linearLayout;
    EditText editText1, editText2, editText3, editText4, editText5, editText6;
    Button otpbutton;
    BroadcastReceiver receiver;
    Vibrator vibe;
    TextView resend;
    ImageView arrow;
    SessionManager sessionManager;
    /**
     * A single toast slot: each new message first cancels the previous one, so messages replace
     * each other instead of queueing.
     */
    Toast toast;
    ConstraintLayout constraintLayout;


    @Override
    public void onResume() {
        // The receiver is registered for local "otp" broadcasts here and unregistered in onPause,
        // so it is attached only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public EnterOTP() {

        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.enter_otp_layout, container, false);
        linearLayout = rootView.findViewById(R.id.arrow_layout);
        constraintLayout = rootView.findViewById(R.id.tahnkyou);
        setupUI(constraintLayout);
        sessionManager = new SessionManager(getActivity());
        vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // The fragment must be created with arguments that carry "OTP" and "OTP_STATUS", since
        // getArguments returns null when none were set.
        Bundle bundle = getArguments();
        otpForVerify = bundle.getString("OTP");
        otp_status = bundle.getString("OTP_STATUS");
        // This dialog is shown as soon as the view is created, and its button only dismisses it.
        // The resend handler reuses the same dialog object to show it again.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.otp_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button otp_2 = dialog.findViewById(R.id.otp_2);
        otp_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        otpbutton = rootView.findViewById(R.id.otp_button);
        resend = rootView.findViewById(R.id.resnd1);
        arrow = rootView.findViewById(R.id.arr_2);

        linearLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                arrow.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                                                // Pops back through the entry named
                                                // "Complete_signUp" inclusive, so that entry is
                                                // removed too and the screen beneath it returns.
                                                getFragmentManager().popBackStack("Complete_signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            }
                                        });


        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();


        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("ONBACK", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");
                        // Uses the same inclusive pop as the arrow layout, so the back key and the
                        // arrow lead to the same screen.
                        getFragmentManager().popBackStack("Complete_signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return true;
                    }
                }
                return false;
            }
        });


        editText1 = rootView.findViewById(R.id.otp);

        otpbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String otpp = editText1.getText().toString();
                // Empty input only refocuses the field and shows a toast; no request is sent.
                if (otpp.equals("")) {
                    editText1.requestFocus();
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), "Enter the OTP", Toast.LENGTH_LONG);
                    toast.show();

                } else {
                    otp = otpp;

                    // Plain string equality against the expected code with no trimming. For
                    // example, if "1234" is expected, then "1234 " with a trailing space fails and
                    // goes to the Invalid OTP branch.
                    if (otp.equals(otpForVerify)) {
                        if (otp_status.equals("L")) {
                            JSONObject customer = new JSONObject();
                            JSONObject customer2 = new JSONObject();
                            try {
                                // The body has the shape {"objUser":{"PhoneNo":...,
                                // "UserType":"CU"}}. A JSONException while building it is only
                                // printed, and the request is still sent.
                                customer.put("PhoneNo", Sign_In.phoneNo);
                                customer.put("UserType", "CU");
                                customer2.put("objUser", customer);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            IsVerifiedPost.isVerified_posting(
                                    getActivity(),
                                    customer2,
                                    new VoleyJsonObjectCallback() {
                                        @Override
                                        public void onSuccessResponse(JSONObject result) {
                                            System.out.println("llllllllllllllllllllllllllll" + result);
                                            // On the "L" path the reply is not inspected. Any
                                            // success callback opens a session with empty strings
                                            // and starts SplashImages with SKIP set to "1".
                                            sessionManager.createLoginSession("", "");
                                            Intent intent = new Intent(getActivity().getApplicationContext(), SplashImages.class);
                                            intent.putExtra("SKIP", "1");
                                            startActivity(intent);

                                        }
                                    });

                        } else {
                            JSONObject customer = new JSONObject();
                            JSONObject customer2 = new JSONObject();
                            try {
                                customer.put("PhoneNo", Complete_SignUp.mobil);
                                customer.put("UserType", "CU");
                                customer2.put("objUser", customer);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            IsVerifiedPost.isVerified_posting(
                                    getActivity(),
                                    customer2,
                                    new VoleyJsonObjectCallback() {
                                        @Override
                                        public void onSuccessResponse(JSONObject result) {
                                            System.out.println("llllllllllllllllllllllllllllgggggggg" + result);
                                            try {
                                                // The reply must hold a "Response" object with
                                                // "Message" and a "user" object with "Id". If any of
                                                // these is missing, the catch returns before
                                                // navigation, the session and the user id are
                                                // written.
                                                JSONObject Response = result.getJSONObject("Response");
                                                JSONObject userobj = result.getJSONObject("user");
                                                userId = userobj.getString("Id");
                                                if (toast != null) {
                                                    toast.cancel();
                                                }
                                                toast = Toast.makeText(getActivity(), Response.getString("Message"), Toast.LENGTH_LONG);
                                                toast.show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // no user id came back, so no session is opened
                                                return;
                                            }
                                            // This point is reached only after userId was read, so
                                            // saveUserId never runs on the failure path.
                                            Intent intent = new Intent(getActivity().getApplicationContext(), AfterSplashScreen.class);
                                            intent.putExtra("SKIP", "1");
                                            startActivity(intent);
                                            sessionManager.createLoginSession("", "");
                                            sessionManager.saveUserId(userId);

                                        }
                                    });

                        }
                    } else {
                        // On a mismatch: cancel any earlier toast, show "Invalid OTP" and vibrate
                        // for 1000 ms.
                        if (toast != null) {
                            toast.cancel();
                        }

                        toast = Toast.makeText(getActivity(), "Invalid OTP", Toast.LENGTH_LONG);
                        toast.show();
                        vibe.vibrate(1000);

                    }


                }
            }

        });


        //<-----------------Resend Button---------------->


        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The underline flag is OR-ed into the existing paint flags, so repeated taps
                // leave it set and change nothing else.
                resend.setPaintFlags(resend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


                try {
                    JSONObject customer = new JSONObject();
                    // The resend body uses the key "Username" rather than "PhoneNo". The number
                    // comes from the same source the verify path picks by otp_status.
                    customer.put("Username", otp_status.equals("L") ? Sign_In.phoneNo : Complete_SignUp.mobil);
                    customer.put("UserType", "CU");

                    Resend_post.resend_posting(
                            getActivity(),
                            customer,
                            new VoleyJsonObjectCallback() {
                                @Override
                                public void onSuccessResponse(JSONObject result) {
                                    final Bundle bundle = new Bundle();
                                    try {
                                        bundle.putString("OTP", result.getString("OTP"));
                                        String status = result.getString("Status");
                                        bundle.putString("OTP_STATUS", "L");

                                        System.out.println("11111" + status);
                                        // Reached only if the reply has both "OTP" and "Status".
                                        // The new code then replaces the expected one whatever the
                                        // status, so the earlier code stops matching.
                                        otpForVerify = result.getString("OTP");   //Resend OTP

                                        // Only status "1" shows the dialog again. Its content view
                                        // is reset and its button listener rebound before show().
                                        if (status.equals("1")) {
                                            dialog.setContentView(R.layout.otp_layout);
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            Button otp_2 = dialog.findViewById(R.id.otp_2);

                                            otp_2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    dialog.dismiss();


                                                }
                                            });
                                            dialog.show();


                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        return rootView;
    }

    /**
     * Walks the view tree depth-first from the given view. Every view that is not an EditText,
     * containers included, gets a touch listener that hides the keyboard. The listener returns
     * false, so the touch still reaches the view's own handling. Text fields are skipped, so
     * tapping one leaves the keyboard up.
     */
    public void setupUI(View view) {


        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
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
     * Hides the soft keyboard using the window token of whichever view has focus in the activity.
     * With no focused view, it returns at once. An AssertionError raised by the input method
     * manager is caught and printed.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null)
            return;

        try{
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (AssertionError error){
            error.printStackTrace();
        }
    }

}
