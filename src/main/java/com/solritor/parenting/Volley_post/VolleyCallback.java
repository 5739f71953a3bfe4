/*
 * Callback that receives a request's reply as a raw string.
 */
package com.solritor.parenting.Volley_post;

public interface  VolleyCallback {
    void  onSuccessResponse(String result);
}
