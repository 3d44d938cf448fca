/*
 * Holds the server's reply envelope, mapped by Gson from the "code", "msg", "result" and
 * "timestamp" keys. The result is kept as a raw JsonElement so that YJHttpClient can convert it
 * once it knows the target class. toString reflects over all the fields and becomes the message of
 * the failure exceptions.
 */
package com.dradelor.common.network;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

public class YJHttpResponse {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("result")
    @Expose
    private JsonElement result;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
