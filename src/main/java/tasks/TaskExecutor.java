package tasks;

import java.util.concurrent.ExecutorService;

import streams.StreamFactory;

/** Runs the CRM SDK's stream tasks on {@link #executorService}, guarded by {@link #lock}. */
public final class TaskExecutor {
    public Object lock;
    public StreamFactory factory;
    public ExecutorService executorService;
}
