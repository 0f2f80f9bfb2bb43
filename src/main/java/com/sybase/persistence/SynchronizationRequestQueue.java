/*
 * Coordinates the threads that enqueue requests with one runner that waits in peek and then drains
 * the queue through dequeue, copyRequestsTo or the iterator. Every method synchronizes on the
 * queue itself, and peek waits on that same monitor, so enqueue and thaw wake it with notifyAll.
 * Two flags steer peek: a freeze blocks it even when requests are queued, and the resume flag lets
 * it return with none queued.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * The queue of background synchronization requests. peek() waits until a request is queued and the
 * queue is not frozen; a frozen queue (a synchronization waiting to be resumed or cancelled) holds
 * its requests until it is thawed.
 */
public class SynchronizationRequestQueue {
	/**
	 * Guarded by this object's monitor; it is only read or changed inside synchronized methods.
	 */
	private final LinkedList<SynchronizationRequest> requests = new LinkedList<SynchronizationRequest>();
	private boolean freezed;
	private boolean runResumedSync;

	public synchronized void enqueue(SynchronizationRequest request) {
		requests.add(request);
		// Wakes every thread blocked in peek so that each one rechecks its condition.
		notifyAll();
	}

	public synchronized SynchronizationRequest dequeue() {
		// Returns null when the queue is empty, because LinkedList.poll does.
		return requests.poll();
	}

	public synchronized int size() {
		return requests.size();
	}

	/** Waits until a request is queued, or a resume is asked for, and the queue is not frozen. */
	public synchronized boolean peek() {
		// Rechecked after each wakeup, because notifyAll wakes every waiter. For example, with two
		// requests queued while frozen, the thread keeps waiting until thaw clears the flag.
		while (freezed || (requests.isEmpty() && !runResumedSync)) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt ends the wait with false, whether or not a request is queued.
				return false;
			}
		}
		return true;
	}

	public synchronized void clear() {
		requests.clear();
	}

	/** Adds the queued requests to the list, in order. */
	public synchronized void copyRequestsTo(GenericList<SynchronizationRequest> list) {
		list.addAll(requests);
	}

	/** Iterates over the requests; only the thread that runs them may change the queue meanwhile. */
	public synchronized ListIterator<SynchronizationRequest> getRequestIterator() {
		// The returned iterator is not guarded once this method returns; that is why the rule in
		// the comment above holds.
		return requests.listIterator();
	}

	public synchronized void freeze() {
		freezed = true;
	}

	public synchronized void thaw() {
		freezed = false;
		notifyAll();
	}

	public synchronized boolean isFreezed() {
		return freezed;
	}

	public synchronized boolean getRunResumedSync() {
		return runResumedSync;
	}

	public synchronized void setRunResumedSync(boolean runResumedSync) {
		// Sets the flag without notifying, so a thread already waiting in peek sees it only when
		// enqueue or thaw next wakes it.
		this.runResumedSync = runResumedSync;
	}
}
