/*
 * Starts the home activity with FLAG_ACTIVITY_CLEAR_TOP, as YJUIHelper.popToHomeActivity does,
 * which removes the activities above an existing home instance in the task.
 */
package com.dradelor.yoju.utils;

import android.app.Activity;
import android.content.Intent;

import com.dradelor.yoju.home.YJHomeActivity;

public class YJAppUtils {

	public static void popToHomeActivity(Activity currentActivity) {
		Intent intent = new Intent(currentActivity, YJHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		currentActivity.startActivity(intent);
	}

}
