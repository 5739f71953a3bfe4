/*
 * Posts the caller's JSON unchanged to the resend URL and hands the reply to the given callback.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import org.json.JSONObject;

public class Resend_post {
    // asks for a new OTP
    public static void resend_posting(Context mcontext, JSONObject jo, VoleyJsonObjectCallback callback) {
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.RESEND, jo, callback);
    }
}
