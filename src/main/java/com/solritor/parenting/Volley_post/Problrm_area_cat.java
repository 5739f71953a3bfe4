/*
 * Posts the category request as a form field and hands the raw reply text to the callback, which
 * does any JSON parsing itself.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class Problrm_area_cat {
    // getting the problem-area categories; the reply body is handed on as text
    public static void catagory_getting(Context mcontext, final String id, final VolleyCallback callback) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.PRO_CAT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is passed on as text, without being parsed.
                callback.onSuccessResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged, so the callback is never called when the request
                // fails.
                volleyError.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // StringRequest sends these params form-encoded in the POST body, which here is a
                // single "Id" field.
                Map<String, String> params = new HashMap<>();
                params.put("Id", id);
                return params;
            }
        };
        VolleySingletonQuee.getInstance(mcontext).addToRequestQueue(stringRequest);
    }
}
