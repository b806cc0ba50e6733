// Stand-in for the Flutter engine (a host program): what a plugin gets when it is attached to the engine.
package ac;

import android.content.Context;
import io.flutter.plugin.common.f_2;

public final class b_2 {
    /** The application context. */
    public final Context a;
    /** The engine's messenger. */
    public final f_2 b;

    public b_2(Context context, f_2 messenger) {
        this.a = context;
        this.b = messenger;
    }
}
