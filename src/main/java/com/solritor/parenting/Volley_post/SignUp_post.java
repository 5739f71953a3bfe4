/*
 * Posts the caller's JSON unchanged to the sign-up URL and hands the reply to the given callback.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import org.json.JSONObject;

public class SignUp_post {
    // registers a new user
    public static void signup_posting(Context mcontext, JSONObject jo, VoleyJsonObjectCallback callback) {
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.SIGNUP, jo, callback);
    }
}
