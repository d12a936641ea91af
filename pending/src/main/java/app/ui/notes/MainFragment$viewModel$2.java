package app.ui.notes;

import androidx.lifecycle.b0_2;

import app.di.ViewModels;
import app.di.qualifier.ViewModelQualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * This resolves MainViewModel for the owner. The qualifier and parameters are accepted but not
 * used, and null is passed instead.
 */
public final class MainFragment$viewModel$2 extends Lambda implements Function0 {
    public final b0_2 owner;

    @Override
    public Object invoke() {
        return ViewModels.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(MainViewModel.class), null);
    }

    public MainFragment$viewModel$2(b0_2 owner, ViewModelQualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
