/*
 * Suspend-style sink: emit takes one item plus the continuation to resume.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FlowCollector<T> {
	public Object emit(T item, Continuation<? super Unit> continuation);
}
