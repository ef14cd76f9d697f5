/*
 * Declares a generic Retrofit client whose five methods send GET, POST, PUT, PATCH or DELETE to a
 * URL chosen per call. Each returns a Call that yields the response body as a Gson JsonObject.
 */
package com.meldara.android.network;

import java.util.HashMap;

import com.google.gson.JsonObject;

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
    @GET
    Call<JsonObject> get(@Url String endpoint, @HeaderMap HashMap<String, Object> param);

    @POST
    Call<JsonObject> post(@Url String endpoint, @Body JsonObject body, @HeaderMap HashMap<String, Object> param);

    @PUT
    Call<JsonObject> put(@Url String endpoint, @Body JsonObject body, @HeaderMap HashMap<String, Object> param);

    @PATCH
    Call<JsonObject> patch(@Url String endpoint, @Body JsonObject body, @HeaderMap HashMap<String, Object> param);

    @DELETE
    Call<JsonObject> delete(@Url String endpoint, @HeaderMap HashMap<String, Object> param);
}
