package io.caf.sdk.caffaceliveness.domain;

/** The face-liveness state machine's string ids, held in the app's resource table. */
public final class R_2 {
    private R_2() {}

    public static final class string {
        private string() {}

        public static int caf_face_liveness_authorization_error = com.reidopitaco.R.string.caf_face_liveness_authorization_error;

        public static int caf_face_liveness_unknown_error = com.reidopitaco.R.string.caf_face_liveness_unknown_error;
    }
}
