package co.milero.winenotes.ui.root;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import appcompat.AppCompatActivity;

import co.milero.winenotes.R;

import content.ContextCompat;

import core.Lazy;
import core.LazyThreadSafetyMode;

import extensions.LifecycleExtensions;

import functions.Function0;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import la.a_2$a;

import root.RootNavigator;
import root.RootStateObserver;
import root.RootViewModel;

/**
 * Single host activity: fragments go into layoutContainer, and back stack changes recolor the
 * status bar.
 */
public final class RootActivity extends AppCompatActivity implements RootNavigator, FragmentManager.OnBackStackChangedListener {
    /**
     * The view model is resolved on first access, with initialization synchronized across threads.
     */
    public final Lazy<RootViewModel> viewModelLazy = s5.f_2.m(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelResolver(this, null, null));
    public Function0<Boolean> backHandler;

    @Override public void setBackHandler(Function0<Boolean> backHandler) {
        this.backHandler = backHandler;
    }

    // Dark status bar icons in day mode; MIUI needs its own window flag below API 23.
    public final void applyDarkStatusBarFlag() {
        // uiMode & 48 is the night mask and 16 means night off, so the flags are set only in day
        // mode.
        if ((getResources().getConfiguration().uiMode & 48) == 16) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 23) {
                Intrinsics.checkNotNullParameter(this, "activity");
                Class<?> windowClass = getWindow().getClass();
                try {
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    // The MIUI class and field are read by reflection; on other ROMs this throws
                    // and the exception goes to every entry of la.a_2.a.
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(getWindow(), Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
                } catch (Exception e) {
                    Objects.requireNonNull((a_2$a) la.a_2.b);
                    la.a_2.b_2[] trees = la.a_2.a;
                    int length = trees.length;
                    for (int index = 0; index < length; index++) {
                        trees[index].c(e);
                    }
                }
            } else {
                // 8192 is the light status bar flag; API 26 and up also gets 16, the light
                // navigation bar flag. Existing flags are kept by the OR.
                getWindow().getDecorView().setSystemUiVisibility((sdkInt >= 26 ? 8208 : 8192) | getWindow().getDecorView().getSystemUiVisibility());
            }
        }
    }

    @Override public void navigateTo(Fragment fragment, Integer enter, Integer exit) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        hideKeyboard();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
        // Animations apply only when both are given; pop animations are reset to none.
        if (!(enter == null || exit == null)) {
            int enterAnim = enter.intValue();
            int exitAnim = exit.intValue();
            backStackRecord.mEnterAnim = enterAnim;
            backStackRecord.mExitAnim = exitAnim;
            backStackRecord.mPopEnterAnim = 0;
            backStackRecord.mPopExitAnim = 0;
        }
        // Op 1 adds the fragment to the container.
        backStackRecord.doAddOp(R.id.layoutContainer, fragment, null, 1);
        String name = fragment.getClass().getName();
        // Same guard addToBackStack enforces before marking the record.
        if (!backStackRecord.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        backStackRecord.mAddToBackStack = true;
        // The entry is named by the fragment's class name.
        backStackRecord.mName = name;
        backStackRecord.d();
    }

    @Override public void onBackStackChanged() {
        Window window = getWindow();
        Context baseContext = getBaseContext();
        ArrayList<BackStackRecord> backStack = getSupportFragmentManager().mBackStack;
        // Transparent while the back stack is empty, background color once any entry exists.
        window.setStatusBarColor(ContextCompat.getColor(baseContext, (backStack != null ? backStack.size() : 0) < 1 ? R.color.transparent : R.color.colorBackground));
    }

    @Override public void onBackNavigation() {
        hideKeyboard();
        v.b();
    }

    @Override public void onBackPressed() {
        Function0<Boolean> handler = this.backHandler;
        // A back handler returning true consumes the press; a missing handler or false falls
        // through to the default back navigation.
        if (!(handler != null && handler.invoke().booleanValue())) {
            hideKeyboard();
            v.b();
        }
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_root);
        applyDarkStatusBarFlag();
        LifecycleExtensions.observe(this, ((RootViewModel) this.viewModelLazy.getValue()).state, new RootStateObserver(bundle, this));
    }

    /**
     * Registered on start and removed on stop, so recoloring happens only while the activity is
     * visible; the listener list is created on first use.
     */
    @Override public void onStart() {
        super.onStart();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.mBackStackChangeListeners == null) {
            supportFragmentManager.mBackStackChangeListeners = new ArrayList<>();
        }
        supportFragmentManager.mBackStackChangeListeners.add(this);
    }

    @Override public void onStop() {
        super.onStop();
        ArrayList<FragmentManager.OnBackStackChangedListener> listeners = getSupportFragmentManager().mBackStackChangeListeners;
        if (listeners != null) {
            listeners.remove(this);
        }
    }

    public final void hideKeyboard() {
        View rootView;
        View decorView;
        Window window = getWindow();
        // Without a window, decor view or root view there is no token to hide the keyboard from.
        if (!(window == null || (decorView = window.getDecorView()) == null || (rootView = decorView.getRootView()) == null)) {
            IBinder windowToken = rootView.getWindowToken();
            // "input_method" is the input method service name.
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
        // Day and night can change here without recreation, so the status bar flags are reapplied.
        applyDarkStatusBarFlag();
    }
}
