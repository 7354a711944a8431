package com.belritro.pcm12th.dto;

/**
 * A coupon row of the PhonePe list.
 */
public class BeanPhonepe extends BeanShareApp {

    public BeanPhonepe(int id, String coupan_code, String title, String app_link) {
        super(id, coupan_code, title, app_link);
    }
}
