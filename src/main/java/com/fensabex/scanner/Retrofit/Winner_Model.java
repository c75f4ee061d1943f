package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * One winner of winner_api.php; null when "image_url" is absent.
 */
public class Winner_Model {

    @SerializedName("image_url")
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
