/*
 * Runs saveSettings on the IO dispatcher, suspending the caller until the store call returns.
 */
package app.ui.notes

import co.milero.winenotes.domain.entity.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.saveSettingsInBackground(settings: Settings) {
    withContext(Dispatchers.IO) {
        saveSettings(interactor, settings)
    }
}
