/*
 * Turns a JSON object into its text once and serves those UTF-8 bytes as an in-memory input
 * stream.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.json.JsonObject;
import com.sybase.afx.util.StringUtil;

import java.io.ByteArrayInputStream;

/**
 * The content of a message as a stream: the UTF-8 bytes of its JSON text.
 */
public class EntityInputStream extends ByteArrayInputStream {
	public EntityInputStream(JsonObject content) {
		super(StringUtil.toUTF8(content.toString()));
	}
}
