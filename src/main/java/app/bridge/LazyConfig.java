/*
 * Pairs a mutable enabled flag with a synchronized lazy value that creates a new LinkedList on
 * first access.
 */
package app.bridge;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazyConfig {
    public final Lazy lazyValue;
    public boolean enabled;

    public LazyConfig(boolean enabled) {
        this.enabled = enabled;
        this.lazyValue = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(0));
    }
}
