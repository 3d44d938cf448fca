/*
 * Keeps app-wide state in one eagerly created instance: an in-memory list of group type models and
 * a private preferences file named APP_SHARE_INFO. The static login check reads the user id from
 * the shared user model.
 */
package com.dradelor.yoju.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dradelor.common.app.YJApplication;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.yoju.login.YJLoginActivity;

import java.util.List;

/**
 * Description: 主页一些全局数据APP_SHARE_INFO
 */
public class YJAppShareModel {

    private static YJAppShareModel ourInstance = new YJAppShareModel();
    public static YJAppShareModel getInstance() {
        return ourInstance;
    }
    private YJAppShareModel() {
    }


    /**
     * This is set while the singleton is built during class initialization, so
     * YJApplication.getContext() must already return a context the first time this class is
     * touched.
     */
    private SharedPreferences mSharedPreferences = YJApplication.getContext().getSharedPreferences("APP_SHARE_INFO",
            Context.MODE_PRIVATE);
    private List<YJGroupTypeModel> mGroupTypeModels;

    /**
     * Returns true only for a user id above zero; otherwise it starts the login activity from the
     * given activity and returns false, so an id of 0 opens login.
     */
    public static boolean isLogined(Activity currentActivity){
        boolean isLogged = false;
        if(YJShareModel.getInstance().getUserId() > 0){
            isLogged = true;
        }else{
            Intent intent = new Intent(currentActivity, YJLoginActivity.class);
            currentActivity.startActivity(intent);
        }
        return isLogged;
    }

    public List<YJGroupTypeModel> getGroupTypeModels() {
        return mGroupTypeModels;
    }

    public void setGroupTypeModels(List<YJGroupTypeModel> groupTypeModels) {
        mGroupTypeModels = groupTypeModels;
    }
}
