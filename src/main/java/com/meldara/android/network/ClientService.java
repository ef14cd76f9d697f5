package com.meldara.android.network;

import java.util.HashMap;

import r7.p_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ClientService {
    /**
     * GET carries no body; only the endpoint and headers are sent.
     */
    @GET
    Call<p_2> get(@Url String endpoint, @HeaderMap HashMap<String, Object> param);

    @POST
    Call<p_2> post(@Url String endpoint, @Body p_2 body, @HeaderMap HashMap<String, Object> param);

    @PUT
    Call<p_2> put(@Url String endpoint, @Body p_2 body, @HeaderMap HashMap<String, Object> param);

    @PATCH
    Call<p_2> patch(@Url String endpoint, @Body p_2 body, @HeaderMap HashMap<String, Object> param);

    /**
     * DELETE carries no body, matching GET.
     */
    @DELETE
    Call<p_2> delete(@Url String endpoint, @HeaderMap HashMap<String, Object> param);
}
