package com.fensabex.scanner.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the UserService on the scanner API folder, the same as Config's URLs.
 */
public class APIClient {

    public static String baseUrl = "http://scanner-api.example/indian_scanner/";

    public static UserService getInterface() {
        // Callbacks run on the main thread, as Retrofit does on a device.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(UserService.class);
    }
}
