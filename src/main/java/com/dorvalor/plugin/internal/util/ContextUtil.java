/*
 * Decides whether this process is a secondary one by finding its pid among the running app
 * processes and comparing that process's name with the package name.
 */
package com.dorvalor.plugin.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ContextUtil {
    /** True outside the app's main process, whose name is the package name. */
    public static boolean shouldSkip(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return !context.getPackageName().equals(process.processName);
            }
        }
        // An unlisted pid is treated as the main process.
        return false;
    }
}
