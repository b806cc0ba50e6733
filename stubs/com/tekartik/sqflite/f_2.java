// Stand-in for the sqflite Flutter plugin's Android side (its Android code is not served): its queue and workers, under
// the short names the files use.
package com.tekartik.sqflite;

/** One sqflite task: its database (a, null for none) and what it runs (b). */
public final class f_2 {
    public final Entry a;
    public final Runnable b;

    public f_2(Entry database, Runnable runnable) {
        a = database;
        b = runnable;
    }

    /** The id of the task's database, which keys it to one worker; null for none. */
    public Integer a() {
        return a == null ? null : a.id;
    }

    /** A database a task runs on. */
    public static final class Entry {
        public final int id;
        public final Object handler;

        public Entry(int id, Object handler) {
            this.id = id;
            this.handler = handler;
        }
    }
}
