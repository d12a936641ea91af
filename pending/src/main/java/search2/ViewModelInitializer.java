package search2;

import androidx.lifecycle.b0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies SearchViewModel to the fragment's lazy. The SYNCHRONIZED lazy calls it at most once.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final b0_2 owner;

    /**
     * The qualifier and parameters are accepted but never stored or used.
     */
    public ViewModelInitializer(b0_2 owner, ha.a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return w9.a_2.a(this.owner, null, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null);
    }
}
