/*
 * Launches another installed app's activity from the application context. startActivityByPackage
 * first asks PackageManager for the package's launcher activity, trying the TV leanback launcher
 * category before the normal launcher one. If none is found, it accepts a "package/activity"
 * string instead. Failures are logged rather than passed to the caller.
 */
package com.ralsadex.ah.tvcontrol.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.ralsadex.ah.tvcontrol.MyApplication;

import java.util.Iterator;
import java.util.List;

public class PackageHelper {

    public static String TAG = "DEBUG_TS";

    /**
     * Given "com.example.app/com.example.app.Main", the lookup finds no installed package of that
     * name and returns null. The text is then split at the slash, and the two parts are used as
     * package and class. A plain name with no launcher activity is dropped silently. Exceptions,
     * such as nothing after the slash, land in the catch.
     */
    public static void startActivityByPackage(String packageName) {
        try {
            String activityName = getActivityNameFromPackage(MyApplication.getAppContext(),packageName);
            Log.d(TAG, "this is activityName:" + activityName);
            if (null==activityName) {

                if (packageName.contains("/")) {
                    String[] packageAndActivity = packageName.split("/");
                    startActivityByComponent(packageAndActivity[0],packageAndActivity[1]);
                } else {
                    return;
                }

            } else {

                startActivityByComponent(packageName,activityName);
            }
        } catch (Exception e) {
            Log.e("DEBUG_TS", "this is startActivityByPackage:" + e.toString());
        }
    }

    private static void startActivityByComponent(String packageName, String activityName) {
        ComponentName cn = new ComponentName(packageName, activityName);
        Intent intent = new Intent();
        intent.setComponent(cn);
        // The application context is not an activity, so starting an activity from it needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        MyApplication.getAppContext().startActivity(intent);
    }

    private static String getActivityNameFromPackage(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Throws if the package is not installed; the catch below turns that into a null
            // result.
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.setPackage(info.packageName);
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

            if (apps != null) {
                Log.d(TAG, "getActivityNameFromPackage: LEANBACK_LAUNCHER: launcherIntent size == " + apps.size());
            }
            if (apps == null || apps.isEmpty()) {
                intent.removeCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                apps = pm.queryIntentActivities(intent, 0);
                Log.d(TAG, "getActivityNameFromPackage: LAUNCHER: launcherIntent size == " + apps.size());
            }
            if (apps != null && apps.size() > 0) {
                Iterator appiterator = apps.iterator();
                // Only the first match is used when a package has several launcher activities.
                ResolveInfo ri = (ResolveInfo)appiterator.next();

                if (ri != null) {
                    return ri.activityInfo.name;
                }
            } else {
                Log.d(TAG, "getActivityNameFromPackage: apps is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
