/*
 * Keeps the signed-in user's id, login token, name, city and coordinates in memory and mirrors
 * every change into the private preferences file "user_login_info". The single instance reads each
 * stored value once, in its constructor, and after that the getters return only the in-memory
 * copy. Each setter changes the field first and then queues a write, so readers in this process
 * see the new value at once, before it reaches disk.
 */
package com.dradelor.common.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradelor.common.app.YJApplication;

public class YJShareModel {

    /**
     * Created eagerly when the class is initialised, so YJApplication.getContext() must already
     * return a context the first time any member of this class is touched.
     */
    private static YJShareModel ourInstance = new YJShareModel();

    private SharedPreferences mSharedPreferences;

    private long mUserId;
    private String mUserLoginToken;
    private String mUserName;
    private int mUserCityId;
    private float mUserLat;
    private float mUserLng;
    private String mUserCityName;

    public static YJShareModel getInstance() {
        return ourInstance;
    }

    private YJShareModel() {
        mSharedPreferences = YJApplication.getContext().getSharedPreferences("user_login_info",
                Context.MODE_PRIVATE);

        // Keys that are absent fall back to 0, 0f or null; this is also the signed-out state that
        // YJHttpClient writes back when a token expires.
        mUserId = mSharedPreferences.getLong("user_id", 0L);
        mUserLoginToken = mSharedPreferences.getString("user_login_token", null);
        mUserName = mSharedPreferences.getString("user_name", null);
        mUserCityId = mSharedPreferences.getInt("user_city_id", 0);
        mUserLat = mSharedPreferences.getFloat("user_lat", 0f);
        mUserLng = mSharedPreferences.getFloat("user_lng", 0f);
        mUserCityName = mSharedPreferences.getString("user_city_name", null);
    }

    public int getUserCityId() {
        return mUserCityId;
    }

    public void setUserCityId(int userCityId) {
        this.mUserCityId = userCityId;

        // apply() updates the in-memory preferences at once and writes the file in the background
        // without reporting failure; every setter below follows the same pattern.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("user_city_id", mUserCityId);
        editor.apply();
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long mUserId) {
        this.mUserId = mUserId;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong("user_id", this.mUserId);
        editor.apply();
    }

    public String getUserLoginToken() {
        return mUserLoginToken;
    }

    /**
     * Passing null, as YJHttpClient does on token expiry, makes putString remove the key, so the
     * next launch reads the null default again.
     */
    public void setUserLoginToken(String mUserLoginToken) {
        this.mUserLoginToken = mUserLoginToken;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("user_login_token", this.mUserLoginToken);
        editor.apply();
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("user_name", this.mUserName);
        editor.apply();
    }

    public float getUserLat() {
        return mUserLat;
    }

    public void setUserLat(float mUserLat) {
        this.mUserLat = mUserLat;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat("user_lat", this.mUserLat);
        editor.apply();
    }

    public float getUserLng() {
        return mUserLng;
    }

    public void setUserLng(float mUserLng) {
        this.mUserLng = mUserLng;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat("user_lng", this.mUserLng);
        editor.apply();
    }

    public String getUserCityName() {
        return mUserCityName;
    }

    public void setUserCityName(String mUserCityName) {
        this.mUserCityName = mUserCityName;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("user_city_name", this.mUserCityName);
        editor.apply();
    }
}
