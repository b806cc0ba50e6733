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
