package app.notes;

import android.view.View;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Settings;

/**
 * Shows or hides the note form fields according to the user's settings.
 */
public final class SettingsVisibilityUpdater extends b9.f_2 implements a9.l_2 {
    public final WineNoteFragment fragment;

    public SettingsVisibilityUpdater(final WineNoteFragment i) {
        super(1);
        this.fragment = i;
    }

    /**
     * Each field follows one settings flag: 0 is View.VISIBLE and 8 is View.GONE, so hidden fields
     * take no layout space.
     */
    @Override
    public Object k(final Object o) {
        final Settings it = (Settings) o;
        u.e_2.e(it, "it");
        // The root is read again before every lookup; when fragment.V is null, the looked-up view
        // is null as well.
        View root = this.fragment.V;
        View textNose = root == null ? null : root.findViewById(R.id.textNose);
        u.e_2.d(textNose, "textNose");
        // The detailed score pairs for nose, taste, finish and color are shown only when detailed
        // rating is on.
        textNose.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateNose = root == null ? null : root.findViewById(R.id.rateNose);
        u.e_2.d(rateNose, "rateNose");
        rateNose.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textTaste = root == null ? null : root.findViewById(R.id.textTaste);
        u.e_2.d(textTaste, "textTaste");
        textTaste.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateTaste = root == null ? null : root.findViewById(R.id.rateTaste);
        u.e_2.d(rateTaste, "rateTaste");
        rateTaste.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textFinish = root == null ? null : root.findViewById(R.id.textFinish);
        u.e_2.d(textFinish, "textFinish");
        textFinish.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateFinish = root == null ? null : root.findViewById(R.id.rateFinish);
        u.e_2.d(rateFinish, "rateFinish");
        rateFinish.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textColor = root == null ? null : root.findViewById(R.id.textColor);
        u.e_2.d(textColor, "textColor");
        textColor.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateColor = root == null ? null : root.findViewById(R.id.rateColor);
        u.e_2.d(rateColor, "rateColor");
        rateColor.setVisibility(it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textOverall = root == null ? null : root.findViewById(R.id.textOverall);
        u.e_2.d(textOverall, "textOverall");
        // The overall pair uses the negated flag, so either the overall rating or the detailed
        // ratings are shown, never both.
        textOverall.setVisibility(!it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View rateOverall = root == null ? null : root.findViewById(R.id.rateOverall);
        u.e_2.d(rateOverall, "rateOverall");
        rateOverall.setVisibility(!it.getNoteDetailedRate() ? 0 : 8);
        root = this.fragment.V;
        View textInputVarietal = root == null ? null : root.findViewById(R.id.textInputVarietal);
        u.e_2.d(textInputVarietal, "textInputVarietal");
        textInputVarietal.setVisibility(it.getNoteVarietal() ? 0 : 8);
        root = this.fragment.V;
        // Wine color and wine type share the color/type flag, and winery and country share the
        // origin flag.
        View spinnerWineColor = root == null ? null : root.findViewById(R.id.spinnerWineColor);
        u.e_2.d(spinnerWineColor, "spinnerWineColor");
        spinnerWineColor.setVisibility(it.getNoteColorType() ? 0 : 8);
        root = this.fragment.V;
        View spinnerWineType = root == null ? null : root.findViewById(R.id.spinnerWineType);
        u.e_2.d(spinnerWineType, "spinnerWineType");
        spinnerWineType.setVisibility(it.getNoteColorType() ? 0 : 8);
        root = this.fragment.V;
        View textInputWinery = root == null ? null : root.findViewById(R.id.textInputWinery);
        u.e_2.d(textInputWinery, "textInputWinery");
        textInputWinery.setVisibility(it.getNoteOrigin() ? 0 : 8);
        root = this.fragment.V;
        View textInputCountry = root == null ? null : root.findViewById(R.id.textInputCountry);
        u.e_2.d(textInputCountry, "textInputCountry");
        textInputCountry.setVisibility(it.getNoteOrigin() ? 0 : 8);
        root = this.fragment.V;
        View textInputVintage = root == null ? null : root.findViewById(R.id.textInputVintage);
        u.e_2.d(textInputVintage, "textInputVintage");
        textInputVintage.setVisibility(it.getNoteVintage() ? 0 : 8);
        root = this.fragment.V;
        View textInputAlcohol = root == null ? null : root.findViewById(R.id.textInputAlcohol);
        u.e_2.d(textInputAlcohol, "textInputAlcohol");
        textInputAlcohol.setVisibility(it.getNoteAlcohol() ? 0 : 8);
        root = this.fragment.V;
        View textInputNote = root == null ? null : root.findViewById(R.id.textInputNote);
        u.e_2.d(textInputNote, "textInputNote");
        textInputNote.setVisibility(it.getNoteNote() ? 0 : 8);
        root = this.fragment.V;
        View textInputPrice = root == null ? null : root.findViewById(R.id.textInputPrice);
        u.e_2.d(textInputPrice, "textInputPrice");
        textInputPrice.setVisibility(it.getNotePrice() ? 0 : 8);
        root = this.fragment.V;
        // The content is made visible last, after every field has been set, so it first appears
        // with the fields already filtered.
        View layoutContent = root == null ? null : root.findViewById(R.id.layoutContent);
        u.e_2.d(layoutContent, "layoutContent");
        layoutContent.setVisibility(0);
        return s8.k_2.a;
    }
}
