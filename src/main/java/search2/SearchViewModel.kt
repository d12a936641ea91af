package search2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.usecase.GetSettingsUseCase
import app.ui.notes.NotesDataSources
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Settings
import co.milero.winenotes.domain.usecase.GetNotesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.list.ListItem
import ui.mapper.SearchResultMapper

class SearchViewModel(
    val repository: NotesDataSources,
    val settingsUseCase: GetSettingsUseCase,
    val notesUseCase: GetNotesUseCase
) : ViewModel() {
    /**
     * Holds the running notes collector so that the next settings emission can cancel it before
     * starting a new one.
     */
    private var notesJob: Job? = null
    val notes: MutableLiveData<List<Note>> = MutableLiveData()
    /**
     * filterNotes reads this on each run. Replacing it does not refilter by itself, so callers
     * follow it with filterNotes.
     */
    @JvmField
    var filter = SearchData()
    @JvmField
    val settings: MutableLiveData<Settings> = MutableLiveData()
    @JvmField
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val results: MutableLiveData<List<ListItem>?> = MutableLiveData()

    /**
     * A null field turns its criterion off, and a note is kept only if it passes every non-null
     * one.
     */
    data class SearchData(
        val prefix: String? = null,
        val isFavorite: Boolean? = null,
        val isBuy: Boolean? = null,
        val wineColor: Note.WineColor? = null,
        val wineType: Note.WineType? = null,
        val rate: Float? = null,
        val aging: Int? = null
    )

    init {
        viewModelScope.launch {
            repository.settings.getSettings().collect { newSettings ->
                // Restart notes loading whenever the settings change
                notesJob?.cancel()
                notesJob = viewModelScope.launch {
                    repository.notes.observeNotes().collect {
                        notes.value = it
                        // Filters with the settings from this emission, captured by the closure,
                        // not with the settings LiveData.
                        filterNotes(newSettings)
                    }
                }
            }
        }
    }

    /**
     * Fills the settings LiveData from the use case, apart from the repository flow that drives
     * filtering. Each call starts another collector.
     */
    fun loadSettings() {
        viewModelScope.launch {
            settingsUseCase.getSettings().collect {
                settings.value = it
            }
        }
    }

    /**
     * If no notes have arrived, the safe-call chain yields null and results is set to null, not to
     * an empty list.
     */
    fun filterNotes(settings: Settings) {
        notes.value?.filter {
            filter.isFavorite?.let { value ->
                if (it.isFavorite != value) return@filter false
            }
            filter.isBuy?.let { value ->
                if (it.isBuy != value) return@filter false
            }
            // This is a substring test on the lowercased name, so "lot" keeps "Merlot Reserve". A
            // note with no name gives null here and is kept.
            filter.prefix?.let { value ->
                if (it.name?.lowercase()?.contains(value) == false) return@filter false
            }
            filter.wineColor?.let { value ->
                if (it.wineColor != value) return@filter false
            }
            filter.wineType?.let { value ->
                if (it.wineType != value) return@filter false
            }
            // A missing rate counts as 0, so with a filter of 3.5 an unrated note is dropped,
            // while an overall of exactly 3.5 is kept.
            filter.rate?.let { value ->
                if ((it.rate?.overall() ?: 0f) < value) return@filter false
            }
            // With a filter of 12, a note aged 18 is dropped and one aged 12 is kept.
            filter.aging?.let { value ->
                // Notes without barrel aging are kept; others must not exceed the filter value
                if (it.barrelAging?.let { aging -> value >= aging } == false) return@filter false
            }
            true
        }?.mapNotNull {
            // A note that the mapper maps to null is left out of results.
            SearchResultMapper.map(it, settings)
        }.let {
            results.value = it
        }
    }
}
