/*
 * Puts country suggestions into the fragment's country auto-complete field by replacing its
 * adapter's items. The fragment's view must exist and the field's adapter must be an
 * AutoTextDropdownAdapter, or a cast throws.
 */
package app.notes

import android.view.View
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import co.milero.winenotes.R

class CountrySuggestionsUpdater (private val fragment: WineNoteFragment) : (List<String>) -> Unit {

   override fun invoke(items: List<String>) {
      val bottomSheet: View? = fragment.view
      ((bottomSheet?.findViewById<View>(R.id.autoTextInputCountry) as MaterialAutoCompleteTextView)
            .adapter as AutoTextDropdownAdapter)
            .setItems(items)
   }

}
