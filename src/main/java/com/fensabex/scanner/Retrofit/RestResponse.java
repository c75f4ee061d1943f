/*
 * Gson wrapper whose data array is read into Video_Model items; getData returns null when the
 * response has no data key.
 */
package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestResponse {

    @SerializedName("data")
    ArrayList<Video_Model> data;

    public ArrayList<Video_Model> getData() {
        return data;
    }

    public void setData(ArrayList<Video_Model> data) {
        this.data = data;
    }





}
