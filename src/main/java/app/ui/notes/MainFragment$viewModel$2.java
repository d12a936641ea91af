/*
 * Lazy factory that resolves MainViewModel through Koin from the given ViewModelStoreOwner.
 * MainFragment wraps it in a synchronized Lazy, so invoke runs on the first getViewModel call and
 * later calls get the same instance.
 */
package app.ui.notes;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MainFragment$viewModel$2 extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(MainViewModel.class), null);
    }

    public MainFragment$viewModel$2(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
