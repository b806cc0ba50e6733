/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class MainExecutorProvider {
    private MainExecutorProvider() {}

    public static Executor getMainExecutor(Context context) { return ContextCompat.getMainExecutor(context); }
}
