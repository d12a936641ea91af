package m0;

import android.database.Cursor;

/**
 * An adapter over a cursor that its filter queries: s is the cursor shown now.
 */
public abstract class a_2 implements b_2.a_2 {
    public Cursor s;
}
