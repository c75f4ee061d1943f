/*
 * Gson wrapper for a response whose data key holds an array of Coin items; getData returns null if
 * that key is absent.
 */
package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoinVisibility {

    @SerializedName("data")
    ArrayList<Coin> data;

    public ArrayList<Coin> getData() {
        return data;
    }

    public void setData(ArrayList<Coin> data) {
        this.data = data;
    }





}
