// Replacement for ThinDownloadManager (the library is not served here): fetches each request's
// URI over HTTP on a thread of its own, writes the bytes to the destination file and reports
// progress, completion or failure on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThinDownloadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public int add(final DownloadRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }).start();
        return 1;
    }

    private void download(final DownloadRequest request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            final int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(request, code, "HTTP " + code);
                return;
            }
            final long total = connection.getContentLengthLong();
            File file = new File(request.destinationUri.getPath());
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long downloaded = done;
                    post(request, new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onProgress(request, total, downloaded, total > 0 ? (int) (downloaded * 100 / total) : 0);
                        }
                    });
                }
            }
            if (!part.renameTo(file)) {
                fail(request, 0, "cannot write " + file);
                return;
            }
            post(request, new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadComplete(request);
                }
            });
        } catch (final Exception e) {
            fail(request, 0, String.valueOf(e));
        }
    }

    private void fail(final DownloadRequest request, final int code, final String message) {
        post(request, new Runnable() {
            @Override
            public void run() {
                request.listener.onDownloadFailed(request, code, message);
            }
        });
    }

    private void post(DownloadRequest request, Runnable report) {
        if (request.listener != null) {
            handler.post(report);
        }
    }
}
