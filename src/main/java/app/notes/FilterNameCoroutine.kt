/*
 * Fetches notes matching a name query from the repository on the IO dispatcher. It then publishes
 * their distinct, non-null names to nameSuggestions. FilterNameQuery holds only the repository
 * call.
 */
package app.notes

import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterNameCoroutine (private val viewModel: NoteWineViewModel, private val query: String) {

   /**
    * FILTER + Coroutine
    */
   suspend operator fun invoke() {
      val results = viewModel.nameSuggestions

      val allNotes: List<Note> = withContext(Dispatchers.IO) {
         run {
            FilterNameQuery(viewModel, query).invoke()
         }
      }
      val allNames: List<String> = allNotes.mapNotNull { it.name }
      // This assignment runs back on the caller's dispatcher, not IO. For example, names A, null,
      // A, B give [A, B] in first-seen order.
      results.value = allNames.distinct()
   }

   class FilterNameQuery (private val viewModel: NoteWineViewModel, private val query: String) {
      suspend operator fun invoke(): List<Note> = viewModel.noteRepository.getNotesByName(query)
   }

}
