/*
 * A Serializable type with no fields; the fixed serialVersionUID keeps saved state readable.
 */
package com.peldavan.model;

import java.io.Serializable;

/**
 * 保存在 Activity 状态中的用户对象（BasicActivity 恢复时读取）。
 */
public class UserModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
