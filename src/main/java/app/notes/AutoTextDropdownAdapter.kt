/*
 * Keeps a replaceable list of strings for an auto-complete dropdown and shows each entry in the
 * TextView with id textSpinner. setItems swaps the whole list. getDropDownView inflates a separate
 * dropdown layout when no recycled row is given, then hands it to getView, which fills in the
 * text.
 */
package app.notes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import co.milero.winenotes.R

class AutoTextDropdownAdapter(context: Context) : ArrayAdapter<String>(context, R.layout.view_item_spinner) {

   init {
      setDropDownViewResource(R.layout.view_item_spinner)
   }

   /**
    * Clearing before adding means old suggestions never stay behind. An empty list leaves the
    * dropdown with no entries.
    */
   fun setItems(items: List<String>) {
      super.clear()
      super.addAll(items)
      super.notifyDataSetChanged()
   }

   /**
    * Dropdown rows use getView's binding, so the dropdown layout must also contain textSpinner or
    * the cast in getView fails.
    */
   override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
      return getView(position, convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.view_item_spinner_dropdown, null),
            parent)
   }

   override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_item_spinner, null)

      val item = getItem(position) as String

      val total = view?.findViewById<View>(R.id.textSpinner) as TextView
      total.text = item

      return view
   }
}
