package com.sybase.afx.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class JsonReaderTest {

	@Test
	public void objectTextParsesBackToTheSameValues() {
		JsonObject o = new JsonObject();
		o.put("id", 9007199254740993L);
		o.put("op", 'C');
		o.put("ok", true + "");
		o.put("text", "a \"q\" \\ \n\u0001 \u00e9");
		o.put("none", null);
		JsonArray list = new JsonArray(2);
		list.add(new JsonObject());
		list.add(new BigDecimal("-1.5e3"));
		o.put("list", list);

		JsonObject p = (JsonObject) JsonReader.parse(" " + o + " ");
		assertEquals(o.toString(), p.toString());
		assertEquals(9007199254740993L, p.getLong("id"));
		assertEquals('C', p.getChar("op"));
		assertTrue(p.getBoolean("ok"));
		assertFalse(p.getBoolean("absent"));
		assertEquals("a \"q\" \\ \n\u0001 \u00e9", p.getString("text"));
		assertTrue(p.containsKey("none"));
		assertNull(p.getString("none"));
		assertEquals(0, ((JsonObject) ((JsonArray) p.get("list")).get(0)).size());
		assertEquals(new BigDecimal("-1.5e3"), ((JsonArray) p.get("list")).get(1));
		JsonArray a = (JsonArray) JsonReader.parse("[false, null, 12]");
		assertEquals(Boolean.FALSE, a.get(0));
		assertNull(a.get(1));
		assertEquals(Long.valueOf(12), a.get(2));
	}
}
