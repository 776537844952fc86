/*
 * Hands out one Retrofit client, built on first use with a Gson converter and then reused by every
 * caller.
 */
package com.torletor.hashtags.Helper;

import com.torletor.hashtags.Hashtags;
import com.torletor.hashtags.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Kept for the life of the process, so the base URL is read only when the client is first
     * built.
     */
    private static Retrofit retrofit = null;

    /**
     * Builds the Retrofit client once; its base URL is the api_base_url setting.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Hashtags.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
