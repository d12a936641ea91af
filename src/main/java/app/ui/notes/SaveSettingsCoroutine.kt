/*
 * Passes the settings straight to the interactor's settings store.
 */
package app.ui.notes

import co.milero.winenotes.domain.entity.Settings

internal suspend fun saveSettings(
    interactor: MainInteractor,
    settings: Settings
) {
    interactor.settings.saveSettings(settings)
}
