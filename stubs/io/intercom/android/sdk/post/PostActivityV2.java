// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its PostActivityV2, which do nothing.
package io.intercom.android.sdk.post;

import kotlin.Unit;

public final class PostActivityV2 {
    private PostActivityV2() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object u() {
        return Unit.INSTANCE;
    }
}
