package views;

import android.view.View;
import android.view.ViewGroup;

/** The view-binding lookup: the view with the id under one of the root's children. */
public final class BoundsCalculator {
    private BoundsCalculator() {
    }

    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
