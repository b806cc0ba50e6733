// Stand-in for the sqflite Flutter plugin's Android side (its Android code is not served): its queue and workers, under
// the short names the files use.
package com.tekartik.sqflite;

import java.util.ArrayList;
import java.util.List;

/**
 * An open sqflite database: the operations queued while a transaction (l, its id) runs, in order (f).
 */
public final class e_2 {
    public final List<Object> f = new ArrayList<>();
    public Integer l;

    /** Whether a transaction is running. */
    public boolean j() {
        return l != null;
    }
}
