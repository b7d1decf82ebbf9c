/*
 * Fetches the text at a URL on a new thread and delivers it to a listener on the thread that built
 * this object. startFetch stores the URL and starts a thread running run, which passes fetchUrl's
 * string to postResult; CallbackHandler then takes it out of the message and calls
 * listener.onResult.
 */
package com.prinobex.downloadlagudjremix;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlFetcher implements Runnable {
    public FetchListener listener;
    private String url;
    /**
     * The no-argument Handler binds to the constructing thread's Looper and throws if that thread
     * has none.
     */
    private final Handler handler = new CallbackHandler(this);

    UrlFetcher(FetchListener listener) {
        this.listener = listener;
    }

    /**
     * Lines are joined without separators, so a body "a\nb" becomes "ab"; any failure yields an
     * empty string.
     */
    public static String fetchUrl(String url) {
        String result;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("charset", "utf-8");
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder fetchedData = new StringBuilder();
            while (true) {
                String inputLine = in.readLine();
                if (inputLine == null) {
                    break;
                }
                fetchedData.append(inputLine);
            }
            in.close();
            result = fetchedData.toString();
        } catch (Exception e) {
            // A status of 400 or more makes getInputStream throw, so that case also ends here as
            // an empty string.
            result = "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    // Hands the result over to the handler's thread.
    private void postResult(String result) {
        // A failed fetch returns "", which is handed on too, so the listener always hears back.
        if (result != null) {
            Message msg = this.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", result);
            msg.setData(bundle);
            this.handler.sendMessage(msg);
        }
    }

    public void startFetch(String url) {
        this.url = url;
        new Thread(this).start();
    }

    @Override
    public void run() {
        this.postResult(fetchUrl(this.url));
    }

    public interface FetchListener {
        void onResult(String s);
    }
}
