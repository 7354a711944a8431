package com.belritro.pcm12th;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import googleapis.GoogleApisServer;

/** Helpers for the app's tests: the Google APIs stand-in, taps on lists, waits and going offline. */
class AppTestSupport {
    private static final Map<String, String> servers = new HashMap<>();

    /** Points the app's Google API setting at the stand-in serving the sample data. */
    static String useGoogleApis() throws Exception {
        return useGoogleApis("stubs/googleapis");
    }

    /** Points the app's Google API setting at a stand-in serving this data folder, started once. */
    static String useGoogleApis(String data) throws Exception {
        if (!servers.containsKey(data)) {
            servers.put(data, "http://127.0.0.1:" + GoogleApisServer.start(0, new File(data)).getAddress().getPort());
        }
        System.setProperty("googleapis.url", servers.get(data));
        return servers.get(data);
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Lays the list out at once, before any queued work runs, and gives the row at this position. */
    static View rowNow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the list's row at this adapter position as a finger would; what it posts waits. */
    static View tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        return row;
    }
}
