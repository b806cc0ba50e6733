/*
 * Holds the integer Android resource IDs that the facetec provider code looks up at runtime,
 * grouped into nested holder classes by resource kind: layout, strings, drawables, view IDs, a raw
 * resource, colors and a style. ActivityCafCaptureBinding reads layout.activity_caf_capture to
 * inflate its screen, and it uses the ViewIds values both to find each child view and to name a
 * missing one. The outer class and every holder have private constructors, so they serve only as
 * namespaces for static fields.
 */
package io.caf.sdk.caffaceliveness.providers.facetec;

public final class FacetecResources {
    private FacetecResources(){}

    /**
     * Layout IDs; activity_caf_capture is the value the binding class passes to
     * LayoutInflater.inflate.
     */
    public static final class layout {
        private layout(){}
        /**
         * Static but not final, so this is not a compile-time constant: it cannot be a switch case
         * label, and any code that assigns it changes the layout that every later inflate uses.
         */
        public static int activity_caf_capture = 2131558428;
    }

    public static final class string {
        private string(){}

        public static int caf_take_picture = 2131886175;

        public static int caf_close_button = 2131886152;

        public static int caf_capture_camera_permission_denied = 2131886147;

        public static int caf_capture_idle = 2131886149;

        public static int caf_capture_hold_message = 2131886148;

        public static int caf_capture_sending = 2131886150;

        public static int caf_capture_success = 2131886151;

        public static int caf_photo_face_mask = 2131886173;

        public static int caf_photo_mask_caf = 2131886174;

        public static int caf_face_liveness_facetec_not_processed = 2131886164;

        public static int caf_face_liveness_facetec_generic_error = 2131886160;

        public static int caf_face_liveness_facetec_liveness_check_failed = 2131886162;

        public static int caf_face_liveness_facetec_init_error = 2131886161;

        public static int caf_face_liveness_facetec_session_token_error = 2131886166;

        public static int caf_face_liveness_facetec_liveness_processor_error = 2131886163;

        public static int caf_face_liveness_facetec_proven_liveness = 2131886165;
    }

    public static final class drawable {
        private drawable(){}

        public static int preview_camera_gradient = 2131231259;

        public static int close_capture = 2131230859;

        public static int center_image = 2131230858;

        public static int ic_mask_face_white = 2131231030;

        public static int ic_shutter_caf = 2131231040;

        public static int error_capture = 2131230926;

        public static int success_capture = 2131231273;

        public static int bg_radius_caf = 2131230845;

        public static int rounded_layout = 2131231266;
    }

    /**
     * IDs of the children inside the capture layout; bind looks each one up in a fixed order and
     * reports the first missing one by resource name, so these must match IDs present in that
     * layout.
     */
    public static final class ViewIds {
        private ViewIds(){}

        public static int cafCaptureCameraPreviewFrame = 2131361953;

        public static int cafCaptureCameraPreviewView = 2131361954;

        public static int cafCaptureCloseButton = 2131361955;

        public static int cafCaptureGuidelineBottomCameraPreview = 2131361957;

        public static int cafCaptureGuidelineEndCameraPreview = 2131361958;

        public static int cafCaptureGuidelineStartCameraPreview = 2131361959;

        public static int cafCaptureGuidelineTopCameraPreview = 2131361960;

        public static int cafCaptureImageButton = 2131361961;

        public static int cafCaptureMaskImageView = 2131361962;

        public static int cafCaptureProgressBar = 2131361963;

        public static int cafCaptureStatusIcon = 2131361964;

        public static int cafCaptureStatusMessage = 2131361965;
    }

    public static final class raw {
        private raw(){}

        public static int facetec_mobile_sdk_key = 2131820544;
    }

    public static final class color {
        private color(){}

        public static int caf_white = 2131099707;

        public static int caf_black = 2131099695;

        public static int caf_mask_color_black_background = 2131099697;

        public static int caf_mask_color_red_background = 2131099699;

        public static int caf_mask_color_green_background = 2131099698;
    }

    public static final class style {
        private style(){}

        public static int CafFaceTec_SDK_Transparent = 2131951909;
    };
}
