package com.lp.player.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ApplicationUtils {

    /**
     * Whether the class named is the activity on top of the current task.
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }
}
