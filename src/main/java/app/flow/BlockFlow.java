/*
 * A ChannelFlow whose items come from a stored block run against each collection's producer scope;
 * the base class applies the context, buffer capacity and overflow policy, and create rebuilds the
 * flow around the same block with new settings.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChannelFlow;

import kotlin.jvm.functions.Function2;

public class BlockFlow<T> extends ChannelFlow<T> {

	public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

	public BlockFlow(
	  Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
	  CoroutineContext context,
	  int capacity,
	  BufferOverflow onBufferOverflow) {
		super(context, capacity, onBufferOverflow);
		// Unchecked cast to the exact stored type; nothing is checked at runtime.
		this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
	}
	
    @Override
    public Object collectTo(ProducerScope<? super T> scope, Continuation<? super Unit> continuation) {
        // The block's return value, possibly a suspension marker, goes back unchanged.
        return block.invoke(scope, continuation);
    }

    @Override
    public ChannelFlow<T> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new BlockFlow<>(block, context, capacity, onBufferOverflow);
    }

    @Override
    public String toString() {
        return new StringBuilder("block[").append(block).append("] -> ").append(super.toString()).toString();
    }
}
