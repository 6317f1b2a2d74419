/*
 * Declares Retrofit calls for news. getFeed fetches one item by id and sends only app-code.
 * getFeeds lists items for a signed-in user and also needs the client, uid and access-token
 * headers.
 */
package br.com.lorravex.retrofit;

import br.com.lorravex.models.Feed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface IFeedService {

    @Headers("Content-Type: application/json")
    @GET("show")
    Call<Feed> getFeed(@Header("app-code") Integer appCode, @Query("id") Integer id);

    @Headers("Content-Type: application/json")
    @GET("api/v2/news")
    Call<List<Feed>> getFeeds(@Header("client") String client,
                              @Header("uid") String uid,
                              @Header("access-token") String accessToken,
                              @Header("app-code") Integer appCode);

}
