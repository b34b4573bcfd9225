/*
 * Retrofit definition of the config request: GET /api/get_confinfo with the device MAC and app
 * package as query parameters, caching disabled, and an unbuffered streamed body.
 */
package com.ralsadex.ah.module.serverinfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ServerInfoService {
    @GET("/api/get_confinfo")
    @Headers({"content-type:application/json;charset=UTF-8",
            "cache-control:no-store,private",
            "Pragma:no-cache"
    })
    @Streaming
    Call<ResponseBody> getConfigInfo(@Query("mac") String mac, @Query("app_package")String app_package);
}
