/*
 * Runs queries for a client that is also an r0_2 and an m0.a_2. performFiltering asks the client
 * for a cursor off the UI thread, and publishResults hands a new cursor back to the client's b
 * method. Result strings come from the client's c method.
 */
package m0;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.r0_2;

import java.util.Objects;

public class b_2 extends Filter {
    public a_2 a;

    public interface a_2 {
    }

    @Override // android.widget.Filter
    public CharSequence convertResultToString(Object obj) {
        return ((r0_2) this.a).c((Cursor) obj);
    }

    public b_2(a_2 client) {
        this.a = client;
    }

    @Override // android.widget.Filter
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        r0_2 adapter = (r0_2) this.a;
        Objects.requireNonNull(adapter);
        // A null constraint is queried as an empty string.
        String str = charSequence == null ? "" : charSequence.toString();
        // 0 is View.VISIBLE; if B or its window is not visible, no query runs and the result is
        // empty.
        if (adapter.B.getVisibility() != 0 || adapter.B.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = adapter.g(adapter.C, str, 50);
                if (cursor != null) {
                    // getCount is called inside the try, so a RuntimeException thrown while
                    // counting is caught and logged like one from the query.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        a_2 client = this.a;
        Cursor cursor = ((m0.a_2) client).s;
        Object obj = filterResults.values;
        // A null result, or the cursor the client already holds, is skipped, so an empty or failed
        // query leaves the current cursor in place.
        if (obj != null && obj != cursor) {
            ((r0_2) client).b((Cursor) obj);
        }
    }
}
