// Replacement for ThinDownloadManager's download request (the library is not served here): what
// to fetch, where to write it and whom to tell.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    Uri uri;
    Uri destinationUri;
    DownloadStatusListenerV1 listener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) {
        this.listener = listener;
        return this;
    }
}
