/*
 * Shows the privacy policy text fetched from the server, in a toolbar screen where the back key
 * and the navigation icon share one back() routine. The request body wraps AppType "Customer" in a
 * PrivacyPolicyRequest object, and the HTML in the reply is rendered into the text view once it
 * arrives. back() reads the "status" argument, so arguments must be set before the fragment is
 * shown.
 */
package com.solritor.parenting.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritor.parenting.R;
import com.solritor.parenting.Volley_post.BookAppoinmentPost;
import com.solritor.parenting.Volley_post.Urls;
import com.solritor.parenting.Volley_post.VoleyJsonObjectCallback;

import org.json.JSONObject;

/**
 * Shows the privacy policy fetched from the server. With status "CS" back returns to the second
 * sign-up step.
 */
public class Privacy_Policy_Fragment extends Fragment {
    /**
     * Kept as a field because the network callback fills it in after onCreateView has returned.
     */
    TextView text;

    public static Privacy_Policy_Fragment newInstance() {
        return new Privacy_Policy_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terms_use_layout, container, false);
        final Toolbar toolbar = view.findViewById(R.id.toolbar_4);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        text = view.findViewById(R.id.terms_text);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The root view must be focusable and hold focus to receive key events; otherwise the back
        // key goes to the activity.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, so one press runs back() once instead of on
                // both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    back();
                    // Returning true consumes the back key whether or not back() popped anything.
                    return true;
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is switched to the orange arrow as press feedback before leaving.
                toolbar.setNavigationIcon(R.drawable.left_arrow_orangee);
                back();
            }
        });
        JSONObject object = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            object.put("AppType", "Customer");
            obj.put("PrivacyPolicyRequest", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BookAppoinmentPost.bookAppoinmentPost(getActivity(), Urls.PRIVACY_POLICY, obj, new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                try {
                    JSONObject obj = result.getJSONObject("PrivacyPolicy");
                    // Html.fromHtml(String) is deprecated from Android N on, so the flag form is
                    // used there and the one-argument form on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text.setText(Html.fromHtml(obj.getString("PrivacyPolicy"), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        text.setText(Html.fromHtml(obj.getString("PrivacyPolicy")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    void back() {
        if ("CS".equals(getArguments().getString("status"))) {
            // Popping inclusively removes the back-stack entries named "Complete_signUp" along
            // with everything above them, which returns to the screen shown before that
            // transaction.
            getFragmentManager().popBackStack("Complete_signUp", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
