/*
 * Models a wine or simple note as a Serializable data class with mostly nullable, mutable fields,
 * and renders it as text. toFullString turns each present field into a localized "label: value"
 * line, while isEmpty checks only the user-entered text fields and vintage. The nested enums pair
 * each wine color and type with a string resource id used for those labels, and the companion
 * holds column name constants.
 */
package co.milero.winenotes.domain.entity

import android.content.Context
import androidx.annotation.Keep
import co.milero.winenotes.R
import java.io.Serializable

@Keep
data class Note(
        var uid: String? = null,
        var noteType: NoteType? = null,
        var timestamp: Long = -1,
        var background: Int? = 0,
        var name: String? = null,
        var isFavorite: Boolean = false,
        var isBuy: Boolean = false,
        var vintage: Int? = null,
        val barrelAging: Int? = null,
        var varietal: String? = null,
        var alcohol: String? = null,
        var country: String? = null,
        var wineColor: WineColor? = null,
        var wineType: WineType? = null,
        var winery: String? = null,
        var note: String? = null,
        var photoUrl: String? = null,
        var rate: Rate? = null,
        var price: String? = null
) : Serializable {
    /**
     * Each null field yields null and listOfNotNull drops it, so a note with only name Malbec and
     * vintage 2018 renders as two lines joined by a newline; empty strings are not dropped and
     * still give a line.
     */
    fun toFullString(context: Context): String {
        // Type and color share one line, the type label then the color label separated by a space;
        // if both are null the joined string is empty and ifEmpty maps it to null, so no blank
        // line appears.
        return listOfNotNull(
                name?.let { context.getString(R.string.note_name) + ": $it" },
                varietal?.let { context.getString(R.string.note_varietal) + ": $it" },
                listOfNotNull(wineType?.let { context.getString(it.labelRes) },
                        wineColor?.let { context.getString(it.labelRes) }).joinToString(" ").ifEmpty { null },
                alcohol?.let { context.getString(R.string.note_alcohol) + ": $it" },
                vintage?.let { context.getString(R.string.note_vintage) + ": $it" },
                country?.let { context.getString(R.string.note_country) + ": $it" },
                winery?.let { context.getString(R.string.note_winery) + ": $it" },
                note?.let { context.getString(R.string.note_note) + ": $it" },
                price?.let { context.getString(R.string.note_price) + ": $it" },
                rate?.let { context.getString(R.string.note_rate_overall) + ": ${it.overall()}" },
                barrelAging?.let { context.getString(R.string.note_barrel_aging) + ": $it" }
        ).joinToString(separator = "\n")
    }

    /**
     * Rate, wine type, color, photoUrl, barrelAging and the two flags are not checked, so a note
     * holding only a rating still counts as empty.
     */
    fun isEmpty(): Boolean {
        return name.isNullOrEmpty() && vintage == null && varietal.isNullOrEmpty() &&
                alcohol.isNullOrEmpty() && country.isNullOrEmpty() && winery.isNullOrEmpty() &&
                note.isNullOrEmpty() && price.isNullOrEmpty()
    }


    enum class NoteType {
        WINE, SIMPLE
    }

    enum class WineColor(@JvmField val labelRes: Int) {
        RED(R.string.wine_color_red),
        WHITE(R.string.wine_color_white),
        ROSE(R.string.wine_color_rose),
        ORANGE(R.string.wine_color_orange);
    }

    enum class WineType(@JvmField val labelRes: Int) {
        DRY(R.string.wine_type_dry),
        SEMI_DRY(R.string.wine_type_semidry),
        SWEET(R.string.wine_type_sweet),
        SEMI_SWEET(R.string.wine_type_semisweet),
        DESSERT(R.string.wine_type_dessert),
        SPARKLING(R.string.wine_type_sparkling),
        OTHER(R.string.wine_type_other);
    }

    companion object {
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_NAME = "name"
        const val COLUMN_IS_FAVORITE = "favorite"
        const val COLUMN_COUNTRY = "country"
        const val COLUMN_WINERY = "winery"
        const val COLUMN_VARIETAL = "varietal"
        const val COLUMN_WINE_TYPE = "wineType"
        const val COLUMN_WINE_COLOR = "wineColor"
    }


}
