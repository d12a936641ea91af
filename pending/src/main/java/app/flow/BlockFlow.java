package app.flow;

import channels.BufferOverflow;
import channels.ProducerScope;

import core.Unit;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import flowinternal.ChannelFlow;

import functions.Function2;

/**
 * Channel-backed flow whose items come from running the block.
 */
public class BlockFlow<T> extends ChannelFlow<T> {

	public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

	public BlockFlow(
	  Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
	  CoroutineContext context,
	  int capacity,
	  BufferOverflow onBufferOverflow) {
		super(context, capacity, onBufferOverflow);
		// The double cast through the raw type only drops the wildcard bounds. Nothing is checked
		// at runtime.
		this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
	}
	
    @Override
    public String toString() {
        return androidx.activity.c_2.a("block[").append(block).append("] -> ").append(super.toString()).toString();
    }
}
