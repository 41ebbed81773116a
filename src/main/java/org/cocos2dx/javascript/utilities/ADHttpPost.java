package org.cocos2dx.javascript.utilities;

import android.util.Log;

import com.pelrovel.yqlzc.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.cocos2dx.javascript.AppActivity;

public class ADHttpPost {

    private static final String TAG = "ADHttpPost";

    /**
     * Posts one ad statistics event (platform "0" TT, "1" GDT; the code level; the event) as form
     * fields to the address in R.string.ad_stat_url. It runs on a thread of its own, so the caller
     * never waits; a failed post is logged and dropped.
     */
    public static void post(final String platform, final String level, final String event) {
        final String address = AppActivity.app.getString(R.string.ad_stat_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String body = "platform=" + URLEncoder.encode(platform, "UTF-8")
                            + "&level=" + URLEncoder.encode(level, "UTF-8")
                            + "&event=" + URLEncoder.encode(event, "UTF-8");
                    conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    Log.d(TAG, "post " + body + " : " + conn.getResponseCode());
                } catch (Exception e) {
                    Log.w(TAG, "post failed: " + e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
