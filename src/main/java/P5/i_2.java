package P5;

import com.clevertap.android.sdk.CTInboxListener;

/** CleverTap's inbox listener under the short names the files use. */
public interface i_2 extends CTInboxListener {
    /** The inbox messages changed. */
    void e();

    /** The inbox finished initializing. */
    void l();

    @Override
    default void inboxDidInitialize() {
        l();
    }

    @Override
    default void inboxMessagesDidUpdate() {
        e();
    }
}
