/*
 * Posts to the states URL and hands the reply to the given callback.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import org.json.JSONObject;

public class State_post {
    // getting the list of states
    public static void state_getting(Context mcontext, VoleyJsonObjectCallback callback) {
        // The request carries an empty JSON object as its body.
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.GETTING_STATES, new JSONObject(), callback);
    }
}
