/*
 * Gson wrapper for the winner list response: its data array becomes Winner_Model items, which
 * Winner_List reads and passes to its adapter.
 */
package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetWinnerList {

    @SerializedName("data")
    ArrayList<Winner_Model> data;

    public ArrayList<Winner_Model> getData() {
        return data;
    }

    public void setData(ArrayList<Winner_Model> data) {
        this.data = data;
    }
}
