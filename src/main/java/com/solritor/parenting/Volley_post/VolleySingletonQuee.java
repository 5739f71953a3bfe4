/*
 * Builds one Volley RequestQueue on the first getInstance call and sends every later request to it
 * through addToRequestQueue; once the instance exists, the Context passed on later calls is not
 * used.
 */
package com.solritor.parenting.Volley_post;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// One request queue for the whole app.
public class VolleySingletonQuee {
    private static VolleySingletonQuee mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingletonQuee(Context context) {
        // Uses the application context so the queue does not hold on to the calling activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingletonQuee getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingletonQuee(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
