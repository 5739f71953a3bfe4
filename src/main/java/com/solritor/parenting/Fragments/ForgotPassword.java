/*
 * Lets a user request a password reset by mobile number. The submit handler checks connectivity,
 * rejects empty input and input that Patterns.PHONE does not match, then posts the trimmed number.
 * When the reply's Status is "1", it opens Thank_You_Fragment with the returned OTP in its
 * arguments and pushes a back-stack entry named "forgot". The back key, the arrow and the login
 * link all pop back to the entry named "signIn", inclusive. The support link opens an email
 * composer addressed to the link's own text.
 */
package com.solritor.parenting.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import com.solritor.parenting.Activities.ConnectivityReceiver;
import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.Forgot_Password_post;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONObject;

public class ForgotPassword extends Fragment {

    public static ForgotPassword newInstance() {
        ForgotPassword fragment = new ForgotPassword();
        return fragment;
    }

    Button submit;
    TextView login;
    LinearLayout loginlayout;
    EditText mobile;
    Fragment selectedFragment = null;
    ImageView arr_2;
    LinearLayout arrow_layout;
    /**
     * Public and static, so it outlives this fragment. It is written on every online submit before
     * validation, so it can hold empty or invalid input.
     */
    public static String user_mobile_no;
    TextView support;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.forgot_password_layout, container, false);
        mobile = rootView.findViewById(R.id.email_1);
        submit = rootView.findViewById(R.id.submit_button);
        login = rootView.findViewById(R.id.login_btn);
        arr_2 = rootView.findViewById(R.id.arr_2);
        support = rootView.findViewById(R.id.term_1);
        loginlayout = rootView.findViewById(R.id.linear_login);
        arrow_layout = rootView.findViewById(R.id.arrow_layout);
        // Only views under linear_login get the hide-keyboard touch listeners; the rest of the
        // layout does not.
        setupUI(loginlayout);


        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();


        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("ONBACK", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");
                        // The inclusive pop removes the "signIn" entry as well, returning to
                        // whatever was beneath it. The arrow and login handlers below do the same.
                        getFragmentManager().popBackStack("signIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return true;
                    }
                }
                return false;
            }
        });


        support.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                support.setPaintFlags(support.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The address is the support view's own text, trimmed. ACTION_SENDTO with a
                // mailto: URI limits the chooser to apps that handle mailto links.
                String mail = support.getText().toString().trim();
                Intent Email = new Intent(Intent.ACTION_SENDTO);
                Email.setData(Uri.parse("mailto:" + mail));
                startActivity(Intent.createChooser(Email, "Chooser Title"));
            }
        });
        arrow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arr_2.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                getFragmentManager().popBackStack("signIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 getFragmentManager().popBackStack("signIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                // When offline, no input is read or stored; only the "No Internet Access!" toast
                // is shown.
                if (ConnectivityReceiver.isConnected()){
                    String mobile1 = mobile.getText().toString();
                    user_mobile_no = mobile1;
                    // The checks run in order: emptiness first, then the Patterns.PHONE matcher on
                    // the untrimmed text. For example, "abc" fails the matcher and shows "Invalid
                    // Mobile Number" without a request.
                    if (mobile1.equals("")) {
                        mobile.requestFocus();
                        Toast.makeText(getActivity(), "Enter Your Mobile Number", Toast.LENGTH_LONG).show();
                    } else if (!Patterns.PHONE.matcher(mobile1).matches()) {
                        Toast.makeText(getActivity(), "Invalid Mobile Number", Toast.LENGTH_LONG).show();

                    } else {
                        try {
                            JSONObject customer = new JSONObject();
                            // The number is trimmed here, although the value validated and stored
                            // above is not. The body has the shape {"UserName":...,
                            // "UserType":"CU"}.
                            customer.put("UserName", mobile.getText().toString().trim());
                            customer.put("UserType", "CU");
                            Forgot_Password_post.forgotpassword_posting(
                                    getActivity(),
                                    customer,
                                    new VoleyJsonObjectCallback() {
                                        @Override
                                        public void onSuccessResponse(JSONObject result) {
                                            final Bundle bundle = new Bundle();
                                            try {
                                                // The reply must hold both "OTP" and "Status". If
                                                // either is missing, control jumps to the catch and
                                                // nothing is shown.
                                                bundle.putString("OTP",result.getString("OTP"));
                                                String status=result.getString("Status");
                                                System.out.println("11111zzz"+status);
                                                // Status "1" shows the server message and moves on
                                                // with the OTP bundle. Status "2" shows the server
                                                // message and stays here, and any other status shows
                                                // a generic "Enter Valid Number" toast.
                                                if(status.equals("1")){
                                                    Toast.makeText(getActivity(),result.getString("Message"),Toast.LENGTH_LONG).show();
                                                    selectedFragment=Thank_You_Fragment.newInstance();
                                                    selectedFragment.setArguments(bundle);
                                                    FragmentManager M = getActivity().getSupportFragmentManager();
                                                    FragmentTransaction F = M.beginTransaction();
                                                    // The transaction is recorded under the name
                                                    // "forgot", so popping that name returns to this
                                                    // screen.
                                                    F.addToBackStack("forgot");
                                                    F.replace(R.id.frame_layout, selectedFragment);
                                                    F.commit();
                                                }

                                                else if(status.equals("2")){
                                                    Toast.makeText(getActivity(),result.getString("Message"),Toast.LENGTH_LONG).show();

                                                }
                                                else{
                                                    Toast.makeText(getActivity(),"Enter Valid Number",Toast.LENGTH_LONG).show();

                                                }
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    //no connection
                    Toast.makeText(getActivity(), "No Internet Access!", Toast.LENGTH_LONG).show();

                }
            }
    });
        return rootView;
    }
    /**
     * Walks the view tree depth-first. Each view that is not an EditText gets a touch listener
     * that hides the keyboard and returns false, so the touch is not consumed. Child views of
     * containers are handled recursively.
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
     * Hides the soft keyboard through the focused view's window token. It returns at once when
     * nothing has focus, and it catches and prints an AssertionError.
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
