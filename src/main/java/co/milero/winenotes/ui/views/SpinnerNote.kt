/*
 * Wraps a Spinner with a title TextView as one custom view. The constructor inflates the layout,
 * reads the title attribute and then binds the inner spinner to an ArrayAdapter of label/value
 * pairs. Selection events are passed on to a public listener. Callers fill the view with setItems
 * and read or change the selection by position or by value.
 */
package co.milero.winenotes.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.milero.winenotes.R
import extensions.inflate

class SpinnerNote : ConstraintLayout {

    /**
     * Built during property initialisation, before the constructor body runs, so it already exists
     * when it is attached to the spinner.
     */
    private val spinnerAdapter: SpinnerAdapter = SpinnerAdapter(context)
    /**
     * These getters call findViewById on every access, so they return the child views only after
     * the layout has been inflated.
     */
    private val spinnerValues: Spinner get() = findViewById(R.id.spinnerValues)
    private val textTitle: TextView get() = findViewById(R.id.textTitle)

    var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // This must come before the title is set and the adapter is bound, because both of those
        // steps look up child views.
        inflate(R.layout.view_note_spinner, true)

        context.theme.obtainStyledAttributes(attrs, R.styleable.SpinnerNote, 0, 0).apply {
            try {
                // Reads index 0 of the SpinnerNote styleable; if the attribute is absent, the
                // title is null and the title view is hidden.
                title = getString(0)
            } finally {
                recycle()
            }
        }

        spinnerValues.adapter = spinnerAdapter
        // The public listener is read when each event fires, so it can be set or replaced later,
        // or left null.
        spinnerValues.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onItemSelectedListener?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                onItemSelectedListener?.onNothingSelected(parent)
            }
        }
    }

    fun <T : Any> setItems(
        items: List<T>,
        itemTitle: (T) -> String
    ) {
        spinnerAdapter.clear()
        // For example, years [2019, 2020] with { it.toString() } become SpinnerItem("2019", 2019)
        // and SpinnerItem("2020", 2020).
        spinnerAdapter.addAll(items.map { SpinnerItem(itemTitle(it), it) })
    }

    var selectedPosition: Int
        get() = spinnerValues.selectedItemPosition
        set(position) {
            // Passing false selects the position without animation.
            spinnerValues.setSelection(position, false)
        }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> getSelectedItem(): T? {
        // Nothing selected (a hidden spinner is never laid out) gives null; T itself is never checked.
        return (spinnerValues.selectedItem as SpinnerItem?)?.value as T?
    }

    /**
     * Matches on equals and selects the first match; an empty adapter or no match leaves the
     * selection unchanged.
     */
    fun setSelectedItem(value: Any?) {
        val total = spinnerValues.adapter.count
        if (total > 0) {
            var i = 0
            do {
                val item = spinnerValues.adapter.getItem(i) as SpinnerItem
                if (item.value == value) {
                    spinnerValues.setSelection(i)
                    return
                }
            } while (++i < total)
        }
    }

    var title: String?
        get() = textTitle.text.toString()
        set(value) {
            textTitle.text = value
            // After this is set to null, the getter returns "" and not null.
            textTitle.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Because value is non-null, setSelectedItem(null) never matches any item.
     */
    data class SpinnerItem(val title: String, val value: Any)

    private class SpinnerAdapter(context: Context) : ArrayAdapter<SpinnerItem>(context, R.layout.view_item_spinner) {

        init {
            setDropDownViewResource(R.layout.view_item_spinner)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_item_spinner, null)
            (view.findViewById<TextView>(R.id.textSpinner)).text = getItem(position)?.title
            return view
        }

        /**
         * A newly inflated dropdown row is filled by getView, so the dropdown layout must also
         * contain textSpinner.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getView(
                position, convertView ?:
                LayoutInflater.from(context).inflate(R.layout.view_item_spinner_dropdown, null),
                parent
            )
        }

    }

}
