package com.Priverel.PartyHistoryMuseum.bean;

import java.io.Serializable;

/**
 * One package of the content server: an AR world's zip and its banner picture.
 */
public class BannerBean implements Serializable {
    private String modify_time;
    private String download_url;
    private String pic_url;

    public String getModify_time() {
        return modify_time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPic_url() {
        return pic_url;
    }
}
