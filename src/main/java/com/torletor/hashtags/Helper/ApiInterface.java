/*
 * Declares the Retrofit GET calls to the remote API: each sends an offset and a parent or category
 * query value, and tips come back as the same response type as collections.
 */
package com.torletor.hashtags.Helper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("getCategory")
    Call<DataResponse> getCategory(
            @Query("offset") String offset ,
            @Query("parent")String parent);

    @GET("getCollection")
    Call<CollectionResponse> getCollection(
            @Query("offset") String offset,
            @Query("category")String category);

    @GET("getTips")
    Call<CollectionResponse> getTips(
            @Query("offset") String offset,
            @Query("category")String category);
}
