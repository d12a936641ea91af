/*
 * Collector that never accepts an item: every emit throws a NullPointerException.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements FlowCollector<Object> {
  @Override
  public Object emit(Object value, Continuation<? super Unit> continuation) {
    throw null;
  }
}
