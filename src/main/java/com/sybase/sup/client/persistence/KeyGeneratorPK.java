/*
 * Holds the two-part key of a key-generator batch, compares and hashes it by both parts, and
 * writes it as JSON with the fields remoteId and batchId.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.json.JsonObject;

/**
 * The key of a batch of the key generator: the remote id and the batch id.
 */
public class KeyGeneratorPK {
	private String remoteId;
	private long batchId;

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public long getBatchId() {
		return batchId;
	}

	public void setBatchId(long batchId) {
		this.batchId = batchId;
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof KeyGeneratorPK)) {
			return false;
		}
		KeyGeneratorPK other = (KeyGeneratorPK) that;
		// A null remoteId equals only another null remoteId.
		return batchId == other.batchId && (remoteId == null ? other.remoteId == null : remoteId.equals(other.remoteId));
	}

	@Override
	public int hashCode() {
		// The batch id is folded to an int as Long.hashCode does, then mixed with the remote id's
		// hash by 31.
		return (remoteId == null ? 0 : remoteId.hashCode()) * 31 + (int) (batchId ^ (batchId >>> 32));
	}

	public static JsonObject toJSON(KeyGeneratorPK pk) {
		JsonObject json = new JsonObject();
		json.put("remoteId", pk.remoteId);
		json.put("batchId", pk.batchId);
		return json;
	}
}
