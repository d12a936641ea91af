/*
 * Builds a NoteWineViewItem from a note, passing null for each optional field whose settings flag
 * is off.
 */
package ui.mapper

import app.ui.notes.NoteWineViewItem
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Settings

/**
 * Makes the list item of a note, leaving out the fields that the settings switch off.
 */
object SearchResultMapper {

    /**
     * takeIf yields null when the flag is false; noteOrigin governs both country and winery, and
     * noteColorType both colour and type. A null background becomes 0, and the timestamp is passed
     * as text.
     */
    fun map(note: Note, settings: Settings): NoteWineViewItem = with(settings) {
        NoteWineViewItem(
            note.uid, note.noteType, note.timestamp.toString(), note.background ?: 0, note.name,
            note.isFavorite, note.isBuy,
            note.vintage.takeIf { noteVintage },
            note.varietal.takeIf { noteVarietal },
            note.alcohol.takeIf { noteAlcohol },
            note.country.takeIf { noteOrigin },
            note.barrelAging.takeIf { noteBarrelAging },
            note.wineColor.takeIf { noteColorType },
            note.wineType.takeIf { noteColorType },
            note.winery.takeIf { noteOrigin },
            note.note.takeIf { noteNote },
            note.photoUrl, note.rate,
            note.price.takeIf { notePrice },
            note, 0
        )
    }
}
