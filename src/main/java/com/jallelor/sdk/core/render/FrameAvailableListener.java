/*
 * Routes SurfaceTexture frame-available callbacks to one of two targets chosen by mode: mode 0
 * passes the texture to RendererView's static handler, and any other mode only sets an
 * AppLaunchTracker's frameAvailable flag to true.
 */
package com.jallelor.sdk.core.render;

import android.graphics.SurfaceTexture;

import tracker.AppLaunchTracker;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

    public final int mode;
    public final Object target;

    /**
     * The target type must match the mode; a mismatch fails with a ClassCastException on the first
     * frame, not at construction.
     */
    public FrameAvailableListener(final Object rendererView, final int aMode) {
        this.mode = aMode;
        this.target = rendererView;
    }

    @Override
    public final void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        switch (this.mode) {
            case 0:
                RendererView.handleFrameAvailable((RendererView) this.target, surfaceTexture);
                return;

            default:
                ((AppLaunchTracker) this.target).frameAvailable.set(true);
                return;
        }
    }
}
