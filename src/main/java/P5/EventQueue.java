package P5;

import android.content.Context;

import org.json.JSONObject;

/** Queues an event of the given type for sending to the server. */
public interface EventQueue {
    void h(Context context, JSONObject event, int eventType);
}
