/*
 * Posts the caller's JSON unchanged to the forgot-password URL and hands the reply straight to the
 * given callback.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import org.json.JSONObject;

public class Forgot_Password_post {
    // asks for a password reset
    public static void forgotpassword_posting(Context mcontext, JSONObject jo, VoleyJsonObjectCallback callback) {
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.FORGOT, jo, callback);
    }
}
