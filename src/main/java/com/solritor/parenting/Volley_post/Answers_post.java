/*
 * Requests the answers to one question by posting its id and the user id to the answers URL, then
 * passes the JSON reply to the caller's callback.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import com.solritor.parenting.Adapters.AcademicAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class Answers_post {
    // getting the English and Hindi answers of the question tapped last (AcademicAdapter.QuestionId)
    public static void answerpost_getting(Context mcontext, String userId, VoleyJsonObjectCallback callback) {
        JSONObject jo = new JSONObject();
        try {
            // The question id is read from a static field at the time of the call rather than
            // passed in.
            jo.put("QuestionId", AcademicAdapter.QuestionId);
            jo.put("UserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookAppoinmentPost.bookAppoinmentPost(mcontext, Urls.PRO_ANSWERS, jo, callback);
    }
}
