/*
 * Suspend-style source that pushes its items into the collector it is given.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FlowProducer<T> {
	public Object produce(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
