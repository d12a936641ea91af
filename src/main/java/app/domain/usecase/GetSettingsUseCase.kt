/*
 * Reads the settings as a flow and saves changed settings back.
 */
package app.domain.usecase

import co.milero.winenotes.domain.entity.Settings
import kotlinx.coroutines.flow.Flow

interface GetSettingsUseCase {

    suspend fun getSettings(): Flow<Settings>

    suspend fun saveSettings(settings: Settings)
}
