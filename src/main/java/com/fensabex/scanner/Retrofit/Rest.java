/*
 * Gson model for the contact update response, holding one success_msg string. The @Expose
 * annotation has effect only when the Gson instance is built to require it.
 */
package com.fensabex.scanner.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rest {

    @Expose
    @SerializedName("success_msg")
    private String success_msg;

    public String getSuccess_msg() {
        return success_msg;
    }

    public void setSuccess_msg(String success_msg) {
        this.success_msg = success_msg;
    }


}
