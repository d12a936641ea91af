package co.milero.winenotes.ui.root;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import qualifier.Qualifier;

import root.RootViewModel;

import viewmodel.ViewModelKt;

/**
 * Lazy initializer that fetches RootViewModel from the owner's store, with null qualifier and
 * parameters.
 */
public final class ViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override public Object invoke() {
        return ViewModelKt.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(RootViewModel.class), null);
    }

    public ViewModelResolver(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
    }
}
