// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its TicketsListReducerKt, which do nothing.
package io.intercom.android.sdk.tickets.list.reducers;

import kotlin.Unit;

public final class TicketsListReducerKt {
    private TicketsListReducerKt() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object a() {
        return Unit.INSTANCE;
    }
}
