/*
 * Both overloads go through post, which opens one HttpURLConnection per call. Form pairs are
 * URL-encoded into a form body, and a JSONObject is sent as its text. post writes the body with a
 * fixed length, reads the reply line by line and parses it. It disconnects on every path,
 * returning null after an I/O or parse error.
 */
package com.jaltetix.phc_health.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request to the server and returns its reply as a JSONObject, or null when the call
 * fails. It blocks on the network, so it is only called from a worker thread.
 */
public class JSONparser {

    /**
     * Timeouts in milliseconds: 15 s to connect and 30 s for each read; running out of either
     * raises an IOException and so gives null.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    public JSONparser() {
    }

    // "POST": the params go as a form-urlencoded body in UTF-8
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {

        // format joins the pairs as key=value with & and encodes them, so a value "a b" becomes
        // a+b.
        String body = URLEncodedUtils.format(params, "UTF-8");

        return post(url, "application/x-www-form-urlencoded; charset=UTF-8", body);
    }

    // "POSTWITHAUTH": the object goes as a JSON body
    public JSONObject makeHttpRequest(String url, String method, JSONObject params) {

        return post(url, "application/json; charset=UTF-8", params.toString());
    }

    private JSONObject post(String url, String contentType, String body) {

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Accept", "application/json");

            byte[] bytes = body.getBytes("UTF-8");
            // The byte count, not the character count, sets the length, so multi-byte characters
            // are measured correctly.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();

            // For an HTTP error status getInputStream throws IOException, so an error reply's body
            // is never parsed and the call returns null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line).append("\n");
            }
            reader.close();

            // A reply that is not a single JSON object, such as an HTML page, raises JSONException
            // and gives null.
            return new JSONObject(reply.toString());

        } catch (IOException e) {
            Log.e("JSON Parser", "Request to " + url + " failed: " + e.toString());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing reply of " + url + ": " + e.toString());
        } finally {
            if (connection != null) connection.disconnect();
        }

        return null;
    }
}
