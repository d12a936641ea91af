/*
 * Runs once after the search screen's first global layout, when the app bar's height is known. It
 * unregisters itself, then gives the notes list a top padding of the app bar height plus 4dp. It
 * also gives the content layout a negative top margin of that height, so the content starts under
 * the bar while the list's items begin below it. The fragment's view must exist when this runs,
 * because every looked-up view is dereferenced without a null check.
 */
package search2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import co.milero.winenotes.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ContentInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver treeObserver;
    public final View appBarView;
    public final SearchFragment fragment;

    @Override
    public void onGlobalLayout() {
        (this.treeObserver.isAlive() ? this.treeObserver : this.appBarView.getViewTreeObserver()).removeOnGlobalLayoutListener(this);
        ViewGroup.MarginLayoutParams params = null;
        View recyclerNotes = this.fragment.mView == null ? null : this.fragment.mView.findViewById(R.id.recyclerNotes);

        // Push the list below the app bar and pull the content up underneath it
        int topPadding = ((AppBarLayout) (this.fragment.mView == null ? null : this.fragment.mView.findViewById(R.id.appbar))).getHeight()
                + (int) (4 * Resources.getSystem().getDisplayMetrics().density);
        // Example: a 56dp app bar at density 2.0 is 112px, plus (int)(4 * 2.0) = 8, giving 120px
        // of top padding. The other three paddings are kept unchanged.
        recyclerNotes.setPadding(recyclerNotes.getPaddingLeft(), topPadding, recyclerNotes.getPaddingRight(), recyclerNotes.getPaddingBottom());

        View layoutContent = this.fragment.mView == null ? null : this.fragment.mView.findViewById(R.id.layoutContent);
        // This is the negative bar height without the 4dp extra. It shifts the content's top edge
        // up by exactly the bar's height.
        int topMargin = -((AppBarLayout) (this.fragment.mView == null ? null : this.fragment.mView.findViewById(R.id.appbar))).getHeight();
        if (layoutContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginParams = null;
            }
            if (marginParams != null) {
                marginParams.topMargin = topMargin;
                params = marginParams;
            }

            // Only reached when the params are MarginLayoutParams, so params holds the edited
            // object. Setting them back makes the view lay out again with the new margin.
            layoutContent.setLayoutParams(params);
        }
    }

    public ContentInsetsListener(ViewTreeObserver observer, View appBarView, SearchFragment searchFragment) {
        this.treeObserver = observer;
        this.appBarView = appBarView;
        this.fragment = searchFragment;
    }

}
