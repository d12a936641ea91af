/*
 * Main notes screen: inflates fragment_main, wires its buttons to MainClickListener actions, and
 * keeps the notes list in step with MainViewModel and the auth view model. onViewCreated applies
 * the stored view mode, which builds notesAdapter, before it registers any observer. setViewMode
 * replaces notesAdapter and the RecyclerView's layout manager on every call. Results from the note
 * editor, settings and the clear-local-changes dialog come back through fragment result listeners
 * keyed by request strings.
 */
package app.ui.notes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.auth.AuthFragment;
import app.notes.WineNoteFragment;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import extensions.LifecycleExtensions;
import root.RootNavigator;
import ui.list.CompositeAdapter;
import ui.list.ListItem;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Note;
import co.milero.winenotes.domain.entity.ViewMode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainFragment extends AuthFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * Replaced by each setViewMode call. NotesListObserver and SignInTokenObserver read its item
     * count to choose their path.
     */
    public CompositeAdapter notesAdapter;
    /**
     * SYNCHRONIZED makes concurrent first calls to getViewModel share one resolved instance.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new MainFragment$viewModel$2(this, null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The photo URL request starts on each view creation; the resulting Uri reaches
        // AvatarLoadObserver, registered below.
        getAuthViewModel().loadProfilePhotoUrl();
        // Progress is shown here only on a fresh start. After recreation it is left to
        // progressLiveData and to NotesListObserver, which hides it when a list arrives.
        if (savedInstanceState == null) {
            View root = this.V;
            View layoutProgress = root == null ? null : root.findViewById(R.id.layoutProgress);
            Intrinsics.checkNotNullExpressionValue(layoutProgress, "layoutProgress");
            layoutProgress.setVisibility(0);
        }
        // Runs before the click listeners and observers are set up, so notesAdapter and the layout
        // manager already exist when they are registered.
        setViewMode(getViewModel().interactor.viewMode.getViewMode());
        View fabRoot = this.V;
        ((FloatingActionButton) (fabRoot == null ? null : fabRoot.findViewById(R.id.fab))).setOnClickListener(new MainClickListener(this, 0));
        View settingsRoot = this.V;
        ((AppCompatImageView) (settingsRoot == null ? null : settingsRoot.findViewById(R.id.buttonSettings))).setOnClickListener(new MainClickListener(this, 1));
        // The login icon is tinted with colorOnBackground. If the drawable is missing, the button
        // keeps whatever image the layout gives it.
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_login);
        if (drawable != null) {
            int tintColor = ContextCompat.getColor(requireContext(), R.color.colorOnBackground);
            DrawableCompat.wrap(drawable).setTint(tintColor);
            View loginRoot = this.V;
            ((AppCompatImageView) (loginRoot == null ? null : loginRoot.findViewById(R.id.buttonLogin))).setImageDrawable(drawable);
        }
        View loginRoot = this.V;
        ((AppCompatImageView) (loginRoot == null ? null : loginRoot.findViewById(R.id.buttonLogin))).setOnClickListener(new MainClickListener(this, 2));
        View searchRoot = this.V;
        ((TextView) (searchRoot == null ? null : searchRoot.findViewById(R.id.textSearch))).setOnClickListener(new MainClickListener(this, 3));
        View viewModeRoot = this.V;
        ((AppCompatImageView) (viewModeRoot == null ? null : viewModeRoot.findViewById(R.id.buttonViewMode))).setOnClickListener(new MainClickListener(this, 4));
        // Each request key must match what the editor, settings and alert dialog fragments
        // publish. rc_alert_dialog carries the answer to the clear-local-changes dialog shown by
        // SignInTokenObserver.
        FragmentKt.setFragmentResultListener(this, "rc_wine_note", new NoteSavedResultListener(this));
        FragmentKt.setFragmentResultListener(this, "rc_settings", new SettingsResultListener(this));
        FragmentKt.setFragmentResultListener(this, "rc_alert_dialog", new SignInResultListener(this));
        LifecycleExtensions.observe(this, getViewModel().notesLiveData, new NotesListObserver(this));
        LifecycleExtensions.observe(this, getAuthViewModel().getPhotoUrl(), new AvatarLoadObserver(this));
        LifecycleExtensions.observe(this, getAuthViewModel().progressLiveData, new ProgressVisibilityObserver(this));
        LifecycleExtensions.observe(this, getAuthViewModel().getMessageEvent(), new SignInTokenObserver(this));
    }

    /**
     * Stores the mode, then rebuilds the list for it. LIST gets the cards icon, a vertical
     * LinearLayoutManager and a NoteWineAdapter built with 1. Any other mode gets the list icon, a
     * vertical StaggeredGridLayoutManager with note_column_number columns, and a NoteWineAdapter
     * built with 0.
     */
    public final void setViewMode(ViewMode viewMode) {
        MainViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(viewMode, "viewMode");
        NotesDataSources notesDataSources = viewModel.interactor;
        Objects.requireNonNull(notesDataSources);
        notesDataSources.viewMode.setViewMode(viewMode);
        if (viewMode == ViewMode.LIST) {
            View buttonRoot = this.V;
            ((AppCompatImageView) (buttonRoot == null ? null : buttonRoot.findViewById(R.id.buttonViewMode))).setImageResource(R.drawable.ic_view_mode_cards);
            Context context = requireContext();
            final class OpenNoteFromList extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    Note note = (Note) o;
                    Intrinsics.checkNotNullParameter(note, "it");
                    MainFragment.access$openNote(MainFragment.this, note);
                    return Unit.INSTANCE;
                }

                OpenNoteFromList() {
                    super(1);
                }
            }
            // Both branches route a tapped note to access$openNote, which opens the editor with
            // that note.
            OpenNoteFromList onItemClick = new OpenNoteFromList();
            this.notesAdapter = new CompositeAdapter(new NoteWineAdapter(context, onItemClick, 1));
            View root = this.V;
            View recyclerNotes;
            if (root == null) {
                recyclerNotes = null;
            } else {
                recyclerNotes = root.findViewById(R.id.recyclerNotes);
            }
            // Throws if V is null or has no recyclerNotes; this happens before any adapter is
            // attached.
            Intrinsics.checkNotNullExpressionValue(recyclerNotes, "recyclerNotes");
            RecyclerView recyclerView = (RecyclerView) recyclerNotes;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        } else {
            View buttonRoot = this.V;
            ((AppCompatImageView) (buttonRoot == null ? null : buttonRoot.findViewById(R.id.buttonViewMode))).setImageResource(R.drawable.ic_view_mode_list);
            Context context = requireContext();
            final class OpenNoteFromCard extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    Note note = (Note) o;
                    Intrinsics.checkNotNullParameter(note, "it");
                    MainFragment.access$openNote(MainFragment.this, note);
                    return Unit.INSTANCE;
                }

                OpenNoteFromCard() {
                    super(1);
                }
            }
            OpenNoteFromCard onItemClick = new OpenNoteFromCard();
            this.notesAdapter = new CompositeAdapter(new NoteWineAdapter(context, onItemClick, 0));
            View root = this.V;
            View recyclerNotes;
            if (root == null) {
                recyclerNotes = null;
            } else {
                recyclerNotes = root.findViewById(R.id.recyclerNotes);
            }
            Intrinsics.checkNotNullExpressionValue(recyclerNotes, "recyclerNotes");
            RecyclerView recyclerView = (RecyclerView) recyclerNotes;
            int columnCount = requireContext().getResources().getInteger(R.integer.note_column_number);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnCount, 1));
        }
        // The new adapter starts empty, so the last list already held by notesLiveData is
        // resubmitted. With no value yet, the list stays empty until NotesListObserver delivers
        // one.
        List<ListItem> value = getViewModel().notesLiveData.getValue();
        if (value != null) {
            CompositeAdapter compositeAdapter = this.notesAdapter;
            if (compositeAdapter != null) {
                compositeAdapter.submitList(value);
            }
        }
        // The adapter is attached after the list is submitted, and it replaces the adapter from
        // the previous mode.
        View root = this.V;
        ((RecyclerView) (root != null ? root.findViewById(R.id.recyclerNotes) : null)).setAdapter(this.notesAdapter);
    }

    /**
     * Opens the note editor for an existing note by putting it under arg_note, the key the FAB
     * fills with null for a new note. The editor is shown through the RootNavigator from
     * getListener.
     */
    public static final void access$openNote(MainFragment mainFragment, Note note) {
        RootNavigator listener = mainFragment.getListener();
        Fragment wineNoteFragment = new WineNoteFragment();
        wineNoteFragment.setArguments(BundleKt.bundleOf(new Pair<>("arg_note", note)));
        listener.navigateTo(wineNoteFragment, null, null);
    }
}
