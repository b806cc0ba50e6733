/*
 * Runnable that, when run, reads the communicator's current variable values and passes them to
 * CameraState.invokeMethod under one of four method names picked by kind.
 */
package app.bridge;

import com.clevertap.clevertap_plugin.DartToNativePlatformCommunicator;

public final class VariablesChangedRunnable implements Runnable {
    public final int kind;
    public final DartToNativePlatformCommunicator communicator;

    public VariablesChangedRunnable(DartToNativePlatformCommunicator communicator, int kind) {
        this.kind = kind;
        this.communicator = communicator;
    }

    public final void notifyVariables() {
        // Values are fetched when the runnable executes, not at construction, so the call carries
        // the state current at that moment; kinds 0 to 2 have fixed names and every other kind
        // uses the last.
        switch (this.kind) {
            case 0:
                CameraState.invokeMethod(this.communicator.getVariablesValues(), "onOneTimeVariablesChanged");
                return;
            case 1:
                CameraState.invokeMethod(this.communicator.getVariablesValues(), "onVariablesChanged");
                return;
            case 2:
                CameraState.invokeMethod(this.communicator.getVariablesValues(), "onVariablesChangedAndNoDownloadsPending");
                return;
            default:
                CameraState.invokeMethod(this.communicator.getVariablesValues(), "onceVariablesChangedAndNoDownloadsPending");
        }
    }

    @Override
    public final void run() {
        notifyVariables();
    }
}
