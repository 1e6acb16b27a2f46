/*
 * Keeps a record of Activity instances in push order so that other code can find the top one, drop
 * those above a given screen, or finish them all. One lazily created instance fronts a static
 * Stack that exists only after the first pushActivity. Removal only takes instances out of the
 * record, and only clear also calls finish.
 */
package com.norsarel.ncrs.commonlib.manager;

import android.app.Activity;

import com.norsarel.ncrs.commonlib.utils.LogUtil;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager {
    private static final String TAG = "ActivityStackManager";
    private static ActivityStackManager instance;
    private static Stack<Activity> activityStack;

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }

        return instance;
    }

    public Activity getTopActivity() {
        // Returns null both before the first push and after every entry has been removed.
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        Activity activity = activityStack.lastElement();
        LogUtil.d(TAG, "获取栈顶activity:" + activity.getClass().getSimpleName());
        return activity;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        LogUtil.d(TAG, "添加activity:" + activity.getClass().getSimpleName());
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that isn't in the stack does nothing.
        if (activity != null && activityStack.contains(activity)) {
            LogUtil.d(TAG, "移除activity:" + activity.getClass().getSimpleName());
            activityStack.remove(activity);
        }
    }

    /**
     * 从栈顶开始移除activity，直到栈顶为指定界面或栈为空
     */
    public void removeActivitiesAbove(Class c) {
        // Each pass removes the top entry without finishing it. The loop stops at the first
        // activity whose class is exactly c, where a subclass doesn't match, or when the stack
        // empties. For example, with A, B, C pushed in that order and c = A, only A remains; if c
        // is absent, every entry is removed.
        while (true) {
            Activity activity = getTopActivity();
            if (activity != null && !activity.getClass().equals(c)) {
                removeActivity(activity);
            } else {
                LogUtil.d(TAG, "除当前界面外，栈中的activity全部移除");
                break;
            }
        }
    }

    /**
     * 清空所有在栈中的activity
     */
    public void clear() {
        if (activityStack != null && activityStack.size() > 0) {
            try {
                // iterate over a copy, since removeActivity modifies the stack
                for (Activity activity : new ArrayList<Activity>(activityStack)) {
                    // Each activity is taken out of the record before finish is called. An
                    // exception at any step ends the loop and leaves the remaining activities in
                    // the stack.
                    removeActivity(activity);
                    LogUtil.d(TAG, "栈中的activity全部移除");
                    activity.finish();
                }
            } catch (Exception e) {
                e.toString();

            }


        }

    }
}
