/*
 * Reads an entity's synchronization bookkeeping attributes by name through the inherited attribute
 * map, with defaults for values never set. Submitting the pending change is handed to the entity's
 * delegate, cast to EntityDelegate.
 */
package com.sybase.persistence;

import com.sybase.sup.client.persistence.EntityDelegate;

/**
 * Base of the entities that are synchronized with the server. An entity whose model has the
 * attributes pending, pendingChange, replayCounter and replayPending keeps its local changes
 * pending (see EntityDelegate): pendingChange tells which ('C' created, 'U' updated), replayCounter
 * counts them and replayPending is the count last submitted.
 */
public class AbstractEntity extends AbstractLocalEntity {
	/** 'N' when the entity has no pending change. */
	public char getPendingChange() {
		Object value = getAttributeValue("pendingChange");
		// An unset attribute reads as 'N'; a set value must be a Character or the cast fails.
		return value == null ? 'N' : (Character) value;
	}

	public long getReplayCounter() {
		return number("replayCounter");
	}

	public long getReplayPending() {
		return number("replayPending");
	}

	private long number(String name) {
		Object value = getAttributeValue(name);
		// Unset counters read 0; any Number, such as an Integer or a Long, is widened to long.
		return value == null ? 0 : ((Number) value).longValue();
	}

	/** Marks the pending change as submitted to the server. */
	public void submitPending() {
		((EntityDelegate) getEntityDelegate()).submitPending(this);
	}
}
