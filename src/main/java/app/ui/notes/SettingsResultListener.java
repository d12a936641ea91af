/*
 * Receives the settings screen's result under rc_settings. When the bundle carries a Settings
 * object under arg_settings, it saves it through saveSettingsInBackground in the view model's
 * coroutine scope.
 */
package app.ui.notes;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import co.milero.winenotes.domain.entity.Settings;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class SettingsResultListener extends Lambda implements Function2 {
    public final MainFragment this$0;

    public SettingsResultListener(MainFragment $receiver) {
        super(2);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        // The request key is not checked; registering under rc_settings already limits which
        // results arrive.
        String $noName_0 = (String) requestKey;
        Bundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter($noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A bundle without arg_settings yields null, and then the result is ignored.
        Settings settings = (Settings) bundle.getSerializable("arg_settings");
        if (settings != null) {
            MainFragment fragment = this.this$0;
            int defaultId = MainFragment.DEFAULT_ID;
            MainViewModel viewModel = fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(settings, "settings");
            // The save runs asynchronously in viewModelScope. This call returns before the save
            // finishes, and the scope cancels it if the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveSettingsViewModelCoroutineKt.saveSettingsInBackground(viewModel, settings, continuation));
        }
        return Unit.INSTANCE;
    }
}
