/*
 * Receives the parsed JSON reply of one successful request made by BookAppoinmentPost.
 */
package com.solritor.parenting.Volley_post;

import org.json.JSONObject;

public interface VoleyJsonObjectCallback {
    void  onSuccessResponse(JSONObject jsonObject);
}
