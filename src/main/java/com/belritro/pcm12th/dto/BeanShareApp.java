/*
 * Carries one coupon's code, title and app link, plus a row id that only the constructor sets and
 * no getter returns.
 */
package com.belritro.pcm12th.dto;

/**
 * One coupon row of the sheet: column A the code, B the title, C the app's link.
 */
public class BeanShareApp {
    private int id;
    /**
     * Stored in the code column of the coupon tables.
     */
    private String coupan_code;
    private String title;
    private String app_link;

    /**
     * Lets a coupon be built empty and then filled through the setters.
     */
    public BeanShareApp() {
    }

    public BeanShareApp(int id, String coupan_code, String title, String app_link) {
        this.id = id;
        this.coupan_code = coupan_code;
        this.title = title;
        this.app_link = app_link;
    }

    public String getCoupan_code() {
        return coupan_code;
    }

    public void setCoupan_code(String coupan_code) {
        this.coupan_code = coupan_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}
