package K8;

import com.clevertap.android.sdk.Logger;

/** CleverTap's logger under the short name the files use. */
public final class E_2 {
    private E_2() {
    }

    public static void l(String suffix, String message) {
        Logger.v(suffix, message);
    }
}
