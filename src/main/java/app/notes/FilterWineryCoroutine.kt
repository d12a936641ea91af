/*
 * Fetches notes matching a winery query from the repository on the IO dispatcher. It then
 * publishes their distinct, non-null wineries to winerySuggestions. FilterWineryQuery holds only
 * the repository call.
 */
package app.notes

import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterWineryCoroutine (private val viewModel: NoteWineViewModel, private val query: String) {

   /**
    * FILTER + Coroutine
    */
   suspend operator fun invoke() {
      val results = viewModel.winerySuggestions

      val allNotes: List<Note> = withContext(Dispatchers.IO) {
         run {
            FilterWineryQuery(viewModel, query).invoke()
         }
      }
      val allWinerys: List<String> = allNotes.mapNotNull { it.winery }
      // This assignment runs on the caller's dispatcher, not IO. For example, wineries X, null, X,
      // Y give [X, Y] in first-seen order.
      results.value = allWinerys.distinct()
   }

   class FilterWineryQuery (private val viewModel: NoteWineViewModel, private val query: String) {
      suspend operator fun invoke(): List<Note> = viewModel.noteRepository.getNotesByWinery(query)
   }

}
