/*
 * Shows or hides the four wine color and wine type filter views together each time a Settings
 * value arrives. When settings.getNoteColorType() is true they become visible, otherwise gone. The
 * fragment's view must exist when this runs, because each looked-up view is dereferenced directly.
 */
package search2;

import android.view.View;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsObserver extends Lambda implements Function1 {
    public SettingsObserver(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        Settings settings = (Settings) p1;
        View root = this.fragment.mView;
        View target = root == null ? null : root.findViewById(R.id.checkWineColor);
        boolean colorTypeEnabled = settings.getNoteColorType();
        // 0 and 8 are View.VISIBLE and View.GONE. The byte is widened to int for setVisibility,
        // and GONE also frees the hidden row's space.
        byte visibility = colorTypeEnabled ? (byte) 0 : (byte) 8;
        target.setVisibility(visibility);
        root = this.fragment.mView;
        target = root == null ? null : root.findViewById(R.id.spinnerWineColor);
        colorTypeEnabled = settings.getNoteColorType();
        visibility = colorTypeEnabled ? (byte) 0 : (byte) 8;
        target.setVisibility(visibility);
        root = this.fragment.mView;
        target = root == null ? null : root.findViewById(R.id.checkWineType);
        colorTypeEnabled = settings.getNoteColorType();
        visibility = colorTypeEnabled ? (byte) 0 : (byte) 8;
        target.setVisibility(visibility);
        root = this.fragment.mView;
        target = root == null ? null : root.findViewById(R.id.spinnerWineType);
        colorTypeEnabled = settings.getNoteColorType();
        visibility = colorTypeEnabled ? (byte) 0 : (byte) 8;
        target.setVisibility(visibility);
        return Unit.INSTANCE;
    }

    public final SearchFragment fragment;
}
