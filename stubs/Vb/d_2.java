// Stand-in for the Flutter engine (a host program): the activity binding it hands to plugins.
package Vb;

import android.app.Activity;

public final class d_2 implements bc.b_2 {
    /** The activity. */
    public final Activity a;

    /** The other holders of this short name (CompositeHandler's provider) keep their dependencies in b-g. */
    public Object b, c, d, e, f, g;

    public d_2(Activity activity) {
        this.a = activity;
    }
}
