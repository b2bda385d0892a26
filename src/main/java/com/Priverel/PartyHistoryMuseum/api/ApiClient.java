package com.Priverel.PartyHistoryMuseum.api;

import android.os.Handler;
import android.os.Looper;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.base.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The content server's API at the base URL set in R.string.base_url; callbacks run on the main thread.
 */
public class ApiClient {

    private static ApiService instance;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return instance;
    }
}
