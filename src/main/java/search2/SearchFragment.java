/*
 * Search screen that filters wine notes by free text and by five optional criteria, each switched
 * on by its own checkbox. onViewCreated wires each widget so that a change calls
 * applySearchFilter. That method reads the widgets into a SearchViewModel.SearchData filter and
 * asks the view model to filter with its current settings. Settings, results and loading state
 * come back through observers registered at the end of onViewCreated. The view model is created
 * lazily on first access and is shared by all these steps. Widget lookups go through mView and are
 * dereferenced directly, so these methods must run only while the fragment's view exists.
 */
package search2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notes.WineNoteFragment;
import app.ui.notes.NoteWineAdapter;
import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Note;
import co.milero.winenotes.domain.entity.Settings;
import co.milero.winenotes.domain.entity.ViewMode;
import co.milero.winenotes.ui.views.CheckableImageView;
import co.milero.winenotes.ui.views.SpinnerNote;
import dialogs.CallbackFragment;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import extensions.LifecycleExtensions;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import root.RootNavigator;
import ui.list.CompositeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class SearchFragment extends CallbackFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds the SearchViewModel supplier. SYNCHRONIZED mode creates the instance once on the first
     * getValue, even under concurrent access, and returns that same instance afterwards.
     */
    public final Lazy viewModelLazy;
    /**
     * Assigned in onCreate and assigned again in onViewCreated. Only the onViewCreated instance is
     * attached to the RecyclerView.
     */
    public CompositeAdapter notesAdapter;

    public SearchFragment() {
        super();
        // Passes this fragment as the ViewModelStoreOwner, with no qualifier and no parameters.
        // Nothing is resolved until getViewModel is first called.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));
    }

    /**
     * Each criterion stays null, meaning no filter on it, unless its checkbox is ticked; then its
     * value comes from the paired widget. Example: checkFavorite ticked with buttonFavorite
     * unchecked gives isFavorite = false, which is a real value and distinct from null. With
     * checkFavorite unticked, isFavorite is null whatever the button shows.
     */
    public final void applySearchFilter() {
        String searchQuery = null;
        Boolean isFavorite;
        if (((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkFavorite))).isChecked()) {
            isFavorite = ((CheckableImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonFavorite))).checked;
        } else {
            isFavorite = null;
        }

        Boolean isBuy;
        if (((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkBuy))).isChecked()) {
            isBuy = ((CheckableImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonBuy))).checked;
        } else {
            isBuy = null;
        }

        Note.WineColor wineColor;
        if (((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkWineColor))).isChecked()) {
            // The selected item is cast to Note.WineColor because onViewCreated fills this spinner
            // with the Note.WineColor values.
            wineColor = (Note.WineColor) ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineColor))).getSelectedItem();
        } else {
            wineColor = null;
        }

        Note.WineType wineType;
        if (((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkWineType))).isChecked()) {
            wineType = (Note.WineType) ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineType))).getSelectedItem();
        } else {
            wineType = null;
        }

        Float rating;
        if (((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkRate))).isChecked()) {
            // The float rating is boxed. With checkRate ticked, a rating of 0 is still passed as
            // 0.0 rather than null.
            rating = ((AppCompatRatingBar) (this.mView == null ? null : this.mView.findViewById(R.id.rateSearch))).getRating();
        } else {
            rating = null;
        }

        SearchViewModel viewModel = this.getViewModel();
        String searchText = ((EditText) (this.mView == null ? null : this.mView.findViewById(R.id.editSearch))).getText().toString();
        // Text that is empty or only whitespace becomes null. Other text is lowercased with the
        // default locale but not trimmed: "  " gives null, while " Rosé" gives " rosé".
        if (StringsKt.isBlank(searchText)) {
            searchText = null;
        }

        // The loading flag is set here and cleared at the end of this same call, around building
        // the filter and filtering.
        viewModel.loading.setValue(Boolean.TRUE);
        if (searchText != null) {
            Locale locale = Locale.getDefault();
            searchQuery = searchText.toLowerCase(locale);
        }

        // The filter is stored even when settings are still null. Filtering then waits for a later
        // call to this method, such as the one from onResume or a widget change.
        viewModel.filter = new SearchViewModel.SearchData(searchQuery, isFavorite, isBuy, wineColor, wineType, rating, null);
        Settings settings = viewModel.settings.getValue();
        if (settings != null) {
            viewModel.filterNotes(settings);
        }

        viewModel.loading.setValue(Boolean.FALSE);
    }

    /**
     * Takes the fragment explicitly, so the top-level click handlers can pass it in. Puts the note
     * under the key "arg_note" in a new WineNoteFragment's arguments and asks the root navigator
     * to show it, with both extra arguments null.
     */
    public static final void openNoteDetail(SearchFragment fragment, Note note) {
        RootNavigator navigator = fragment.getListener();
        Fragment noteFragment = new WineNoteFragment();
        noteFragment.setArguments(BundleKt.bundleOf(new Pair<>("arg_note", note)));
        navigator.navigateTo(noteFragment, null, null);
    }

    /**
     * Resumes, then re-applies the filter so results match the current widget state.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.applySearchFilter();
    }

    /**
     * Builds the list, fills the spinners and starts every value widget disabled. Both spinners
     * get position 0 before their item-selected listeners are attached, so that initial selection
     * cannot reach a listener. The settings load and the observers come last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // LIST mode pairs adapter mode 1 with a vertical LinearLayoutManager (orientation 1, not
        // reversed). Any other mode pairs adapter mode 0 with a vertical staggered grid.
        if (this.getViewModel().getNotesUseCase().getViewMode() == ViewMode.LIST) {
            Context context = this.requireContext();
            ListNoteClickHandler clickHandler = new ListNoteClickHandler(this);
            NoteWineAdapter noteAdapter = new NoteWineAdapter(context, clickHandler, 1);
            this.notesAdapter = new CompositeAdapter(noteAdapter);
            View root = this.mView;
            RecyclerView recyclerNotes = (RecyclerView) (root == null ? null : root.findViewById(R.id.recyclerNotes));
            recyclerNotes.setLayoutManager(new LinearLayoutManager(recyclerNotes.getContext(), 1, false));
        } else {
            Context context = this.requireContext();
            GridNoteClickHandler clickHandler = new GridNoteClickHandler(this);
            NoteWineAdapter noteAdapter = new NoteWineAdapter(context, clickHandler, 0);
            this.notesAdapter = new CompositeAdapter(noteAdapter);
            View root = this.mView;
            RecyclerView recyclerNotes = (RecyclerView) (root == null ? null : root.findViewById(R.id.recyclerNotes));
            // The column count is read from R.integer.note_column_number, so it can differ between
            // resource configurations.
            int columnCount = this.requireContext().getResources().getInteger(R.integer.note_column_number);
            recyclerNotes.setLayoutManager(new StaggeredGridLayoutManager(columnCount, 1));
        }

        ((RecyclerView) (this.mView == null ? null : this.mView.findViewById(R.id.recyclerNotes))).setAdapter(this.notesAdapter);
        ((SwipeRefreshLayout) (this.mView == null ? null : this.mView.findViewById(R.id.swipeRefresh))).setEnabled(false);
        ((TextView) (this.mView == null ? null : this.mView.findViewById(R.id.editSearch))).addTextChangedListener(new SearchTextWatcher(this));
        ((AppCompatImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonBack))).setOnClickListener(new SearchClickListener(this, 0));
        ((SpinnerNote) (this.getView() == null ? null : this.getView().findViewById(R.id.spinnerWineColor))).setItems(ArraysKt.toList(Note.WineColor.values()), new WineColorNameMapper(this));
        ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineColor))).setSelectedPosition(0);
        ((SpinnerNote) (this.getView() == null ? null : this.getView().findViewById(R.id.spinnerWineType))).setItems(ArraysKt.toList(Note.WineType.values()), new WineTypeNameMapper(this));
        ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineType))).setSelectedPosition(0);
        ((CheckableImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonFavorite))).setEnabled(false);
        ((CheckableImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonBuy))).setEnabled(false);
        ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineColor))).setEnabled(false);
        ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineType))).setEnabled(false);
        ((AppCompatRatingBar) (this.mView == null ? null : this.mView.findViewById(R.id.rateSearch))).setEnabled(false);
        ((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkFavorite))).setOnCheckedChangeListener(new FilterCheckListener(this, 0));
        ((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkBuy))).setOnCheckedChangeListener(new FilterCheckListener(this, 1));
        ((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkWineColor))).setOnCheckedChangeListener(new FilterCheckListener(this, 2));
        ((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkWineType))).setOnCheckedChangeListener(new FilterCheckListener(this, 3));
        ((AppCompatCheckBox) (this.mView == null ? null : this.mView.findViewById(R.id.checkRate))).setOnCheckedChangeListener(new FilterCheckListener(this, 4));
        ((CheckableImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonFavorite))).setOnCheckedChangeListener(new FavoriteCheckListener(this));
        ((CheckableImageView) (this.mView == null ? null : this.mView.findViewById(R.id.buttonBuy))).setOnCheckedChangeListener(new BuyCheckListener(this));
        ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineColor))).setOnItemSelectedListener(new WineColorSelectListener(this));
        ((SpinnerNote) (this.mView == null ? null : this.mView.findViewById(R.id.spinnerWineType))).setOnItemSelectedListener(new WineTypeSelectListener(this));
        ((AppCompatRatingBar) (this.mView == null ? null : this.mView.findViewById(R.id.rateSearch))).setOnRatingBarChangeListener(new RatingChangeListener(this));
        // The app bar's height is known only after layout, so the insets are applied from a global
        // layout listener. The listener gets the observer it was added to so it can remove itself.
        View appbar = this.mView == null ? null : this.mView.findViewById(R.id.appbar);
        ViewTreeObserver viewTreeObserver = appbar.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ContentInsetsListener(viewTreeObserver, appbar, this));
        ((FrameLayout) (this.mView == null ? null : this.mView.findViewById(R.id.buttonExpandSearchSettingsWrapper))).setOnClickListener(new SearchClickListener(this, 1));
        SearchViewModel viewModel = this.getViewModel();
        // Settings load in a coroutine on the view model's scope, so the load is tied to the view
        // model's lifetime rather than the view's.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            viewModel.loadSettings();
            return kotlin.Unit.INSTANCE;
        });
        // Each settings value goes to SettingsObserver, which shows or hides the wine color and
        // wine type rows.
        LifecycleExtensions.observe(this, this.getViewModel().settings, new SettingsObserver(this));
        LifecycleExtensions.observe(this, this.getViewModel().results, new ResultsObserver(this));
        LifecycleExtensions.observe(this, this.getViewModel().loading, new LoadingObserver(this));
    }

    /**
     * Creates a first adapter in grid mode (third argument 0) whose click handler opens the note
     * detail. onViewCreated replaces it with an adapter that matches the configured view mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Local class, so it reaches the enclosing fragment as SearchFragment.this. It behaves
        // like GridNoteClickHandler and ListNoteClickHandler.
        final class NoteClickHandler extends Lambda implements Function1 {
            public NoteClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Note note = (Note) o;
                openNoteDetail(SearchFragment.this, note);
                return Unit.INSTANCE;
            }
        }
        this.notesAdapter = new CompositeAdapter(new NoteWineAdapter(this.requireContext(), new NoteClickHandler(), 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    /**
     * The first call runs ViewModelInitializer to resolve the SearchViewModel; later calls return
     * the cached instance.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModelLazy.getValue();
    }
}
