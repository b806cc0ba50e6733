package users;

import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The CRM user's identifiers, kept in {@link #prefs} under the keys the SDK reads them back with
 * ("userId", "visitorId"); reads and writes of the ids go through the read/write locks.
 */
public final class UserInfo {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    public final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

    public SharedPreferences prefs;
    public String userId;
    public String email;
    public String visitorId;
    public String initialVisitorId;
    public String installationId;
    public long firstVisitTimestamp;

    public String getUserId() {
        readLock.lock();
        try {
            return userId;
        } finally {
            readLock.unlock();
        }
    }

    public void setUserId(String userId) {
        writeLock.lock();
        try {
            this.userId = userId;
            prefs.edit().putString("userId", userId).apply();
        } finally {
            writeLock.unlock();
        }
    }

    public String getVisitorId() {
        readLock.lock();
        try {
            return visitorId;
        } finally {
            readLock.unlock();
        }
    }

    public void setVisitorId(String visitorId) {
        writeLock.lock();
        try {
            this.visitorId = visitorId;
            prefs.edit().putString("visitorId", visitorId).apply();
        } finally {
            writeLock.unlock();
        }
    }
}
