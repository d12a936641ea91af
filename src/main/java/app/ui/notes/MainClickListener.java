/*
 * Handles the main screen's clicks for MainFragment; the action is chosen by the integer given at
 * construction. 0 opens an empty note editor, 1 opens settings, 2 starts Google sign-in, 3 opens
 * search, and any other value toggles between list and card layouts. Navigation goes through the
 * fragment's RootNavigator. The sign-in path shows the progress layout and marks the auth view
 * model as busy. It then builds a SignInClient once, keeps it on the fragment, and launches the
 * sign-in activity, whose result returns to the fragment under request code 1002.
 */
package app.ui.notes;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.auth.SignInClient;
import app.auth.SignInIntents;
import app.auth.SignInOptionsExtension;
import root.RootNavigator;
import app.notes.WineNoteFragment;
import search2.SearchFragment;
import app.settings.SettingsFragment;
import androidx.core.os.BundleKt;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.ViewMode;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    /**
     * MainFragment.onViewCreated passes 0 to 4; onClick's default branch takes 4 and any higher
     * value.
     */
    public final int actionId;
    public final MainFragment fragment;

    public MainClickListener(MainFragment mainFragment, int i) {
        this.actionId = i;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                MainFragment this$0 = this.fragment;
                int defaultId = MainFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RootNavigator listener = this$0.getListener();
                Fragment wineNoteFragment = new WineNoteFragment();
                // A null under arg_note is what separates a new note from
                // MainFragment.access$openNote, which puts the tapped note under the same key.
                wineNoteFragment.setArguments(BundleKt.bundleOf(new Pair<>("arg_note", null)));
                listener.navigateTo(wineNoteFragment, null, null);
                return;
            }
            case 1: {
                MainFragment this$0 = this.fragment;
                int defaultId = MainFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getListener().navigateTo(new SettingsFragment(), null, null);
                return;
            }
            case 2: {
                MainFragment this$0 = this.fragment;
                int defaultId = MainFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = null;
                View root = this$0.V;
                View layoutProgress = root == null ? null : root.findViewById(R.id.layoutProgress);
                Intrinsics.checkNotNullExpressionValue(layoutProgress, "layoutProgress");
                // Progress is made visible here directly, and again through progressLiveData set
                // to true, which ProgressVisibilityObserver maps to the same VISIBLE state.
                layoutProgress.setVisibility(0);
                this$0.getAuthViewModel().progressLiveData.setValue(Boolean.TRUE);
                // Build the sign-in client on first use.
                if (this$0.signInClient == null) {
                    // The options are copied field by field from GoogleSignInOptions.F and rebuilt
                    // with this app's default_web_client_id. The check below throws if F already
                    // carries a different server client id.
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.F;
                    new HashSet<>();
                    new HashMap<>();
                    Objects.requireNonNull(defaultOptions, "null reference");
                    HashSet scopes = new HashSet<>(defaultOptions.r);
                    boolean serverAuthCodeRequested = defaultOptions.u;
                    boolean forceCodeForRefreshToken = defaultOptions.v;
                    String serverClientId = defaultOptions.w;
                    Account account = defaultOptions.s;
                    String hostedDomain = defaultOptions.x;
                    Map<Integer, SignInOptionsExtension> extensions = GoogleSignInOptions.H(defaultOptions.y);
                    String logSessionId = defaultOptions.z;
                    String clientId = this$0.getString(R.string.default_web_client_id);
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(clientId);
                    com.google.android.gms.common.internal.Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId),
                            "two different server client ids provided");
                    // Scope B is always added, and D is dropped when E is present. C is added when
                    // there is no account or the set is non-empty, which, after adding B, is every
                    // time.
                    scopes.add(GoogleSignInOptions.B);
                    if (scopes.contains(GoogleSignInOptions.E)) {
                        Scope scope = GoogleSignInOptions.D;
                        if (scopes.contains(scope)) {
                            scopes.remove(scope);
                        }
                    }
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.C);
                    }
                    GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                            serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions,
                            logSessionId);
                    // Stored on the fragment, so later taps reuse this client and skip the
                    // rebuild. It is bound to the activity returned by requireActivity.
                    this$0.signInClient = new SignInClient(this$0.requireActivity(), signInOptions);
                }
                SignInClient signInClient = this$0.signInClient;
                if (signInClient != null) {
                    // prepare runs on every tap, not only right after the client is first built.
                    signInClient.prepare();
                }
                SignInClient client = this$0.signInClient;
                if (client != null) {
                    Context context = client.context;
                    // The mode is shifted to a zero-based index. Mode 3 gives index 2 and the
                    // fallback action; mode 4 gives index 3 and the plain intent; any other
                    // nonzero mode gets the no-implementation action.
                    int signInMode = client.getSignInMode();
                    int modeIndex = signInMode - 1;
                    if (signInMode == 0) {
                        throw null;
                    }
                    if (modeIndex != 2) {
                        if (modeIndex != 3) {
                            GoogleSignInOptions options = client.options;
                            SignInIntents.logger.debug("getNoImplementationSignInIntent()");
                            intent = SignInIntents.getSignInIntent(context, options);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        } else {
                            intent = SignInIntents.getSignInIntent(context, client.options);
                        }
                    } else {
                        GoogleSignInOptions options = client.options;
                        SignInIntents.logger.debug("getFallbackSignInIntent()");
                        intent = SignInIntents.getSignInIntent(context, options);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    }
                }
                this$0.startActivityForResult(intent, 1002);
                return;
            }
            case 3: {
                MainFragment this$0 = this.fragment;
                int defaultId = MainFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getListener().navigateTo(new SearchFragment(), null, null);
                return;
            }
            default: {
                MainFragment this$0 = this.fragment;
                int defaultId = MainFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only LIST maps to CARDS; CARDS or any other stored mode maps to LIST.
                // setViewMode both stores the choice and rebuilds the adapter.
                this$0.setViewMode(this$0.getViewModel().interactor.viewMode.getViewMode() == ViewMode.LIST ? ViewMode.CARDS : ViewMode.LIST);
                return;
            }
        }
    }
}
