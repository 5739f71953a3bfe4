package com.solritor.parenting.Volley_post;

import android.content.Context;

import com.solritor.parenting.Fragments.Sign_Up;

import org.json.JSONException;
import org.json.JSONObject;

public class City_post {
    // getting the cities of the state picked last (Sign_Up.state_string)
    public static void city_getting(Context mcontext, final VoleyJsonObjectCallback callback) {
        // Captured when sent, so it can be compared with the state picked when the reply arrives.
        final String state = Sign_Up.state_string;
        JSONObject jo = new JSONObject();
        try {
            jo.put("State", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.GETTING_CITIESP, jo, new VoleyJsonObjectCallback() {
            @Override
            public void onSuccessResponse(JSONObject result) {
                // a late reply for a state picked before the last one is dropped
                if (state.equals(Sign_Up.state_string)) {
                    callback.onSuccessResponse(result);
                }
            }
        });
    }
}
