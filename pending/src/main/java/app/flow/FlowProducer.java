package app.flow;

import core.Unit;

import coroutines.Continuation;

public interface FlowProducer<T> {
	/**
	 * Continuation is passed explicitly, so the result is typed Object.
	 */
	public Object produce(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
