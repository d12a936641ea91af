package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * Search suggestions for the search view B, queried from the suggestion provider that the
 * searchable C names.
 */
public class r0_2 extends m0.a_2 {
    public final Context context;
    public final View B;
    public final SearchableInfo C;

    public r0_2(Context context, View searchView, SearchableInfo searchable) {
        this.context = context;
        this.B = searchView;
        this.C = searchable;
    }

    /** The text a suggestion puts into the search view: its query, else its first text. */
    public CharSequence c(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        if (column < 0) {
            column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        }
        return column < 0 ? null : cursor.getString(column);
    }

    /** Queries the suggestions for query, at most limit rows. */
    public Cursor g(SearchableInfo searchable, String query, int limit) {
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(authority);
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] arguments = null;
        if (selection != null) {
            arguments = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        if (limit > 0) {
            uri.appendQueryParameter("limit", String.valueOf(limit));
        }
        return context.getContentResolver().query(uri.build(), null, selection, arguments, null);
    }

    /** Shows cursor instead of the current one, closing the current one. */
    public void b(Cursor cursor) {
        Cursor old = s;
        s = cursor;
        if (old != null && old != cursor) {
            old.close();
        }
    }
}
