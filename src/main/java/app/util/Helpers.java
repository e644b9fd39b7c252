/*
 * Gathers the app's shared helpers: an HTTP fetch that parses the body as JSON, warning and error
 * logging under one fixed tag, and a null check that throws NullPointerException with the caller's
 * message. fetchJson reports its own failures through logWarning, so callers only need to test for
 * null.
 */
package app.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The app's helper calls: the feed fetch, error logs and a null check.
 */
public class Helpers {
    private static final String TAG = "zenledex";

    /**
     * Fetches url over HTTP and returns the body parsed as a JSONObject, or null when the fetch or
     * the parse fails.
     */
    public static JSONObject fetchJson(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The reader closes before the finally block disconnects. An error status makes
            // getInputStream throw, and that lands in the catch like any other failure.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                StringBuilder body = new StringBuilder();
                for (String line; (line = reader.readLine()) != null; ) {
                    // readLine strips line endings, so each line gets a newline back; JSONObject
                    // treats it as whitespace.
                    body.append(line).append('\n');
                }
                return new JSONObject(body.toString());
            } finally {
                connection.disconnect();
            }
        } catch (Exception ex) {
            // The URL itself is the log message, with the exception attached.
            logWarning(url, ex);
            return null;
        }
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
