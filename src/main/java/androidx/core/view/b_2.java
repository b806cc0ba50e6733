package androidx.core.view;

import android.view.Window;

/** Window helpers the document detector calls. */
public final class b_2 {

    private b_2() {
    }

    /** Hides the other apps' overlay windows while this window shows (API 31 and above). */
    public static void s(Window window) {
        window.setHideOverlayWindows(true);
    }
}
