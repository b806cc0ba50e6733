// Stand-in for the sqflite Flutter plugin's Android side (its Android code is not served): its queue and workers, under
// the short names the files use.
package com.tekartik.sqflite;

/** One sqflite worker: the task it ran last (f) and what it does after each task (e). */
public final class g_2 {
    public f_2 f;
    public final Runnable e;

    public g_2(Runnable afterTask) {
        e = afterTask;
    }
}
