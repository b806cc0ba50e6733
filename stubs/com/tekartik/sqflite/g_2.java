// Stand-in for the sqflite Flutter plugin's Android side (its Android code is not served): its queue and workers, under
// the short names the files use.
package com.tekartik.sqflite;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One sqflite worker: its own thread, the task it ran last (f) and what it does after each task (e). */
public final class g_2 {
    public f_2 f;
    public final Runnable e;
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sqflite-worker");
        t.setDaemon(true);
        return t;
    });

    public g_2(Runnable afterTask) {
        e = afterTask;
    }

    /** Runs the action on the worker's thread. */
    public void post(Runnable action) {
        thread.execute(action);
    }
}
