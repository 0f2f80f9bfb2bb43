/*
 * Creates one shared Configure on first request; release clears the shared reference, so the next
 * initConfigure builds a new object.
 */
package com.peldavan.app;

/**
 * 应用配置的单例；退出登录时 release 释放，下次 initConfigure 重新创建。
 */
public class Configure {
	private static Configure instance;

	public static synchronized Configure initConfigure() {
		if (instance == null) {
			instance = new Configure();
		}
		return instance;
	}

	public synchronized void release() {
		instance = null;
	}
}
