/*
 * Serializable so a row can travel as an intent extra, as ChaptersActivity1 and SubjectActivity
 * read it under "OBJECT". The status and download fields change after construction while the row
 * is listed.
 */
package com.belritro.pcm12th.dto;

import com.google.android.gms.ads.NativeExpressAdView;

import java.io.Serializable;

/**
 * One tile or row: a class, a subject, a stream or a chapter. The id is the Google Drive folder
 * (or file) id of the entry.
 */
public class Contents implements Serializable {
    private String title;
    private String id;
    /**
     * A drawable resource id, as is appBarImage.
     */
    private int gridThumbnail;
    private int appBarImage;
    private boolean haveSubFolder;
    /**
     * ChaptersActivity1 sets 3 while a download runs and -1 otherwise.
     */
    private int status;
    /**
     * True once the file is on local storage; it is set from the file's existence and again after
     * a finished download.
     */
    private boolean download;
    private boolean adLoad;
    /**
     * Transient, so a copy read back from an intent extra has this field null.
     */
    private transient NativeExpressAdView nativeExpressAdView;

    public Contents(String title, String id, int gridThumbnail, int appBarImage, boolean haveSubFolder, int status) {
        this.title = title;
        this.id = id;
        this.gridThumbnail = gridThumbnail;
        this.appBarImage = appBarImage;
        this.haveSubFolder = haveSubFolder;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public int getGridThumbnail() {
        return gridThumbnail;
    }

    public boolean isHaveSubFolder() {
        return haveSubFolder;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isAdLoad() {
        return adLoad;
    }

    public NativeExpressAdView getNativeExpressAdView() {
        return nativeExpressAdView;
    }
}
