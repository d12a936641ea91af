/*
 * Fetches notes matching a country query from the repository on the IO dispatcher. It then
 * publishes their distinct, non-null countries to countrySuggestions. FilterCountryQuery holds
 * only the repository call.
 */
package app.notes

import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterCountryCoroutine (private val viewModel: NoteWineViewModel, private val query: String) {

   /**
    * FILTER + Coroutine
    */
   suspend operator fun invoke() {
      val results = viewModel.countrySuggestions

      val allNotes: List<Note> = withContext(Dispatchers.IO) {
         run {
            FilterCountryQuery(viewModel, query).invoke()
         }
      }
      val allCountrys: List<String> = allNotes.mapNotNull { it.country }
      // withContext returns to the caller's dispatcher, so this assignment runs there rather than
      // on IO. For example, countries Chile, null, Chile give [Chile].
      results.value = allCountrys.distinct()
   }

   class FilterCountryQuery (private val viewModel: NoteWineViewModel, private val query: String) {
      suspend operator fun invoke(): List<Note> = viewModel.noteRepository.getNotesByCountry(query)
   }

}
