/*
 * Gson model for one item with a single on_off string, read from the JSON key on_off; it is null
 * when the key is missing.
 */
package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.SerializedName;

public class Coin {

    @SerializedName("on_off")
    String on_off;

    public String getOn_off() {
        return on_off;
    }

    public void setOn_off(String on_off) {
        this.on_off = on_off;
    }




}
