/*
 * Shows the About Us screen: it inflates a layout with a toolbar and a text view, posts an empty
 * JSON request, and renders the HTML from the reply into that text view. The hardware back key and
 * the toolbar's navigation icon both leave the screen the same way. Each replaces the contents of
 * the frame_layout container with a new SettingsFragment instead of popping the back stack. The
 * parsed reply object goes into a static field, so it outlives this fragment instance.
 */
package com.solritor.parenting.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONObject;

public class About_Us_Fragment extends Fragment {
    public static About_Us_Fragment newInstance() {
        About_Us_Fragment fragment = new About_Us_Fragment();
        return fragment;
    }

    TextView text;
    Fragment selectedFragment = null;

    public About_Us_Fragment() {
        // Required empty public constructor
    }

    /**
     * Holds the inner "AboutUs" object from the latest reply. It is static, so every instance
     * shares it and it stays set after the fragment is destroyed.
     */
    public static JSONObject abt_object;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.about_us_layout, container, false);
        final android.support.v7.widget.Toolbar toolbar = rootView.findViewById(R.id.toolb);
        toolbar.setTitle("About Us");
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        text = rootView.findViewById(R.id.abt_text1);
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // never receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("ONBACK", "keyCode: " + keyCode);
                // Only the key-up half of a back press navigates, and returning true consumes it.
                // The key-down event and every other key return false, so default handling still
                // runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("ONBACK", "onKey Back listener is working!!!");
                        selectedFragment = SettingsFragment.newInstance();
                        FragmentManager M = getActivity().getSupportFragmentManager();
                        FragmentTransaction F = M.beginTransaction();
                        F.replace(R.id.frame_layout, selectedFragment);
                        F.commit();
                        return true;
                    }
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon is swapped to the orange arrow just before the screen is
                        // replaced, as tap feedback.
                        toolbar.setNavigationIcon(R.drawable.left_arrow_orangee);
                        selectedFragment = SettingsFragment.newInstance();
                        FragmentManager M = getActivity().getSupportFragmentManager();
                        FragmentTransaction F = M.beginTransaction();
                        F.replace(R.id.frame_layout, selectedFragment);
                        F.commit();
                    }
                });



        // The request body is an empty JSON object.
        JSONObject params = new JSONObject();
        BookAppoinmentPost.bookAppoinmentPost(getActivity(), "http://api-host.example/api/Settings/GetAboutUs", params, new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                System.out.println("resultxxx" + result);

                try {
                    // The text is read from result.AboutUs.AboutUs. If either key is missing, the
                    // JSONException is caught below and the text view keeps whatever the layout
                    // gave it.
                    abt_object = result.getJSONObject("AboutUs");
                    // On API 24 (N) and above, the two-argument fromHtml with
                    // FROM_HTML_MODE_LEGACY is used, because older releases only offer the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        text.setText(Html.fromHtml(abt_object.getString("AboutUs"), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        text.setText(Html.fromHtml(abt_object.getString("AboutUs")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return rootView;
    }
}
