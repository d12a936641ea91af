/*
 * Applies a Settings value to the note form inside the fragment's root view V, setting each field
 * to 0 (VISIBLE) or 8 (GONE, which removes it from layout) according to one flag. The
 * detailed-rate flag switches between four per-aspect rating rows and a single overall rating. The
 * varietal, color and type, origin, vintage, alcohol, note and price fields each follow their own
 * flag. The content layout is made visible at the end of every call that completes.
 */
package app.notes;

import android.view.View;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Settings;

/**
 * Shows or hides the note form fields according to the user's settings.
 */
public final class SettingsVisibilityUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WineNoteFragment fragment;

    public SettingsVisibilityUpdater(final WineNoteFragment i) {
        super(1);
        this.fragment = i;
    }

    @Override
    public Object invoke(final Object o) {
        // The cast fails with ClassCastException for anything but a Settings, and a null argument
        // fails the Kotlin parameter check.
        final Settings it = (Settings) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // V is read again before every lookup. If it is null, or lacks the id, findViewById gives
        // null and the following not-null check throws, so all twenty ids must be present in a
        // created view. A throw partway leaves the fields before it already updated.
        View root = this.fragment.V;
        View textNose = root == null ? null : root.findViewById(R.id.textNose);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textNose, "textNose");
        // The nose, taste, finish and color text and rate views all show when getNoteDetailedRate
        // is true; for example, true gives 0 here and 8 for the overall pair below.
        textNose.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateNose = root == null ? null : root.findViewById(R.id.rateNose);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rateNose, "rateNose");
        rateNose.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textTaste = root == null ? null : root.findViewById(R.id.textTaste);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textTaste, "textTaste");
        textTaste.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateTaste = root == null ? null : root.findViewById(R.id.rateTaste);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rateTaste, "rateTaste");
        rateTaste.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textFinish = root == null ? null : root.findViewById(R.id.textFinish);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textFinish, "textFinish");
        textFinish.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateFinish = root == null ? null : root.findViewById(R.id.rateFinish);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rateFinish, "rateFinish");
        rateFinish.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textColor = root == null ? null : root.findViewById(R.id.textColor);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textColor, "textColor");
        textColor.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateColor = root == null ? null : root.findViewById(R.id.rateColor);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rateColor, "rateColor");
        rateColor.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textOverall = root == null ? null : root.findViewById(R.id.textOverall);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textOverall, "textOverall");
        // The test is inverted here, so the overall text and rating appear only when detailed
        // rating is off, and exactly one of the two rating groups is visible after the call.
        textOverall.setVisibility(!it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateOverall = root == null ? null : root.findViewById(R.id.rateOverall);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rateOverall, "rateOverall");
        rateOverall.setVisibility(!it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textInputVarietal = root == null ? null : root.findViewById(R.id.textInputVarietal);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputVarietal, "textInputVarietal");
        // The varietal input follows getNoteVarietal alone.
        textInputVarietal.setVisibility(it.getNoteVarietal() ? 0 : 8);
        root = this.fragment.V;
        View spinnerWineColor = root == null ? null : root.findViewById(R.id.spinnerWineColor);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spinnerWineColor, "spinnerWineColor");
        // The wine color and wine type spinners are both tied to the single getNoteColorType flag,
        // so this code never shows one without the other.
        spinnerWineColor.setVisibility(it.getNoteColorType() ? 0 : 8);
        root = this.fragment.V;
        View spinnerWineType = root == null ? null : root.findViewById(R.id.spinnerWineType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spinnerWineType, "spinnerWineType");
        spinnerWineType.setVisibility(it.getNoteColorType() ? 0 : 8);
        root = this.fragment.V;
        View textInputWinery = root == null ? null : root.findViewById(R.id.textInputWinery);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputWinery, "textInputWinery");
        // Winery and country share getNoteOrigin; each remaining input maps to its own flag.
        textInputWinery.setVisibility(it.getNoteOrigin() ? 0 : 8);
        root = this.fragment.V;
        View textInputCountry = root == null ? null : root.findViewById(R.id.textInputCountry);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputCountry, "textInputCountry");
        textInputCountry.setVisibility(it.getNoteOrigin() ? 0 : 8);
        root = this.fragment.V;
        View textInputVintage = root == null ? null : root.findViewById(R.id.textInputVintage);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputVintage, "textInputVintage");
        textInputVintage.setVisibility(it.getNoteVintage() ? 0 : 8);
        root = this.fragment.V;
        View textInputAlcohol = root == null ? null : root.findViewById(R.id.textInputAlcohol);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputAlcohol, "textInputAlcohol");
        textInputAlcohol.setVisibility(it.getNoteAlcohol() ? 0 : 8);
        root = this.fragment.V;
        View textInputNote = root == null ? null : root.findViewById(R.id.textInputNote);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputNote, "textInputNote");
        textInputNote.setVisibility(it.getNoteNote() ? 0 : 8);
        root = this.fragment.V;
        View textInputPrice = root == null ? null : root.findViewById(R.id.textInputPrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputPrice, "textInputPrice");
        textInputPrice.setVisibility(it.getNotePrice() ? 0 : 8);
        root = this.fragment.V;
        // layoutContent is set to 0 whatever the settings are, and only after every field above
        // has been assigned; an earlier throw leaves it unchanged.
        View layoutContent = root == null ? null : root.findViewById(R.id.layoutContent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutContent, "layoutContent");
        layoutContent.setVisibility(0);
        return kotlin.Unit.INSTANCE;
    }
}
