package viewutils;

import android.view.View;

/** The view-binding lookup under another name: hands on to views.BoundsCalculator. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View rootView) {
        return views.BoundsCalculator.findChildViewById(id, rootView);
    }
}
