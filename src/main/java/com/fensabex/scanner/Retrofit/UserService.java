/*
 * Retrofit interface with two GET calls, each path relative to the client's base URL.
 */
package com.fensabex.scanner.Retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {


    @GET("winner_api.php")
    Call<GetWinnerList> getWinners();


    /**
     * The arguments go into the URL query string as nm and mobile, and Retrofit encodes them. A
     * null argument leaves that parameter out.
     */
    @GET("paytm_api.php")
    Call<Rest> update_contact_api(@Query("nm") String nm, @Query("mobile") String mobile);

}
