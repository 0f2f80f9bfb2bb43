/*
 * Keeps one shared, lazily created stack of open activities. Each activity is pushed and removed
 * as its lifecycle runs, the top of the stack is the current activity, and the finish methods end
 * activities and drop them from the stack.
 */
package com.peldavan.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开中的 Activity 栈：BasicActivity 创建时压入、销毁时弹出。
 */
public class ActivityStackManager {
	private static ActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	/** 只移出栈，不结束（由 onDestroy 调用） */
	public void popActivity(Activity activity) {
		activityStack.remove(activity);
	}

	public Activity currentActivity() {
		// An empty stack gives null, not an exception.
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 结束除 cls 类型外的所有 Activity */
	public void popAllActivityExceptOne(Class cls) {
		// The loop runs over a copy because it removes from the stack. With cls null no class
		// equals it, so every activity is finished.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.getClass().equals(cls)) {
				activity.finish();
				// The activity is removed here as well; when its onDestroy later calls
				// popActivity, that call finds nothing and does nothing.
				activityStack.remove(activity);
			}
		}
	}

	/** 结束所有 Activity */
	public void exitActivity() {
		popAllActivityExceptOne(null);
	}
}
