/*
 * Resolves RootViewModel through Koin for the ViewModelStoreOwner given at construction;
 * RootActivity wraps it in a lazy, so it runs once per activity.
 */
package co.milero.winenotes.ui.root;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import root.RootViewModel;


public final class ViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override public Object invoke() {
        // Lookup goes through the owner's ViewModelStore, so repeated calls for one owner return
        // the stored instance.
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(RootViewModel.class), null);
    }

    public ViewModelResolver(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
    }
}
