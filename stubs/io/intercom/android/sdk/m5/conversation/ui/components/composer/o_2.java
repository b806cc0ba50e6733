// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): its message composer's text-change callback, which hands each new value to the callback it was made with.
package io.intercom.android.sdk.m5.conversation.ui.components.composer;

import kotlin.jvm.functions.Function1;

public final class o_2 implements Function1<Object, Object> {
    private final Function1<Object, Object> onValueChange;

    public o_2(Function1<Object, Object> onValueChange) {
        this.onValueChange = onValueChange;
    }

    @Override
    public Object invoke(Object value) {
        return onValueChange.invoke(value);
    }
}
