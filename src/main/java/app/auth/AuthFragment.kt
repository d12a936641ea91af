package app.auth

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import root.RootNavigator

/**
 * A screen that can sign in with Google: it keeps the sign-in client and takes the sign-in result
 * (request 1002), linking the Google account to the signed-in user.
 */
open class AuthFragment : Fragment() {
    private val authViewModelLazy = lazy { getViewModel<AuthViewModel>() }

    @JvmField
    var signInClient: SignInClient? = null

    /** The fragment's view while it exists, under the name the screen's helpers read it by. */
    @JvmField
    var V: View? = null

    init {
        viewLifecycleOwnerLiveData.observeForever { owner -> V = if (owner == null) null else view }
    }

    fun getAuthViewModel(): AuthViewModel = authViewModelLazy.value

    fun getListener(): RootNavigator = requireActivity() as RootNavigator

    @Deprecated("The sign-in client starts its screen with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SIGN_IN_REQUEST) return
        val viewModel = getAuthViewModel()
        val token = GoogleSignIn.getSignedInAccountFromIntent(data).takeIf { it.isSuccessful }?.result?.idToken
        if (token == null) {
            viewModel.progressLiveData.value = false
            return
        }
        viewModel.viewModelScope.launch {
            viewModel.linkGoogleCoroutine(token)
            viewModel.progressLiveData.value = false
        }
    }

    companion object {
        const val SIGN_IN_REQUEST = 1002
    }
}
