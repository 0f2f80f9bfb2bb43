/*
 * Thin wrappers over fastjson: any object to JSON text, and JSON object text to a map (fastjson's
 * JSONObject implements Map).
 */
package com.peldavan.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class FastJsonUtils {
	/** 对象转 JSON 字符串 */
	public static String createJsonString(Object object) {
		return JSON.toJSONString(object);
	}

	/** JSON 对象字符串转 Map */
	public static Map<String, Object> keyMap(String jsonString) {
		return JSON.parseObject(jsonString);
	}
}
