package io.caf.sdk.caffaceliveness.data;

/** The face-liveness data layer's string ids, held in the app's resource table. */
public final class R_2 {
    private R_2() {}

    public static final class string {
        private string() {}

        public static int caf_face_liveness_https_protocol_error = com.reidopitaco.R.string.caf_face_liveness_https_protocol_error;

        public static int caf_face_liveness_liveness_3d_not_available = com.reidopitaco.R.string.caf_face_liveness_liveness_3d_not_available;
    }
}
