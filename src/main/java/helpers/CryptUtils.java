package helpers;

import android.content.Context;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.cryption.CryptHandler;

/** CleverTap's encryption helpers, under the names the files use. */
public final class CryptUtils {
    private CryptUtils() {
    }

    /** Records that encrypting a value of the given kind failed, so that it is tried again later. */
    public static void updateFlagOnFailure(Context context, CleverTapInstanceConfig config, int failedFlag, CryptHandler cryptHandler) {
        com.clevertap.android.sdk.cryption.CryptUtils.updateEncryptionFlagOnFailure(context, config, failedFlag, cryptHandler);
    }
}
