/*
 * Acts as the navigator for its screens: fragments are added into one container and recorded on
 * the back stack, and back presses go first to an optional handler installed through
 * setBackHandler. The status bar color follows back stack depth while the activity is started, and
 * the status bar icon flags follow the day or night mode on creation and on each configuration
 * change. The root view model is resolved lazily, and its state is observed from onCreate.
 */
package co.milero.winenotes.ui.root;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import co.milero.winenotes.R;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import extensions.LifecycleExtensions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import root.RootNavigator;
import root.RootStateObserver;
import root.RootViewModel;

public final class RootActivity extends AppCompatActivity implements RootNavigator, FragmentManager.OnBackStackChangedListener {
    /**
     * Resolved on the first getValue, which onCreate triggers; SYNCHRONIZED makes concurrent first
     * reads share one resolution.
     */
    public final Lazy<RootViewModel> viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelResolver(this, null, null));
    /**
     * When set, it is asked first on a back press, and returning true consumes the press.
     */
    public Function0<Boolean> backHandler;

    @Override public void setBackHandler(Function0<Boolean> backHandler) {
        this.backHandler = backHandler;
    }

    // Dark status bar icons in day mode; MIUI needs its own window flag below API 23.
    public final void applyDarkStatusBarFlag() {
        // Only a masked value of 16 takes the day branch; any other value, including 0, goes to
        // the clearing branch.
        if ((getResources().getConfiguration().uiMode & 48) == 16) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 23) {
                Intrinsics.checkNotNullParameter(this, "activity");
                Class<?> windowClass = getWindow().getClass();
                try {
                    // The class, field and method are found by reflection, so where the class is
                    // absent Class.forName throws and control reaches the catch.
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(getWindow(), Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
                } catch (Exception e) {
                    // The failure is not rethrown: the exception is passed to c on each array
                    // element, and an empty array drops it.
                    Objects.requireNonNull(la.a_2.b);
                    la.a_2.b_2[] trees = la.a_2.a;
                    int length = trees.length;
                    for (int index = 0; index < length; index++) {
                        trees[index].c(e);
                    }
                }
            } else {
                // ORs into the current flags so other bits survive; from API 26 the value 8208
                // adds bit 16 to the 8192 used on API 23 to 25.
                getWindow().getDecorView().setSystemUiVisibility((sdkInt >= 26 ? 8208 : 8192) | getWindow().getDecorView().getSystemUiVisibility());
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            // In night mode the light flags set for day mode are cleared again.
            getWindow().getDecorView().setSystemUiVisibility(~8208 & getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    @Override public void navigateTo(Fragment fragment, Integer enter, Integer exit) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        hideKeyboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Custom animations apply only when both enter and exit are given; the pop animations are
        // 0, so popping runs without them.
        if (!(enter == null || exit == null)) {
            int enterAnim = enter.intValue();
            int exitAnim = exit.intValue();
            transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
        }
        // add keeps the previous fragment in the container beneath the new one rather than
        // replacing it.
        transaction.add(R.id.layoutContainer, fragment, null);
        String name = fragment.getClass().getName();
        // Each navigation becomes a back stack entry named after the fragment's class, so a back
        // press pops it and onBackStackChanged fires.
        transaction.addToBackStack(name);
        transaction.commit();
    }

    @Override public void onBackStackChanged() {
        Window window = getWindow();
        Context baseContext = getBaseContext();
        int backStackSize = getSupportFragmentManager().getBackStackEntryCount();
        // With no entries the bar is transparent; after one navigateTo the count is 1 and the bar
        // takes the background color.
        window.setStatusBarColor(ContextCompat.getColor(baseContext, backStackSize < 1 ? R.color.transparent : R.color.colorBackground));
    }

    @Override public void onBackNavigation() {
        hideKeyboard();
        // Goes through the dispatcher rather than this class's onBackPressed, so backHandler is
        // not consulted for this back step.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override public void onBackPressed() {
        Function0<Boolean> handler = this.backHandler;
        // With no handler, or a handler returning false, the press proceeds with the keyboard
        // hidden.
        if (!(handler != null && handler.invoke().booleanValue())) {
            hideKeyboard();
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must exist before navigation adds fragments into layoutContainer, so it is
        // set before the state is observed.
        setContentView(R.layout.activity_root);
        applyDarkStatusBarFlag();
        // Observes the view model state through the lifecycle extension; the observer is handed
        // the saved bundle and this activity.
        LifecycleExtensions.observe(this, ((RootViewModel) this.viewModelLazy.getValue()).state, new RootStateObserver(bundle, this));
    }

    /**
     * Registered on start and removed on stop, so recoloring happens only while the activity is
     * visible.
     */
    @Override public void onStart() {
        super.onStart();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override public void onStop() {
        super.onStop();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    public final void hideKeyboard() {
        View rootView;
        View decorView;
        Window window = getWindow();
        // A null window, decor view or root view skips hiding entirely.
        if (!(window == null || (decorView = window.getDecorView()) == null || (rootView = decorView.getRootView()) == null)) {
            IBinder windowToken = rootView.getWindowToken();
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the instanceof check
            // also turns a null service into a no-op.
            Object systemService = getSystemService("input_method");
            InputMethodManager inputMethodManager = null;
            if (systemService instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) systemService;
            }
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The new configuration may switch between day and night, so the status bar flags are
        // computed again.
        applyDarkStatusBarFlag();
    }
}
