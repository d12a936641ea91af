/*
 * Holds the notes list for the UI and keeps it in step with the current settings, because every
 * settings emission restarts note loading.
 */
package app.ui.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.list.ListItem

class MainViewModel(@JvmField val interactor: MainInteractor) : ViewModel() {
    var settingsJob: Job? = null
    @JvmField
    val notesLiveData = MutableLiveData<List<ListItem>>()

    init {
        viewModelScope.launch {
            interactor.settings.getSettings().collect {
                // Cancelling the previous load stops notes mapped with outdated settings from
                // overwriting the list.
                settingsJob?.cancel()
                settingsJob = viewModelScope.launch {
                    loadNotes(it)
                }
            }
        }
    }
}
