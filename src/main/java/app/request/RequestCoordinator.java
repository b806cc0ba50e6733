package app.request;

/** Decides for the requests it holds whether they may set their image and report back. */
public interface RequestCoordinator {
    boolean canSetImage(Request2 request);

    boolean canNotifyCompleted(Request2 request);

    boolean canNotifyRunning(Request2 request);

    boolean isAnyRequestRunning();

    void onRequestSuccess(Request2 request);

    void onRequestFailed(Request2 request);

    RequestCoordinator getRoot();
}
