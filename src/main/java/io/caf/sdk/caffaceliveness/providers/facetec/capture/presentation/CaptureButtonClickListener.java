/*
 * Routes a click from the capture screen to one of two static handlers on
 * CafFaceLivenessCaptureActivity, chosen by the action code fixed at construction.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation;

import android.view.View;

public final class CaptureButtonClickListener implements View.OnClickListener{
    /**
     * Set once per listener; only 0 selects capture, so any other code, negative included, closes.
     */
    public final int action;
    public final CafFaceLivenessCaptureActivity activity;

    public CaptureButtonClickListener(CafFaceLivenessCaptureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 dispatches to the capture handler, any other value to the close handler
        switch (action) {
            case 0:
                CafFaceLivenessCaptureActivity.onCaptureClicked(activity, view);
                return;
            default:
                CafFaceLivenessCaptureActivity.onCloseClicked(activity, view);
                return;
        }
    }
}
