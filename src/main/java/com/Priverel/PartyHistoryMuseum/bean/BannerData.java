/*
 * Gson fills data from the answer's data array; it stays null when that is absent.
 */
package com.Priverel.PartyHistoryMuseum.bean;

import java.util.List;

public class BannerData {
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }
}
