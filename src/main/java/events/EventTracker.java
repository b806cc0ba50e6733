package events;

import tasks.TaskExecutor;
import users.UserInfo;

/** Tracks the CRM events of this app ({@link #bundleId}) for {@link #userInfo} on {@link #executor}. */
public final class EventTracker {
    public final TaskExecutor executor;
    public final UserInfo userInfo;
    public final String bundleId;

    public EventTracker(TaskExecutor executor, UserInfo userInfo, String bundleId) {
        this.executor = executor;
        this.userInfo = userInfo;
        this.bundleId = bundleId;
    }
}
