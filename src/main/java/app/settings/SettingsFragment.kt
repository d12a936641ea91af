/*
 * Shows the note-field settings as switches and hands the edited settings back through the
 * fragment result API. onViewCreated loads the current Settings once from GetSettingsUseCase in
 * the view lifecycle scope, remembers them and sets each switch. allowsDismiss copies the
 * remembered Settings with each switch's state and posts the copy under rc_settings, key
 * arg_settings. The remembered Settings are the shared state: until the load finishes they are
 * null and leaving posts nothing.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.domain.usecase.GetSettingsUseCase
import co.milero.winenotes.R
import co.milero.winenotes.domain.entity.Settings
import dialogs.CallbackFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Which fields the notes show: one switch per settings flag. Leaving the screen posts the switches'
 * state under rc_settings.
 */
class SettingsFragment : CallbackFragment() {
    /**
     * Null until the first settings arrive; copy in allowsDismiss keeps every field that has no
     * switch from this value.
     */
    private var settings: Settings? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.buttonBack).setOnClickListener { getListener().onBackPressed() }
        viewLifecycleOwner.lifecycleScope.launch {
            // first() takes one value and stops collecting, so later settings emissions never
            // reset switches the user has already moved.
            val current = get<GetSettingsUseCase>().getSettings().first()
            settings = current
            switch(R.id.switchBarrelAging).isChecked = current.noteBarrelAging
            switch(R.id.switchDetailedRate).isChecked = current.noteDetailedRate
            switch(R.id.switchColorType).isChecked = current.noteColorType
            switch(R.id.switchOrigin).isChecked = current.noteOrigin
            switch(R.id.switchVintage).isChecked = current.noteVintage
            switch(R.id.switchVarietal).isChecked = current.noteVarietal
            switch(R.id.switchAlcohol).isChecked = current.noteAlcohol
            switch(R.id.switchNote).isChecked = current.noteNote
            switch(R.id.switchPrice).isChecked = current.notePrice
        }
    }

    override fun allowsDismiss(): Boolean {
        settings?.let {
            val changed = it.copy(
                noteBarrelAging = switch(R.id.switchBarrelAging).isChecked,
                noteDetailedRate = switch(R.id.switchDetailedRate).isChecked,
                noteColorType = switch(R.id.switchColorType).isChecked,
                noteOrigin = switch(R.id.switchOrigin).isChecked,
                noteVintage = switch(R.id.switchVintage).isChecked,
                noteVarietal = switch(R.id.switchVarietal).isChecked,
                noteAlcohol = switch(R.id.switchAlcohol).isChecked,
                noteNote = switch(R.id.switchNote).isChecked,
                notePrice = switch(R.id.switchPrice).isChecked
            )
            setFragmentResult("rc_settings", bundleOf("arg_settings" to changed))
        }
        // false is returned on every path, whether or not a result was posted.
        return false
    }

    /**
     * Looks the switch up in the current view on each call; requireView throws if the fragment has
     * no view at that moment.
     */
    private fun switch(id: Int) = requireView().findViewById<SwitchCompat>(id)
}
