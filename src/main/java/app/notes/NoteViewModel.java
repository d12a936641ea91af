/*
 * Holds the wine note screen's state: the settings and the color swatch list as LiveData, and the
 * preview bitmap kept for saving. It also keeps one Job per suggestion search so that a new query
 * can cancel the old one, and one LiveEvent of suggestions each for name, country, winery and
 * varietal. selectColor updates the swatch selection in place and re-posts the list.
 */
package app.notes;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.domain.repository.NoteRepository;
import app.domain.usecase.GetSettingsUseCase;
import app.livedata.LiveEvent;

import co.milero.winenotes.domain.entity.Settings;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Job;

public final class NoteViewModel extends ViewModel {
    public final GetSettingsUseCase settingsUseCase;
    public final NoteRepository noteRepository;

    public final MutableLiveData<Settings> settingsLiveData;
    public final MutableLiveData<List<ColorViewItem>> colorItems;

    /**
     * Set when a bitmap preview is shown, cleared when the photo card is hidden, and sent with the
     * note on save.
     */
    public Bitmap previewBitmap;
    /**
     * Each job is cancelled and replaced by the matching text watcher; it is null until the first
     * search.
     */
    public Job nameSearchJob;
    public Job countrySearchJob;
    public Job varietalSearchJob;
    public Job winerySearchJob;
    public final LiveEvent<List<String>> nameSuggestions;
    public final LiveEvent<List<String>> countrySuggestions;
    public final LiveEvent<List<String>> winerySuggestions;
    public final LiveEvent<List<String>> varietalSuggestions;

    public NoteViewModel(GetSettingsUseCase settingsUseCase, NoteRepository noteRepository) {
        super();
        this.settingsUseCase = settingsUseCase;
        this.noteRepository = noteRepository;
        this.settingsLiveData = new MutableLiveData<>();
        this.colorItems = new MutableLiveData<>();

        this.nameSuggestions = new LiveEvent<>();
        this.countrySuggestions = new LiveEvent<>();
        this.winerySuggestions = new LiveEvent<>();
        this.varietalSuggestions = new LiveEvent<>();
    }

    /**
     * A null color returns without touching the list. Otherwise the swatches with a matching color
     * are marked selected and all others cleared, so choosing 5 in [3, 5] selects only the second.
     */
    public final void selectColor(Integer color) {
        if (color == null) {
            return;
        }
        int selectedColor = color;
        MutableLiveData colorsLiveData = this.colorItems;
        List list = (List) colorsLiveData.getValue();
        // A list that was never set stays null but is still re-posted below.
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ColorViewItem item = (ColorViewItem) iterator.next();
                item.isSelected = item.color == selectedColor;
            }
        }

        // Re-post the same list so observers see the new selection
        colorsLiveData = this.colorItems;
        // LiveData.setValue must be called on the main thread.
        colorsLiveData.setValue(colorsLiveData.getValue());
    }

}
