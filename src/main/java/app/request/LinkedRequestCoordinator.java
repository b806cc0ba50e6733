/*
 * Coordinates a primary and a fallback child request under one lock and reports to an optional
 * parent coordinator as a single request. begin starts the fallback, then the primary. The
 * primary's success or failure is forwarded to the parent, while the fallback's outcome only
 * updates its own state. The can* checks answer the children by combining the parent's answer with
 * the primary state. Both child fields must be set before begin, clear, pause, isAnyRequestRunning
 * or the outcome callbacks run, because those dereference them without null checks.
 */
package app.request;

import util.ToStringHelper;

public final class LinkedRequestCoordinator implements RequestCoordinator, Request2 {
    /**
     * Every method except isEquivalent runs its body while holding this object.
     */
    public final Object lock;
    public final RequestCoordinator parent;
    /**
     * volatile lets isEquivalent, which takes no lock, see the latest assignment of either child.
     */
    public volatile Request2 fallbackRequest;
    public volatile CameraState primaryRequest;
    // States: 1 running, 2 paused, 3 cleared; 4 and 5 are set when a request reports back.
    public int primaryState = 3;
    public int fallbackState = 3;
    /**
     * True only while begin runs, and clear also resets it.
     */
    public boolean isStarting;

    public LinkedRequestCoordinator(Object lock, RequestCoordinator requestCoordinator) {
        this.lock = lock;
        this.parent = requestCoordinator;
    }

    @Override
    public final boolean isAnyRequestRunning() {
        synchronized (this.lock) {
            if (!this.fallbackRequest.isAnyRequestRunning() && !this.primaryRequest.isAnyRequestRunning()) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void onRequestSuccess(Request2 request) {
        synchronized (this.lock) {
            // Any request other than the primary is treated as the fallback. Only a primary
            // success is passed up to the parent, and an unfinished fallback is cleared.
            if (!request.equals(this.primaryRequest)) {
                this.fallbackState = 5;
                return;
            }
            this.primaryState = 5;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestSuccess(this);
            }
            if (!ToStringHelper.isComplete(this.fallbackState)) {
                this.fallbackRequest.clear();
            }
        }
    }

    @Override
    public final boolean canSetImage(Request2 request) {
        boolean z;
        synchronized (this.lock) {
            z = false;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator == null || requestCoordinator.canSetImage(this)) {
                if (request.equals(this.primaryRequest) || this.primaryState != 4) {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.isStarting = false;
            this.primaryState = 3;
            this.fallbackState = 3;
            this.fallbackRequest.clear();
            this.primaryRequest.clear();
        }
    }

    @Override
    public final boolean isEquivalent(Request2 request) {
        if (!(request instanceof LinkedRequestCoordinator)) {
            return false;
        }
        LinkedRequestCoordinator linkedRequestCoordinator = (LinkedRequestCoordinator) request;
        CameraState cameraState = this.primaryRequest;
        if (cameraState == null) {
            if (linkedRequestCoordinator.primaryRequest != null) {
                return false;
            }
        } else if (!cameraState.isEquivalent(linkedRequestCoordinator.primaryRequest)) {
            return false;
        }
        Request2 request2 = this.fallbackRequest;
        if (request2 == null) {
            if (linkedRequestCoordinator.fallbackRequest != null) {
                return false;
            }
        } else if (!request2.isEquivalent(linkedRequestCoordinator.fallbackRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onRequestFailed(Request2 request) {
        synchronized (this.lock) {
            // Unlike onRequestSuccess, the test here is against the fallback, so any request other
            // than the fallback is handled as the primary. A primary failure notifies the parent
            // and clears the fallback unless ToStringHelper.isComplete accepts the fallback state.
            // A fallback failure only records 4.
            if (!request.equals(this.fallbackRequest)) {
                this.primaryState = 4;
                RequestCoordinator requestCoordinator = this.parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestFailed(this);
                }
                if (!ToStringHelper.isComplete(this.fallbackState)) {
                    this.fallbackRequest.clear();
                    return;
                }
                return;
            }
            this.fallbackState = 4;
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (this.lock) {
            return this.primaryState == 3;
        }
    }

    @Override
    public final boolean canNotifyRunning(Request2 request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            z = (requestCoordinator == null || requestCoordinator.canNotifyRunning(this)) && request.equals(this.primaryRequest) && this.primaryState != 2;
        }
        return z;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            root = requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            this.isStarting = true;
            try {
                // The fallback is skipped when the primary has failed or the fallback is already
                // running. Calling begin again does not restart running children.
                if (this.primaryState != 4 && this.fallbackState != 1) {
                    this.fallbackState = 1;
                    this.fallbackRequest.begin();
                }
                // If fallbackRequest.begin() re-enters clear on the same thread, the flag drops to
                // false and the primary is not started.
                if (this.isStarting && this.primaryState != 1) {
                    this.primaryState = 1;
                    this.primaryRequest.begin();
                }
            } finally {
                this.isStarting = false;
            }
        }
    }

    @Override
    public final boolean canNotifyCompleted(Request2 request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Completion may be reported only by the primary, and only when neither child reports
            // running. The nested isAnyRequestRunning re-enters the same lock, which Java allows.
            z = (requestCoordinator == null || requestCoordinator.canNotifyCompleted(this)) && request.equals(this.primaryRequest) && !isAnyRequestRunning();
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            boolean z = false;
            if (this.primaryState == 1) {
                z = true;
            }
            return z;
        }
    }

    @Override
    public final boolean isFailed() {
        boolean z;
        synchronized (this.lock) {
            // Only a primary failure counts. A failed fallback leaves this false.
            z = this.primaryState == 4;
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Each child whose state ToStringHelper.isComplete does not accept moves to state 2
            // and is paused. The other children keep their state.
            if (!ToStringHelper.isComplete(this.fallbackState)) {
                this.fallbackState = 2;
                this.fallbackRequest.pause();
            }
            if (!ToStringHelper.isComplete(this.primaryState)) {
                this.primaryState = 2;
                this.primaryRequest.pause();
            }
        }
    }
}
