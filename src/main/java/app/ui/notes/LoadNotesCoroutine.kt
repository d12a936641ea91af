/*
 * Maps each notes emission through SearchResultMapper with the given settings and publishes the
 * resulting list to notesLiveData.
 */
package app.ui.notes

import co.milero.winenotes.domain.entity.Settings
import kotlinx.coroutines.flow.collect
import ui.mapper.SearchResultMapper
import ui.list.ListItem

internal suspend fun MainViewModel.loadNotes(settings: Settings) {
    interactor.notes.observeNotes().collect { notes ->
        val items = mutableListOf<ListItem>()
        notes.forEach { note ->
            val item = SearchResultMapper.map(note, settings)
            // Notes the mapper turns into null are left out.
            if (item != null) items.add(item)
        }
        notesLiveData.value = items
    }
}
