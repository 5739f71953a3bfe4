/*
 * Builds a multipart/form-data request body in memory and delivers the raw network reply to its
 * listener. getBody writes one part per getParams entry, then one part per getByteData entry, then
 * the closing boundary; both maps are null here by default, so a subclass must override them to
 * send anything. The same boundary string appears in the content-type header and between the
 * parts, and that is how the receiver splits the body.
 */
package com.solritor.parenting.Volley_post;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

// Sends getParams() as text fields and getByteData() as files in one multipart/form-data body.
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Fixed once per request at construction; it must not occur inside any part's content, or the
     * body would split in the wrong place.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Text fields carry no Content-Type line, and a null value becomes the text
                    // "null" through String.valueOf.
                    writePart(bos, "name=\"" + entry.getKey() + "\"", null, String.valueOf(entry.getValue()).getBytes("UTF-8"));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    writePart(bos, "name=\"" + entry.getKey() + "\"; filename=\"" + part.fileName + "\"",
                            "application/octet-stream", part.data);
                }
            }
            // The closing delimiter is the boundary followed by two dashes; with no parts, the
            // body is just this line.
            bos.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void writePart(ByteArrayOutputStream bos, String disposition, String type, byte[] content) throws IOException {
        // For field "Id" with value "7", the part is --boundary, CRLF, Content-Disposition:
        // form-data; name="Id", CRLF, a blank line, then 7 and a final CRLF.
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n";
        bos.write(head.getBytes("UTF-8"));
        bos.write(content);
        bos.write("\r\n".getBytes("UTF-8"));
    }

    // The files to send, by field name; none unless a subclass gives some.
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The reply is passed on whole, with caching headers parsed from it, so the listener does
        // its own decoding.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    public static class DataPart {
        String fileName;
        byte[] data;

        public DataPart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
