package streams;

import android.content.Context;

import dispatch.Dispatcher;
import storage.SqliteDatabase;
import tenant.RequestLists;
import users.UserInfo;

/** What the CRM event stream is made from: its dispatcher, user, database, pending requests and batch limit. */
public final class StreamFactory {
    public Dispatcher dispatcher;
    public UserInfo userInfo;
    public int limit;
    public SqliteDatabase database;
    public RequestLists pendingRequests;
    public Context context;
}
