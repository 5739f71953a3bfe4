/*
 * Sends a JSON body as an HTTP POST to a URL the caller gives, through Volley, and passes the JSON
 * reply to a VoleyJsonObjectCallback. The method returns once the request is queued and the
 * listeners run later. A failed request only shows a toast and never reaches the callback.
 */
package com.solritor.parenting.Volley_post;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

public class BookAppoinmentPost {
    public static JSONObject questionsRequest;
    public static ProgressDialog progressDialog;
    public static StringRequest stringRequest;
    public static JSONObject jsonObject;

    // getting  BookingAppointment
    public static void bookAppoinmentPost(final Context mcontext, String BookingAppointmentObj, JSONObject jo, final VoleyJsonObjectCallback callback) {

        System.out.println("ggggggggggggggggggggBookingAppointmentObj" + jo);

        JsonObjectRequest jsonObjectRequest;
        // A non-null jo is sent as the JSON request body. If the reply does not parse as a JSON
        // object, the error listener runs instead of onResponse.
        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, BookingAppointmentObj, jo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonobject) {
                // Any exception thrown inside the callback is caught and printed here, so it does
                // not reach Volley's delivery.
                try {
                    System.out.println("jsonobjectAppointments" + jsonobject);
                    callback.onSuccessResponse(jsonobject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(mcontext, "Request failed, please try again", Toast.LENGTH_LONG).show();
            }
        });

        VolleySingletonQuee.getInstance(mcontext).addToRequestQueue(jsonObjectRequest);


    }

}
