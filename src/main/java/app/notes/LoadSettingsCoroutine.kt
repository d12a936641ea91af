/*
 * Collects the settings flow from the use case and copies each emitted Settings into
 * settingsLiveData through SettingsCollector. invoke stays suspended until the flow completes or
 * the collecting coroutine is cancelled.
 */
package app.notes

import co.milero.winenotes.domain.entity.Settings
import kotlinx.coroutines.flow.FlowCollector

class LoadSettingsCoroutine (private val viewModel: NoteWineViewModel) {

   suspend operator fun invoke() {
      viewModel.settingsUseCase.getSettings()
            .collect(SettingsCollector(viewModel))
   }

   class SettingsCollector (private val viewModel: NoteWineViewModel) : FlowCollector<Settings> {
      override suspend fun emit(value: Settings) {
         viewModel.settingsLiveData.value = value
      }
   }
}
