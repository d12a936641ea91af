/*
 * Shows or hides the swipe-refresh spinner for each loading value it receives; as a Function1
 * built on Lambda with arity one, it can be passed where a one-argument function is expected.
 */
package search2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.milero.winenotes.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the refresh indicator while the notes are filtered.
 */
public final class LoadingObserver extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public LoadingObserver(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object loading) {
        ((SwipeRefreshLayout) this.fragment.requireView().findViewById(R.id.swipeRefresh)).setRefreshing((Boolean) loading);
        return Unit.INSTANCE;
    }
}
