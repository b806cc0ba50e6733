package io.caf.sdk.caffaceliveness.providers.jallelor.lite;

/**
 * Resource identifier facade
 */
public final class JallelorLiteResources {

    private JallelorLiteResources(){}

    public static final class string {
        private string(){}

        /**
         * Same values as JallelorResources.string. Changing one class alone makes the two providers
         * show different messages.
         */
        public static int caf_face_liveness_session_error = 2131886170;
        public static int caf_face_liveness_https_protocol_error = 2131886167;
        public static int wss_protocol_error = 2131887183;
        public static int certificate_error = 2131886189;
    }
}
