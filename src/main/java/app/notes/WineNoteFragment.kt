/*
 * Shows and edits one wine tasting note, either the Note passed in the arguments or a new one when
 * none is given. onViewCreated binds the form widgets, suggestion adapters and color strip to the
 * Koin-provided NoteViewModel, registers result listeners and observers, and then fills the form
 * from the argument note or from a saved draft. collectNote reads every widget back into a Note;
 * that snapshot is used for the saved draft, the unsaved-changes check and sharing. The cropped
 * photo held in viewModel.previewBitmap and the photoUri set before a camera launch are the state
 * shared between the menu actions, the activity-result listeners and the crop dialog.
 */
package app.notes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.milero.winenotes.R
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Rate
import co.milero.winenotes.ui.views.CheckableImageView
import co.milero.winenotes.ui.views.SpinnerNote
import com.bumptech.glide.Glide
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import dialogs.AlertDialogFragment
import dialogs.CallbackFragment
import dialogs.ImageCropDialogFragment
import extensions.observe
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.list.CompositeAdapter

class WineNoteFragment : CallbackFragment() {

    /**
     * Resolved on first access from the "arg_note" argument. It is null when the argument is
     * missing or is not a Note, and null marks a new note: Delete and Duplicate are hidden, and
     * hasUnsavedChanges compares against null.
     */
    private val noteLazy = lazy { arguments?.get("arg_note") as? Note }
    val note by noteLazy
    /**
     * The ViewModel is fetched through Koin on first use, so the color click lambda below only
     * touches it when a color is actually tapped.
     */
    private val viewModelLazy = lazy { getViewModel<NoteViewModel>() }
    val viewModel by viewModelLazy
    /**
     * A tap on a color chip goes to viewModel.selectColor. The chips themselves come from
     * viewModel.colorItems through the NoteListUpdater observer.
     */
    @JvmField
    val colorAdapter = CompositeAdapter(
        ColorDelegate {
            viewModel.selectColor(it)
        }
    )
    /**
     * Set just before the camera is launched and passed as MediaStore.EXTRA_OUTPUT. The capture
     * app writes the full image to this Uri instead of returning it in the result Intent.
     */
    @JvmField
    var photoUri: Uri? = null
    /**
     * Launchers must be registered while the fragment is being created, which is why they are
     * fields. The index given to ActivityResultListener (0 for camera, 1 for gallery) tells the
     * shared listener which request returned.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this, 0))
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_note_wine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view) {
            (requireActivity() as? AppCompatActivity)?.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

            // ButtonClickListener is shared by three buttons. The integer picks the action: 0 for
            // toolbar navigation, 1 for save, 2 for delete photo.
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ButtonClickListener(this@WineNoteFragment, 0))

            // Each auto-complete field gets its own adapter instance, so the four suggestion
            // observers registered later can fill them independently.
            findViewById<MaterialAutoCompleteTextView>(R.id.autoTextInputName)
                .setAdapter(AutoTextDropdownAdapter(requireContext()))
            findViewById<MaterialAutoCompleteTextView>(R.id.autoTextInputVarietal)
                .setAdapter(AutoTextDropdownAdapter(requireContext()))
            findViewById<MaterialAutoCompleteTextView>(R.id.autoTextInputWinery)
                .setAdapter(AutoTextDropdownAdapter(requireContext()))
            findViewById<MaterialAutoCompleteTextView>(R.id.autoTextInputCountry)
                .setAdapter(AutoTextDropdownAdapter(requireContext()))

            findViewById<AppCompatImageView>(R.id.buttonSave).setOnClickListener(ButtonClickListener(this@WineNoteFragment, 1))

            findViewById<SpinnerNote>(R.id.spinnerWineColor).apply {
                setItems(Note.WineColor.values().toList()) { getString(it.labelRes) }
            }

            findViewById<SpinnerNote>(R.id.spinnerWineType).apply {
                setItems(Note.WineType.values().toList()) { getString(it.labelRes) }
            }

            with(findViewById<SpinnerNote>(R.id.spinnerBarrelAging)) {
                // Barrel aging offers 0 to 120. collectNote turns 0 back into null, so 0 means
                // "not set" rather than zero months.
                setItems((0..120).toList()) { it.toString() }
            }

            findViewById<ImageView>(R.id.buttonDeletePhoto).setOnClickListener(ButtonClickListener(this@WineNoteFragment, 2))

            findViewById<TextInputLayout>(R.id.textInputNote).editText?.setOnEditorActionListener(EditorActionListener(this@WineNoteFragment))

            with(findViewById<RecyclerView>(R.id.recyclerColors)) {
                // The snap helper settles the horizontal color strip on one chip after a fling.
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = colorAdapter
            }

            findViewById<TextView>(R.id.autoTextInputName).addTextChangedListener(NameTextWatcher(this@WineNoteFragment))
            findViewById<TextView>(R.id.autoTextInputCountry).addTextChangedListener(CountryTextWatcher(this@WineNoteFragment))
            findViewById<TextView>(R.id.autoTextInputVarietal).addTextChangedListener(VarietalTextWatcher(this@WineNoteFragment))
            findViewById<TextView>(R.id.autoTextInputWinery).addTextChangedListener(WineryTextWatcher(this@WineNoteFragment))
        }

        // The crop dialog reports back under this key. The cropped bitmap becomes the ViewModel's
        // in-memory photo, which then wins over note.photoUrl.
        setFragmentResultListener("rc_crop_image", BitmapResultCallback(this)::invoke)

        // One listener serves both confirmation dialogs. Code 0 is the discard-changes prompt from
        // allowsDismiss. Code 1 is the delete prompt, which sends back the original argument note
        // with arg_is_delete. They are this screen's own dialogs, so the notes list keeps its
        // listener for the same key.
        childFragmentManager.setFragmentResultListener("rc_alert_dialog", viewLifecycleOwner, DeleteResultCallback(this)::invoke)

        // Settings load in viewModelScope, so the load is not tied to the view's lifecycle. The
        // settings observer controls which widgets are visible, and collectNote ignores any rating
        // bar that is hidden.
        viewModel.viewModelScope.launch {
            LoadSettingsCoroutine(viewModel)()
        }
        observe(viewModel.settingsLiveData, SettingsVisibilityUpdater(this))

        // The color list is rebuilt from the resource array, with nothing selected, every time the
        // view is created. The selection is restored afterwards, either by fillForm or by the
        // new-note branch below.
        viewModel.colorItems.value = requireContext().resources
            .getIntArray(R.array.background_colors)
            .map { ColorViewItem(it, false) }

        // These observers are registered after colorItems has been seeded, so the first emission
        // already carries the full color list.
        observe(viewModel.colorItems, NoteListUpdater(this))
        observe(viewModel.nameSuggestions, NameSuggestionsUpdater(this))
        observe(viewModel.countrySuggestions, CountrySuggestionsUpdater(this))
        observe(viewModel.winerySuggestions, WinerySuggestionsUpdater(this))
        observe(viewModel.varietalSuggestions, VarietalSuggestionsUpdater(this))

        // A freshly cropped photo takes precedence over the stored one
        // After recreation the draft tells whether the stored photo was removed
        if (viewModel.previewBitmap == null) {
            (if (savedInstanceState == null) note else savedInstanceState.getSerializable(SAVED_DRAFT_NOTE) as? Note)?.photoUrl?.let { photoUrl ->
                view.findViewById<View>(R.id.cardWinePhoto).isVisible = true
                // Glide.with(this) ties the load to this fragment, so the request is cleared when
                // the fragment goes away.
                Glide.with(this)
                    .load(photoUrl)
                    .centerInside()
                    .into(view.findViewById<ImageView>(R.id.imageWinePhoto))
            }
        }

        // On first creation the argument note fills the form. After recreation the draft written
        // in onSaveInstanceState is used instead, so edits made before the configuration change
        // survive.
        if (savedInstanceState == null) {
            note?.let { fillForm(it) } ?: run {
                // New note: preselect the first background color
                viewModel.colorItems.value?.get(0)?.isSelected = true
                // The items were changed in place, which LiveData cannot detect. Assigning the
                // same list again makes the observers redraw the selection.
                viewModel.colorItems.value = viewModel.colorItems.value
            }
        } else {
            (savedInstanceState.getSerializable(SAVED_DRAFT_NOTE) as? Note)?.let {
                fillForm(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the options-menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The draft is a full collectNote snapshot, including whether the photo card was still
        // visible, and it is read back in onViewCreated.
        outState.putSerializable(SAVED_DRAFT_NOTE, collectNote())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_wine_note, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Delete and Duplicate only make sense for a note that already exists, so both are hidden
        // when the argument note is null.
        menu.findItem(R.id.itemDelete)?.apply { isVisible = note != null }
        menu.findItem(R.id.itemDuplicate)?.apply { isVisible = note != null }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.itemDuplicate -> {
                // Duplicating copies the argument note as passed in, not the edited form. The uid
                // is cleared so it is stored as a new note, and the name gets a "#" prefix:
                // "Malbec" becomes "#Malbec", and a null name becomes "#". The copy is sent with
                // arg_is_save, and the screen closes.
                setFragmentResult(
                    "rc_wine_note",
                    bundleOf(
                        "arg_note" to note?.copy(uid = null, name = "#${note?.name ?: ""}"),
                        "arg_is_save" to true
                    )
                )
                getListener().onBackNavigation()
            }
            R.id.itemDelete -> {
                val message = getString(R.string.dialog_message_delete_note)
                // Shown on childFragmentManager with request code 1, so the answer reaches the
                // "rc_alert_dialog" listener registered on that manager in onViewCreated.
                AlertDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("message", message)
                        putInt("positive_title", R.string.dialog_button_ok)
                        putInt("negative_title", R.string.dialog_button_cancel)
                        putBundle("arguments", null)
                        putInt("request_code", 1)
                    }
                }.show(childFragmentManager, "Delete note")
            }
            // The shared text always comes from the current form. The attached image is chosen in
            // this order: the cropped preview bitmap, then the stored photoUrl loaded as a bitmap
            // by Glide into ShareBitmapTarget, and otherwise a text-only share.
            R.id.itemShare -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND

                val shared = collectNote()
                intent.putExtra(Intent.EXTRA_TEXT, shared.toFullString(requireContext()))

                viewModel.previewBitmap?.let { bitmap ->
                    shareBitmap(intent, bitmap)
                } ?: run {
                    if (shared.photoUrl != null) {
                        Glide.with(this)
                            .asBitmap()
                            .load(shared.photoUrl)
                            .into(ShareBitmapTarget(intent, this))
                    } else {
                        intent.type = "text/plain"
                        startActivity(Intent.createChooser(intent, null))
                    }
                }
            }
            R.id.itemAddPhoto -> {
                val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // Checks that some app can handle image capture before preparing a file; otherwise
                // the user gets a toast instead.
                if (photoIntent.resolveActivity(requireActivity().packageManager) != null) {

                    // A fixed file name in the cache directory is used, so each capture overwrites
                    // the previous one. If the File cannot be created, the menu call returns false
                    // without launching the camera.
                    val file = kotlin.runCatching {
                        File(requireContext().cacheDir, "winePhotoCache.png")
                    }.getOrElse {
                        la.a_2.a(it, "Can't create file for wine photo")
                        return false
                    }

                    photoUri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), file)
                    // The FileProvider Uri is only writable by the camera app because of this
                    // grant flag.
                    photoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    cameraLauncher.launch(photoIntent)
                } else {
                    Toast.makeText(requireActivity(), R.string.toast_no_camera_app, Toast.LENGTH_LONG).show()
                }
            }
            R.id.itemAddImage -> {
                val photoIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    setType("image/*")
                }
                galleryLauncher.launch(photoIntent)
            }
        }
        // Every item, handled or not, returns false here.
        return false
    }

    /**
     * Returns true exactly when the form differs from the original; in that case the discard
     * prompt (request code 0) has just been shown. When there are no changes it returns false and
     * shows nothing.
     */
    override fun allowsDismiss(): Boolean {
        val hasChanges = hasUnsavedChanges(collectNote())
        if (hasChanges) {
            val message = getString(R.string.dialog_message_cancel_changes)
            AlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putInt("positive_title", R.string.dialog_button_ok)
                    putInt("negative_title", R.string.dialog_button_cancel)
                    putBundle("arguments", null)
                    putInt("request_code", 0)
                }
            }.show(childFragmentManager, "Wine notes changes")
        }
        return hasChanges
    }

    fun hasUnsavedChanges(note: Note): Boolean {
        // && binds tighter than ||, so this reads as (non-empty and different from the argument
        // note) or a cropped photo is pending. Example: a new note with a blank form gives false,
        // unless a bitmap was cropped. Equality is the Note data-class equals, and collectNote
        // copies uid and timestamp from the original so that they match.
        return !note.isEmpty() && note != this.note || viewModel.previewBitmap != null
    }

    fun showImagePreview(uri: Uri) {
        // Shown on parentFragmentManager, the same manager that the fragment-level "rc_crop_image"
        // listener set in onViewCreated listens on.
        ImageCropDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_image_uri", uri)
            }
        }.show(parentFragmentManager, "javaClass")
    }

    fun shareBitmap(intent: Intent, bitmap: Bitmap) {
        // A fixed cache file name is used, so each share overwrites the previous image. PNG is
        // lossless, so the quality value of 100 has no effect on the output.
        val file = kotlin.runCatching {
            File(requireContext().cacheDir, "shareWinePhotoCache.png")
        }.getOrElse {
            la.a_2.a(it, "Can't create file for sharephoto")
            null
        }
        if (file != null) {
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }

            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireContext(),
                    getString(R.string.file_provider_authority),
                    file
                )
            )

            // The Intent carries both EXTRA_TEXT and an image stream, so a wildcard type is used
            // rather than an image type.
            intent.type = "*/*"
        }

        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Builds a Note from the widgets. Blank text fields become null, background is 0 when no chip
     * is selected, and timestamp is -1 for a new note. The photo is only kept as the argument
     * note's URL; the cropped bitmap stays in the ViewModel.
     */
    fun collectNote(): Note {
        with(requireView()) {
            val barrelAging = findViewById<SpinnerNote>(R.id.spinnerBarrelAging).getSelectedItem<Int>()
            return Note(
                uid = note?.uid,
                timestamp = note?.timestamp ?: -1,
                noteType = Note.NoteType.WINE,
                name = findViewById<TextInputLayout>(R.id.textInputName).editText?.text.toString().ifBlank { null },
                background = viewModel.colorItems.value
                    ?.find { it.isSelected }?.color ?: 0,
                isBuy = findViewById<CheckableImageView>(R.id.buttonBuy).isChecked,
                isFavorite = findViewById<CheckableImageView>(R.id.buttonFavorite).isChecked,
                note = findViewById<TextInputLayout>(R.id.textInputNote).editText?.text.toString().ifBlank { null },
                rate = with(findViewById<AppCompatRatingBar>(R.id.rateColor)) {
                    // Hidden or zero ratings count as unset. The four partial scores are truncated
                    // to Int: 3.5 stars becomes 3, and a hidden bar showing 4 becomes null.
                    // Overall keeps its Float value.
                    val color = if (visibility == View.VISIBLE && rating > 0) {
                        rating.toInt()
                    } else {
                        null
                    }
                    with(requireView().findViewById<AppCompatRatingBar>(R.id.rateNose)) {
                        val nose = if (visibility == View.VISIBLE && rating > 0) {
                            rating.toInt()
                        } else {
                            null
                        }
                        with(requireView().findViewById<AppCompatRatingBar>(R.id.rateTaste)) {
                            val taste = if (visibility == View.VISIBLE && rating > 0) {
                                rating.toInt()
                            } else {
                                null
                            }
                            with(requireView().findViewById<AppCompatRatingBar>(R.id.rateFinish)) {
                                val finish = if (visibility == View.VISIBLE && rating > 0) {
                                    rating.toInt()
                                } else {
                                    null
                                }
                                with(requireView().findViewById<AppCompatRatingBar>(R.id.rateOverall)) {
                                    val overall = if (visibility == View.VISIBLE && rating > 0) {
                                        rating
                                    } else {
                                        null
                                    }
                                    // If every score is unset, no Rate object is stored at all,
                                    // rather than one with five nulls.
                                    if (color == null && nose == null && taste == null && finish == null && overall == null) {
                                        null
                                    } else {
                                        Rate(color, nose, taste, finish, overall)
                                    }
                                }
                            }
                        }
                    }
                },
                country = findViewById<TextInputLayout>(R.id.textInputCountry).editText?.text.toString().ifBlank { null },
                alcohol = findViewById<TextInputLayout>(R.id.textInputAlcohol).editText?.text.toString().ifBlank { null },
                winery = findViewById<TextInputLayout>(R.id.textInputWinery).editText?.text.toString().ifBlank { null },
                varietal = findViewById<TextInputLayout>(R.id.textInputVarietal).editText?.text.toString().ifBlank { null },
                price = findViewById<TextInputLayout>(R.id.textInputPrice).editText?.text.toString().ifBlank { null },
                wineType = findViewById<SpinnerNote>(R.id.spinnerWineType).getSelectedItem<Note.WineType>(),
                wineColor = findViewById<SpinnerNote>(R.id.spinnerWineColor).getSelectedItem<Note.WineColor>(),
                vintage = with(findViewById<TextInputLayout>(R.id.textInputVintage).editText?.text.toString()) {
                    // A blank vintage becomes null; any other text is parsed as an Int.
                    if (isBlank()) {
                        null
                    } else {
                        toInt()
                    }
                },
                photoUrl = if (findViewById<View>(R.id.cardWinePhoto).isVisible) {
                    note?.photoUrl
                } else {
                    null
                },
                barrelAging = barrelAging?.takeIf { it > 0 }
            )
        }
    }

    /**
     * Only non-null fields are written, so any field missing from the note keeps the widget's
     * default. setText also fires the text watchers attached in onViewCreated.
     */
    private fun fillForm(note: Note?) {
        note ?: return
        with(requireView()) {
            note.barrelAging?.let {
                findViewById<SpinnerNote>(R.id.spinnerBarrelAging).setSelectedItem(it.toInt())
            }

            note.name?.let {
                findViewById<TextInputLayout>(R.id.textInputName).editText?.setText(it)
            }
            note.vintage?.let {
                findViewById<TextInputLayout>(R.id.textInputVintage).editText?.setText(it.toString())
            }
            note.alcohol?.let {
                findViewById<TextInputLayout>(R.id.textInputAlcohol).editText?.setText(it)
            }
            note.country?.let {
                findViewById<TextInputLayout>(R.id.textInputCountry).editText?.setText(it)
            }
            note.note?.let {
                findViewById<TextInputLayout>(R.id.textInputNote).editText?.setText(it)
            }
            note.varietal?.let {
                findViewById<TextInputLayout>(R.id.textInputVarietal).editText?.setText(it)
            }
            note.winery?.let {
                findViewById<TextInputLayout>(R.id.textInputWinery).editText?.setText(it)
            }
            note.price?.let {
                findViewById<TextInputLayout>(R.id.textInputPrice).editText?.setText(it)
            }
            note.wineType?.let {
                findViewById<SpinnerNote>(R.id.spinnerWineType).setSelectedItem(it)
            }
            note.wineColor?.let {
                findViewById<SpinnerNote>(R.id.spinnerWineColor).setSelectedItem(it)
            }
            // Each partial rating is applied only if present. A missing one leaves its bar at its
            // current value, which is zero on a fresh view.
            note.rate?.let {
                it.color()?.let { rate ->
                    findViewById<AppCompatRatingBar>(R.id.rateColor).rating = rate.toFloat()
                }
                it.taste()?.let { rate ->
                    findViewById<AppCompatRatingBar>(R.id.rateTaste).rating = rate.toFloat()
                }
                it.finish()?.let { rate ->
                    findViewById<AppCompatRatingBar>(R.id.rateFinish).rating = rate.toFloat()
                }
                it.nose()?.let { rate ->
                    findViewById<AppCompatRatingBar>(R.id.rateNose).rating = rate.toFloat()
                }
                it.overall()?.let { rate ->
                    findViewById<AppCompatRatingBar>(R.id.rateOverall).rating = rate.toFloat()
                }
            }
            findViewById<CheckableImageView>(R.id.buttonFavorite).setChecked(note.isFavorite)
            findViewById<CheckableImageView>(R.id.buttonBuy).setChecked(note.isBuy)
            note.background?.let {
                // The stored background is matched by color value in the ViewModel. The strip then
                // scrolls to the first selected chip so that the chip is on screen.
                viewModel.selectColor(it.toInt())
                viewModel
                    .colorItems
                    .value
                    ?.indexOfFirst { item -> item.isSelected }
                    ?.let { position ->
                        findViewById<RecyclerView>(R.id.recyclerColors).scrollToPosition(position)
                    }
            }
        }
    }

    companion object {
        /**
         * The Bundle key under which onSaveInstanceState stores the draft and onViewCreated reads
         * it back.
         */
        private const val SAVED_DRAFT_NOTE = "arg_draft_note"
    }
}
