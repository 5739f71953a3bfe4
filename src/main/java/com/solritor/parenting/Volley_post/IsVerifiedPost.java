/*
 * Posts the caller's JSON unchanged to the verification URL and hands the reply straight to the
 * given callback.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import org.json.JSONObject;

public class IsVerifiedPost {
    // marks the user's mobile number as verified
    public static void isVerified_posting(Context mcontext, JSONObject jo, VoleyJsonObjectCallback callback) {
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.ISVERIFIED, jo, callback);
    }
}
