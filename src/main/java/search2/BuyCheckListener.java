/*
 * Calls applySearchFilter on the owning fragment each time the buy toggle changes. The state
 * argument is ignored because the filter reads buttonBuy's checked field itself.
 */
package search2;

import co.milero.winenotes.ui.views.CheckableImageView;

public final class BuyCheckListener implements CheckableImageView.OnCheckedChangeListener {
    public final SearchFragment fragment;

    @Override
    public void onCheckedChanged(CheckableImageView view, boolean state) {
        this.fragment.applySearchFilter();
    }

    public BuyCheckListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
