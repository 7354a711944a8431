package com.belritro.pcm12th.dto;

/**
 * One row of the apps sheet: column A the app's link, B its title, C its logo URL. The thumbnail
 * is the path of the downloaded logo.
 */
public class AppCard {
    private String appLink;
    private String title;
    private String logoUrl;
    private String thumbnail;

    public AppCard(String appLink, String title, String logoUrl) {
        this.appLink = appLink;
        this.title = title;
        this.logoUrl = logoUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
