/*
 * Immutable row model for one wine note, holding display values plus the source Note. Every field
 * is public and final, and the adapter reads them directly. The constructor lets callers default
 * selected arguments through a bitmask. getId exposes uid as the row's identifier. equals and
 * hashCode compare all twenty fields, including data, so two items with the same uid but any
 * differing field are unequal.
 */
package app.ui.notes;

import co.milero.winenotes.domain.entity.Note;
import co.milero.winenotes.domain.entity.Rate;

import kotlin.jvm.internal.Intrinsics;
import ui.list.ListItem;

public final class NoteWineViewItem implements ListItem {
    /**
     * Color int; the adapter compares it with its transparent color before tinting the card.
     */
    public final int background;
    public final Integer barrelAging;
    /**
     * Kept as text; the adapter appends "%" for display.
     */
    public final String alcohol;
    public final String country;
    /**
     * The Note this row was built from; it takes part in equals and hashCode, and hashCode
     * dereferences it.
     */
    public final Note data;
    /**
     * The adapter shows a rating bar when this is non-null and reads overall() for the value.
     */
    public final Rate rate;
    public final String varietal;
    public final String timestamp;
    public final String uid;
    public final Note.NoteType noteType;
    public final String name;
    public final String note;
    /**
     * Pre-formatted text passed into the price format string.
     */
    public final String price;
    public final String photoUrl;
    public final boolean inFavorite;
    public final boolean isBuy;
    public final Integer vintage;
    public final Note.WineColor wineColor;
    public final Note.WineType wineType;
    public final String winery;


    /**
     * Bit values follow parameter position (bit value 1 << index): uid is 1, noteType 2, timestamp
     * 4, background 8, and so on up to price 262144 and data 524288. Bits 1, 8 and 524288 have no
     * effect because uid, background and data take no default. For example, mask 18 (2 + 16)
     * stores noteType WINE and a null name, while mask 0 keeps every argument.
     */
    public NoteWineViewItem(
            String uid,
            Note.NoteType noteType,
            String timestamp,
            int background,
            String name,
            boolean inFavorite,
            boolean isBuy,
            Integer vintage,
            String varietal,
            String alcohol,
            String country,
            Integer barrelAging,
            Note.WineColor wineColor,
            Note.WineType wineType,
            String winery,
            String note,
            String photoUrl,
            Rate rate,
            String price,
            Note data,
            int mask
    ) {
        // A set bit in mask replaces the matching argument with its default value
        Note.NoteType noteType2 = (mask & 2) != 0 ? Note.NoteType.WINE : noteType;
        String name2 = (mask & 16) != 0 ? null : name;
        boolean inFavorite2 = (mask & 32) != 0 ? false : inFavorite;
        boolean isBuy2 = (mask & 64) != 0 ? false : isBuy;
        Integer vintage2 = (mask & 128) != 0 ? null : vintage;
        String varietal2 = (mask & 256) != 0 ? null : varietal;
        String alcohol2 = (mask & 512) != 0 ? null : alcohol;
        String country2 = (mask & 1024) != 0 ? null : country;
        Integer barrelAging2 = (mask & 2048) != 0 ? null : barrelAging;
        Note.WineColor wineColor2 = (mask & 4096) != 0 ? null : wineColor;
        Note.WineType wineType2 = (mask & 8192) != 0 ? null : wineType;
        String winery2 = (mask & 16384) != 0 ? null : winery;
        String note2 = (mask & 32768) != 0 ? null : note;
        String photoUrl2 = (mask & 65536) != 0 ? null : photoUrl;
        Rate rate2 = (mask & 131072) != 0 ? null : rate;
        String price2 = (mask & 262144) != 0 ? null : price;

        this.uid = uid;
        this.noteType = noteType2;
        // Timestamp is resolved inline with bit 4 rather than through a local like the others.
        this.timestamp = (mask & 4) != 0 ? null : timestamp;
        this.background = background;
        this.name = name2;
        this.inFavorite = inFavorite2;
        this.isBuy = isBuy2;
        this.vintage = vintage2;
        this.varietal = varietal2;
        this.alcohol = alcohol2;
        this.country = country2;
        this.barrelAging = barrelAging2;
        this.wineColor = wineColor2;
        this.wineType = wineType2;
        this.winery = winery2;
        this.note = note2;
        this.photoUrl = photoUrl2;
        this.rate = rate2;
        this.price = price2;
        this.data = data;
    }

    @Override
    public String getId() {
        // The identifier is the uid alone, independent of the other fields that equals compares.
        return this.uid;
    }


    @Override
    public boolean equals(Object other) {
        // Identity shortcut; a null or foreign-type argument fails the instanceof test next and
        // returns false.
        if (this == other) return true;
        if (!(other instanceof NoteWineViewItem)) return false;
        NoteWineViewItem that = (NoteWineViewItem) other;
        boolean retVal = true;
        // Intrinsics.areEqual is Kotlin's null-safe equality: two nulls are equal, otherwise the
        // first value's equals decides. The enums below use == since each constant is a single
        // instance.
        retVal = retVal && Intrinsics.areEqual(uid, that.uid);
        retVal = retVal && noteType == that.noteType;
        retVal = retVal && Intrinsics.areEqual(timestamp, that.timestamp);
        retVal = retVal && background == that.background;
        retVal = retVal && Intrinsics.areEqual(name, that.name);
        retVal = retVal && inFavorite == that.inFavorite;
        retVal = retVal && isBuy == that.isBuy;
        retVal = retVal && Intrinsics.areEqual(vintage, that.vintage);
        retVal = retVal && Intrinsics.areEqual(varietal, that.varietal);
        retVal = retVal && Intrinsics.areEqual(alcohol, that.alcohol);
        retVal = retVal && Intrinsics.areEqual(country, that.country);
        retVal = retVal && Intrinsics.areEqual(barrelAging, that.barrelAging);
        retVal = retVal && wineColor == that.wineColor;
        retVal = retVal && wineType == that.wineType;
        retVal = retVal && Intrinsics.areEqual(winery, that.winery);
        retVal = retVal && Intrinsics.areEqual(note, that.note);
        retVal = retVal && Intrinsics.areEqual(photoUrl, that.photoUrl);
        // Rate and Note are compared through their own equals implementations.
        retVal = retVal && Intrinsics.areEqual(rate, that.rate);
        retVal = retVal && Intrinsics.areEqual(price, that.price);
        retVal = retVal && Intrinsics.areEqual(data, that.data);
        return retVal;
    }

    /**
     * Fields are combined with the multiplier 31 in the same order as equals. Null fields add 0,
     * except uid, noteType and data, which are dereferenced and so must be non-null here.
     */
    @Override
    public int hashCode() {
        int result = uid.hashCode();
        result = 31 * result + noteType.hashCode();
        result = 31 * result + (timestamp == null ? 0 : timestamp.hashCode());
        // Primitive fields contribute directly: the int color as is, the booleans as 1 or 0.
        result = 31 * result + background;
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (inFavorite ? 1 : 0);
        result = 31 * result + (isBuy ? 1 : 0);
        result = 31 * result + (vintage == null ? 0 : vintage.hashCode());
        result = 31 * result + (varietal == null ? 0 : varietal.hashCode());
        result = 31 * result + (alcohol == null ? 0 : alcohol.hashCode());
        result = 31 * result + (country == null ? 0 : country.hashCode());
        result = 31 * result + (barrelAging == null ? 0 : barrelAging.hashCode());
        result = 31 * result + (wineColor == null ? 0 : wineColor.hashCode());
        result = 31 * result + (wineType == null ? 0 : wineType.hashCode());
        result = 31 * result + (winery == null ? 0 : winery.hashCode());
        result = 31 * result + (note == null ? 0 : note.hashCode());
        result = 31 * result + (photoUrl == null ? 0 : photoUrl.hashCode());
        result = 31 * result + (rate == null ? 0 : rate.hashCode());
        result = 31 * result + (price == null ? 0 : price.hashCode());
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Produces "NoteWineViewItem(uid=..., noteType=..., ..., data=...)" in declaration order
        // of the constructor; string concatenation prints absent fields as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("NoteWineViewItem(");
        sb.append("uid=" + uid);
        sb.append(", noteType=" + noteType);
        sb.append(", timestamp=" + timestamp);
        sb.append(", background=" + background);
        sb.append(", name=" + name);
        sb.append(", inFavorite=" + inFavorite);
        sb.append(", isBuy=" + isBuy);
        sb.append(", vintage=" + vintage);
        sb.append(", varietal=" + varietal);
        sb.append(", alcohol=" + alcohol);
        sb.append(", country=" + country);
        sb.append(", barrelAging=" + barrelAging);
        sb.append(", wineColor=" + wineColor);
        sb.append(", wineType=" + wineType);
        sb.append(
                ", winery=" + winery);
        sb.append(", note=" + note);
        sb.append(", photoUrl=" + photoUrl);
        sb.append(", rate=" + rate);
        sb.append(", price=" + price);
        // The closing parenthesis is appended together with the last field.
        sb.append(", data=" + data + ')');
        return sb.toString();
    }
}
