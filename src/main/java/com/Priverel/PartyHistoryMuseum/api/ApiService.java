/*
 * Retrofit interface whose getBannerData sends appId and type as query parameters and has Gson
 * parse the answer into BannerData.
 */
package com.Priverel.PartyHistoryMuseum.api;

import com.Priverel.PartyHistoryMuseum.bean.BannerData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("getBannerData")
    Call<BannerData> getBannerData(@Query("appId") String appId, @Query("type") String type);
}
