package P5;

import android.content.Context;

/** The queue (a) that events for the server go to, with the context (e) it queues them in. */
public final class h_2 {
    public final EventQueue a;
    public final Context e;

    public h_2(EventQueue a, Context e) {
        this.a = a;
        this.e = e;
    }
}
