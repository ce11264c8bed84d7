/*
 * Lazily created process-wide singleton that keeps activities in insertion order; callers register
 * with addActivity and unregister with removeActivity.
 */
package com.calbevik.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的 Activity，退出应用时全部关闭
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Only getInstance is synchronized; the list itself has no locking.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are kept, and removeActivity drops only the first matching entry.
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void appExit() {
        // Loops over a copy, so a removeActivity call made during finish cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
