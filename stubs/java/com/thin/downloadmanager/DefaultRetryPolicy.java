// Stand-in for ThinDownloadManager's retry policy (the library is not served here); the
// replacement tries each download once.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
