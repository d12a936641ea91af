/*
 * Fetches notes matching a varietal query from the repository on the IO dispatcher. It then
 * publishes their distinct, non-null varietals to varietalSuggestions. FilterVarietalQuery holds
 * only the repository call.
 */
package app.notes

import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterVarietalCoroutine (private val viewModel: NoteWineViewModel, private val query: String) {

   /**
    * FILTER + Coroutine
    */
   suspend operator fun invoke() {
      val results = viewModel.varietalSuggestions

      val allNotes: List<Note> = withContext(Dispatchers.IO) {
         run {
            FilterVarietalQuery(viewModel, query).invoke()
         }
      }
      val allVarietal: List<String> = allNotes.mapNotNull { it.varietal }
      // withContext has already returned to the caller's dispatcher here. For example, varietals
      // Malbec, null, Malbec give [Malbec], and no matches give an empty list.
      results.value = allVarietal.distinct()
   }

   class FilterVarietalQuery (private val viewModel: NoteWineViewModel, private val query: String) {
      suspend operator fun invoke(): List<Note> = viewModel.noteRepository.getNotesByVarietal(query)
   }

}
