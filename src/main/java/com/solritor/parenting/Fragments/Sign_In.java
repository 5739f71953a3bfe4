/*
 * Checks the mobile and password fields, posts them as objUser with UserType "CU", and branches on
 * the reply. A reply without a user shows the server's error. A user with no OTP gets a login
 * session and the signed-in host. A user with an OTP is sent to the OTP screen along with the
 * number and password. Side screens open through open(), which names each back-stack entry
 * "signIn" so that later screens can pop back to this one.
 */
package com.solritor.parenting.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.ConnectivityReceiver;
import com.solritor.parenting.R;
import com.solritor.parenting.SessionManager;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.Urls;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with mobile and password. A verified user gets a session and the home; an unverified one
 * gets the OTP screen with status "L".
 */
public class Sign_In extends Fragment {
    /**
     * Static, so the number entered last stays readable after this fragment is gone and is shared
     * by every instance.
     */
    public static String phoneNo;
    EditText mobile, password;
    Button login;
    TextView forgot, terms;
    Fragment selectedFragment = null;
    SessionManager sessionManager;
    /**
     * The toast shown last, kept so the next message can cancel it instead of queueing behind it.
     */
    Toast toast;

    public static Sign_In newInstance() {
        return new Sign_In();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_in_layout, container, false);
        mobile = view.findViewById(R.id.mob_1);
        password = view.findViewById(R.id.pass_1);
        login = view.findViewById(R.id.login_button);
        forgot = view.findViewById(R.id.forgot_pass);
        terms = view.findViewById(R.id.term_1);
        sessionManager = new SessionManager(getActivity());

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ForgotPassword.newInstance());
            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The terms screen is given status "LT" here, while settings passes "TS".
                bundle.putString("status", "LT");
                selectedFragment = Terms_Condition_Fragment.newInstance();
                selectedFragment.setArguments(bundle);
                open(selectedFragment);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed, but the password is taken as typed, so any spaces in or
                // around it are sent.
                phoneNo = mobile.getText().toString().trim();
                final String pass = password.getText().toString();
                // The checks run in order and stop at the first failure: connectivity, then an
                // empty number, then an empty password, with focus moved to the empty field.
                if (!ConnectivityReceiver.isConnected()) {
                    show("No Internet Access!");
                } else if (phoneNo.equals("")) {
                    mobile.requestFocus();
                    show("Enter Your Mobile Number");
                } else if (pass.equals("")) {
                    password.requestFocus();
                    show("Enter Your Password");
                } else {
                    JSONObject user = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        user.put("PhoneNo", phoneNo);
                        user.put("Password", pass);
                        user.put("UserType", "CU");
                        jsonObject.put("objUser", user);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BookAppoinmentPost.bookAppoinmentPost(getActivity(), Urls.LOGIN, jsonObject, new VoleyJsonObjectCallback() {
                        @Override
                        public void onSuccessResponse(JSONObject result) {
                            try {
                                // A missing or JSON-null "user" means the login failed, and the
                                // message shown is Response.Errors from the same reply.
                                if (result.isNull("user")) {
                                    show(result.getJSONObject("Response").getString("Errors"));
                                    return;
                                }
                                JSONObject userObject = result.getJSONObject("user");
                                // The user id is saved before the OTP branch, so it is stored in
                                // both cases.
                                sessionManager.saveUserId(userObject.getString("Id"));
                                if (userObject.isNull("OTP")) {
                                    // The session gets an empty first value and the trimmed phone
                                    // number.
                                    sessionManager.createLoginSession("", phoneNo);
                                    Intent intent = new Intent(getActivity(), AfterSplashScreen.class);
                                    intent.putExtra("SKIP", "1");
                                    startActivity(intent);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("OTP", userObject.getString("OTP"));
                                    bundle.putString("OTP_STATUS", "L");
                                    bundle.putString("PH_NO", phoneNo);
                                    // The OTP, status "L", number and password all travel to the
                                    // OTP screen in its arguments.
                                    bundle.putString("PASSWORD", pass);
                                    selectedFragment = EnterOTP.newInstance();
                                    selectedFragment.setArguments(bundle);
                                    open(selectedFragment);
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and the user sees no message.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        return view;
    }

    // Shows the fragment in place of this one; back returns here by popping "signIn".
    void open(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack("signIn");
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    void show(String message) {
        // Cancelling the previous toast lets a new message replace it at once instead of waiting
        // its turn.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.show();
    }
}
