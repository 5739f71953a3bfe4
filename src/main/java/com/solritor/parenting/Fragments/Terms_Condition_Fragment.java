/*
 * Shows the terms-of-use text fetched from the server, turning the HTML it returns into styled
 * text. The toolbar arrow and the hardware back key run the same navigation, chosen by the
 * "status" string in the fragment's arguments. "TS" replaces the fragment with SettingsFragment,
 * while "ST", "LT" and "AP" each pop the back stack through a named entry. The fragment expects to
 * be created with arguments that carry "status".
 */
package com.solritor.parenting.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONObject;

public class Terms_Condition_Fragment extends Fragment {
    LinearLayout bckarrw, lnr;
    Fragment selectedFragment = null;
    public static Terms_Condition_Fragment newInstance() {
        Terms_Condition_Fragment fragment = new Terms_Condition_Fragment();
        return fragment;
    }
    TextView text;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.terms_use_layout,container,false);
        final Toolbar toolbar= view.findViewById(R.id.toolbar_4);
        toolbar.setTitle("Terms Of Use");
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        text= view.findViewById(R.id.terms_text);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // Taking focus lets the key listener receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Log.i("ONBACK", "keyCode: " + keyCode);
                // Reacts only to key release, so one press navigates once. Any other status still
                // consumes the key but leaves the screen unchanged.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Log.i("ONBACK", "onKey Back listener is working!!!");
                    String status=getArguments().getString("status");
                    if(status.equals("TS")) {
                        // Replaces without adding to the back stack, so back from Settings does
                        // not return here.
                        selectedFragment = SettingsFragment.newInstance();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                    }else if (status.equals("ST")){
                        getFragmentManager().popBackStack("Complete_signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }else if(status.equals("LT")){
                        getFragmentManager().popBackStack("signIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    else if(status.equals("AP")){
                        getFragmentManager().popBackStack("appoinment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }


                    return true;
                }
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the arrow to a second drawable when tapped, before navigating.
                toolbar.setNavigationIcon(R.drawable.left_arrow_orangee);
                String status=getArguments().getString("status");
                if(status.equals("TS")) {
                    selectedFragment = SettingsFragment.newInstance();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, selectedFragment);
                    transaction.commit();
                }else if (status.equals("ST")){
                    getFragmentManager().popBackStack("Complete_signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }else if(status.equals("LT")){
                    getFragmentManager().popBackStack("signIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                else if(status.equals("AP")){
                    getFragmentManager().popBackStack("appoinment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            }
        });
        // The request body nests the app type as {"TermsOfUseRequest":{"AppType":"Customer"}}.
        JSONObject object = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            object.put("AppType", "Customer");
            obj.put("TermsOfUseRequest", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BookAppoinmentPost.bookAppoinmentPost(getActivity(), "http://backend.example/api/Settings/GetTermsOfUse", obj, new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                try {

                    // The text sits under a "TermsOfUse" key inside a "TermsOfUse" object. A
                    // missing key throws, is caught and leaves the text view empty.
                    JSONObject obj=result.getJSONObject("TermsOfUse");
                    // From Android N (API 24) on, fromHtml takes a mode flag, and the legacy mode
                    // is used. Earlier versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text.setText(Html.fromHtml(obj.getString("TermsOfUse"), Html.FROM_HTML_MODE_LEGACY));
                    }else {
                        text.setText(Html.fromHtml(obj.getString("TermsOfUse")));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
            return view;
    }
}
