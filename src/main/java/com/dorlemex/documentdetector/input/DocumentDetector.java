package com.dorlemex.documentdetector.input;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dorlemex.documentdetector.AppResources;
import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.api.Stage;

import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform;
import io.caf.sdk.commons.CafColorConfiguration;
import io.caf.sdk.documentdetector.domain.CafDDCustomization;
import io.caf.sdk.documentdetector.domain.CafDocumentCaptureMode;

import java.io.Serializable;

import strings.StringDecryptor;

import za.b_2;

/**
 * This class defines the document
 * detection feature.
 *
 * Please see the {@link Builder} nested Builder class for all of the available options.
 */
@Deprecated
public class DocumentDetector implements Serializable {
    // region Static Fields
    public static final String PARAMETER_NAME = StringDecryptor.decrypt(-6064898090482L);
    // endregion
    // region Fields
    @b_2("mobileToken")
    private final String mobileToken;
    /**
     * May be null. getPersonId then returns a fixed fallback string instead, so callers of the
     * getter never receive null.
     */
    @b_2("personId")
    private final String personId;
    @b_2("personCPF")
    private final String personCPF;
    @b_2("personName")
    private final String personName;
    @b_2("requestTimeout")
    private final int requestTimeout;
    @b_2("layoutId")
    private final int layoutId;
    @b_2("styleId")
    private final int styleId;
    /**
     * Required: build() throws when this is null, but an empty array is accepted.
     */
    @b_2("documentSteps")
    private final DocumentDetectorStep[] documentSteps;
    @b_2("captureStages")
    private final CaptureStage[] captureStages;
    @b_2("sensorLuminositySettings")
    private final SensorLuminositySettings sensorLuminositySettings;
    @b_2("sensorOrientationSettings")
    private final SensorOrientationSettings sensorOrientationSettings;
    @b_2("sensorStabilitySettings")
    private final SensorStabilitySettings sensorStabilitySettings;
    @b_2("proxySettings")
    private final ProxySettings proxySettings;
    /**
     * Always a fresh ImageCapture with its default timings; the builder has no setter for it.
     */
    @b_2("captureSettings")
    private final CaptureSettings captureSettings;
    @b_2("showPopup")
    private final boolean showPopup;
    @b_2("showDelay")
    private final boolean showDelay;
    @b_2("delay")
    private final int delay;
    @b_2("messageSettings")
    private final MessageSettings messageSettings;
    @b_2("getUrlExpireTime")
    private final String urlExpireTime;
    @b_2("compressQuality")
    private final int compressQuality;
    @b_2("resolution")
    private final Resolution resolution;
    @b_2("previewSettings")
    private final PreviewSettings previewSettings;
    @b_2("useGoogleServicesVersion")
    private final boolean useGoogleServicesVersion;
    @b_2("uploadSettings")
    private final UploadSettings uploadSettings;
    @b_2("s3")
    private final boolean useDebug;
    // region Handler Fields
    @b_2("brand")
    private final String brand = Build.BRAND;
    /**
     * Brand and model are read from android.os.Build when the instance is created, not taken from
     * the builder.
     */
    @b_2("model")
    private final String model = Build.MODEL;
    /**
     * The constructor always sets this to 0 and checkAppSignature to false, whatever the builder
     * holds.
     */
    @b_2("s4")
    private final int appSignature;
    @b_2("s5")
    private final boolean checkAppSignature;
    @b_2("s6")
    private final boolean useDeveloperMode;
    @b_2("s7")
    private final boolean useAdb;
    /**
     * Null unless the builder set a list.
     */
    public final CountryCodesList[] allowedPassportCountriesList;
    @b_2("stage")
    private final CafStage stage;
    @b_2("feedbackColors")
    private final FeedbackColors feedbackColors;
    @b_2("platform")
    private final CafSdkPlatform platform;
    @b_2("useManualCaptureAsFallback")
    private final boolean useManualCaptureAsFallback;

    // region New Fields
    public final CafColorConfiguration colorConfiguration;
    public final CafDDCustomization.CafDDUploadCustomization uploadCustomization;
    public final CafDDCustomization.CafDDUploadMessageCustomization uploadMessageCustomization;
    @b_2("retryMessageSettings")
    private final CafDDCustomization.CafDDRetryCustomization retryMessageSettings;
    @b_2("maxRetryAttempts")
    private final int maxRetryAttempts;
    /**
     * Mutable. The initializer is replaced by the builder's value in the constructor, and code may
     * change it later.
     */
    public long messageDelay = 15_000;
    public final String entrypoint;
    /**
     * Null unless the builder set a mode; setCurrentMode replaces it while the flow runs.
     */
    public CafDocumentCaptureMode currentMode;
    /**
     * Starts at 0 for every new instance and is never taken from the builder.
     */
    public int actualDocumentStep = 0;
    // endregion
    // endregion

    public DocumentDetector(Builder builder) {
        // Arrays and settings objects are assigned by reference, not copied. Mutating them after
        // build() is visible here, but reassigning a builder field afterwards is not.
        mobileToken = builder.getMobileToken();
        personId = builder.getPersonId();
        personCPF = builder.personCPF;
        personName = builder.personName;
        requestTimeout = builder.getRequestTimeoutValue();
        layoutId = builder.getLayoutId();
        styleId = builder.getStyleId();
        documentSteps = builder.getDocumentSteps();
        captureStages = builder.getCaptureStages();
        sensorLuminositySettings = builder.getLuminositySensorSettings();
        sensorOrientationSettings = builder.getOrientationSensorSettings();
        sensorStabilitySettings = builder.getStabilitySensorSettings();
        proxySettings = builder.getProxySettings();
        // Ignores the builder, so every detector gets the same default capture timings.
        captureSettings = new ImageCapture();
        showPopup = builder.isPopupEnabled();
        showDelay = builder.isShowDelay();
        delay = builder.getDelay();
        messageSettings = builder.getMessageSettings();
        urlExpireTime = builder.getImageUrlExpireTime();
        compressQuality = builder.getCompressQuality();
        resolution = builder.getResolution();
        previewSettings = builder.getPreviewSettings();
        useGoogleServicesVersion = builder.isUseGoogleServicesVersion();
        uploadSettings = builder.getUploadSettings();
        useDebug = builder.isUseDebug();
        // Fixed values; no builder setting reaches these two fields.
        appSignature = 0;
        checkAppSignature = false;
        useDeveloperMode = builder.isUseDeveloperMode();
        useAdb = builder.isUseAdb();
        allowedPassportCountriesList = builder.getAllowedPassportCountriesList();
        stage = builder.getStage();
        feedbackColors = builder.getFeedbackColors();
        platform = builder.getCafSdkPlatform();
        useManualCaptureAsFallback = builder.isUseManualCaptureAsFallback();
        // Writes a static, so the stage of the most recently constructed detector applies
        // globally. It runs before the checks below, so a build that then throws has still changed
        // Server.stage. A null stage makes toServerStage throw NullPointerException.
        Server.stage = toServerStage(builder.getStage());
        // Custom Fields
        colorConfiguration = builder.getColorConfiguration();
        uploadCustomization = builder.getUploadCustomization();
        uploadMessageCustomization = builder.getUploadMessageCustomization();
        retryMessageSettings = builder.getRetryMessageCustomization();
        maxRetryAttempts = builder.getMaxRetryAttempts();
        messageDelay = builder.getMessageDelay();
        entrypoint = builder.getEntrypoint();
        currentMode = builder.getCurrentMode();

        // Rejects a null or empty token. The Builder constructor stores the token unchecked, so
        // this only fails at build().
        if (mobileToken == null || TextUtils.isEmpty(mobileToken)) {
            throw new IllegalStateException(StringDecryptor.decrypt(-5648286262770L));
        }
        // The builder leaves documentSteps null, so build() throws unless setDocumentCaptureFlow
        // was called.
        if (documentSteps == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(-5777135281650L));
        }
        // Non-null by default (one automatic stage). Only a null passed to setCaptureStages, or
        // assigned to the public field, reaches this check. An empty array passes.
        if (captureStages == null) {
            throw new IllegalStateException(StringDecryptor.decrypt(-5940344038898L));
        }
    }

    // region Methods
    public static Stage toServerStage(@NonNull CafStage stage) {
        // DEV and BETA map one-to-one, and every other CafStage value falls to PROD. A new
        // constant therefore targets PROD unless it gets its own case. Switching on a null enum
        // throws NullPointerException.
        switch (stage) {
            case DEV: return Stage.DEV;
            case BETA: return Stage.BETA;
            default: return Stage.PROD;
        }
    }
    public int getActualDocumentStep() {
        return this.actualDocumentStep;
    }

    public CountryCodesList[] getAllowedPassportCountriesList() {
        return allowedPassportCountriesList;
    }

    public int getAppSignature() {
        return appSignature;
    }

    public CafSdkPlatform getCafSdkPlatform() {
        return platform;
    }

    public CaptureSettings getCaptureSettings() {
        return captureSettings;
    }

    public CaptureStage[] getCaptureStages() {
        return captureStages;
    }

    public CafColorConfiguration getColorConfiguration() { return colorConfiguration; }

    public int getCompressQuality() {
        return compressQuality;
    }

    public CafDocumentCaptureMode getCurrentMode() {
        return this.currentMode;
    }

    public int getDelay() {
        return delay;
    }

    public DocumentDetectorStep[] getDocumentSteps() {
        return documentSteps;
    }

    public String getEntrypoint() {
        return this.entrypoint;
    }

    public FeedbackColors getFeedbackColors() {
        return feedbackColors;
    }

    /**
     * Null unless set; the string is passed on exactly as the builder received it.
     */
    public String getGetUrlExpireTime() {
        return urlExpireTime;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getMaxRetryAttempts() {
        return this.maxRetryAttempts;
    }

    public long getMessageDelay() {
        return messageDelay;
    }

    public MessageSettings getMessageSettings() {
        return messageSettings;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public String getPersonCPF() {
        return personCPF;
    }

    public String getPersonId() {
        // The fallback is used only when no personId was set, or when null was set explicitly.
        if (this.personId == null) return StringDecryptor.decrypt(-6060603123186L);
        return this.personId;
    }

    public String getPersonName() {
        return personName;
    }

    public PreviewSettings getPreviewSettings() {
        return previewSettings;
    }

    public ProxySettings getProxySettings() {
        return proxySettings;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public CafDDCustomization.CafDDRetryCustomization getRetryMessageSettings() {
        return retryMessageSettings;
    }

    public SensorLuminositySettings getSensorLuminositySettings() {
        return sensorLuminositySettings;
    }

    public SensorOrientationSettings getSensorOrientationSettings() {
        return sensorOrientationSettings;
    }

    public SensorStabilitySettings getSensorStabilitySettings() {
        return sensorStabilitySettings;
    }

    public CafStage getStage() {
        return stage;
    }

    public int getStyleId() {
        return styleId;
    }

    public CafDDCustomization.CafDDUploadCustomization getUploadCustomization() { return uploadCustomization; }

    public CafDDCustomization.CafDDUploadMessageCustomization getUploadMessageCustomization() { return uploadMessageCustomization; }

    public UploadSettings getUploadSettings() {
        return uploadSettings;
    }

    public boolean isCheckAppSignature() {
        return checkAppSignature;
    }

    public boolean isManualCaptureEnabled() {
        // False when captureStages is null or empty. True as soon as any stage is MANUAL,
        // independent of useManualCaptureAsFallback.
        if (captureStages != null) {
            for (CaptureStage stage : captureStages) {
                if (stage.getCaptureMode() == CaptureMode.MANUAL) return true;
            }
        }
        return false;
    }

    public boolean isShowDelay() {
        return showDelay;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public boolean isUseAdb() {
        return useAdb;
    }

    public boolean isUseDebug() {
        return useDebug;
    }

    public boolean isUseDeveloperMode() {
        return useDeveloperMode;
    }

    public boolean isUseGoogleServicesVersion() {
        return useGoogleServicesVersion;
    }

    /**
     * Accepts any value; nothing here checks it against documentSteps.length.
     */
    public void setActualDocumentStep(int value) {
        this.actualDocumentStep = value;
    }

    public void setCurrentMode(CafDocumentCaptureMode value) {
        this.currentMode = value;
    }

    public boolean useManualCaptureAsFallback() {
        return useManualCaptureAsFallback;
    }
    // endregion

    public static class Builder {
        // region Fields
        // region Server Fields
        public final String mobileToken;
        /**
         * Has no setter and is read directly as a field by the DocumentDetector constructor, as is
         * personName.
         */
        public String personCPF;
        public String personName;
        public String personId;
        /**
         * The constructor assigns these defaults again and its values win, so change both places
         * together.
         */
        public int requestTimeout = 60;
        public int layoutId;
        public int styleId;
        public DocumentDetectorStep[] documentSteps = null;
        public CaptureStage[] captureStages;
        public boolean popupEnabled = true;
        public SensorLuminositySettings luminositySensorSettings = new SensorLuminositySettings(5);
        public SensorOrientationSettings orientationSensorSettings = new SensorOrientationSettings(3);
        public SensorStabilitySettings stabilitySensorSettings = new SensorStabilitySettings(2_000, .5D);
        public ProxySettings proxySettings = null;
        public boolean showDelay;
        public int delay;
        public MessageSettings messageSettings = new MessageSettings();
        public String imageUrlExpireTime;
        /**
         * Zero until the constructor sets 90, which lies inside the 80 to 100 range enforced by
         * setCompressSettings.
         */
        public int compressQuality;
        public Resolution resolution;
        public PreviewSettings previewSettings;
        public boolean useGoogleServicesVersion;
        public UploadSettings uploadSettings;
        public boolean useDebug;
        public boolean useDeveloperMode;
        public boolean useAdb;
        public CountryCodesList[] allowedPassportCountriesList;
        public CafStage stage;
        public FeedbackColors feedbackColors;
        public CafSdkPlatform platform;
        public boolean useManualCaptureAsFallback;

        // region New Fields
        public CafColorConfiguration colorConfiguration;
        public CafDDCustomization.CafDDUploadCustomization uploadCustomization;
        public CafDDCustomization.CafDDUploadMessageCustomization uploadMessageCustomization;
        public CafDDCustomization.CafDDRetryCustomization retryMessageSettings;
        public int maxRetryAttempts;
        public long messageDelay = 15_000;
        public String entrypoint;
        public CafDocumentCaptureMode currentMode;
        // endregion
        // endregion

        // region Constructor
        /**
         * Constructor of {@link Builder} class.
         *
         * @param mobileToken  The mobile token.
         */
        public Builder(@NonNull String mobileToken) {
            // region Initialize New Fields
            String defaultEntrypoint = StringDecryptor.decrypt(-5429242930674L);
            // Defaults to a fixed built-in value; setEntrypoint may replace it, including with
            // null.
            this.entrypoint = defaultEntrypoint;
            this.messageDelay = 15_000;
            // endregion

            this.mobileToken = mobileToken;
            // The token is stored unchecked here; build() rejects it if it is null or empty.
            this.personId = null;
            this.requestTimeout = 60;
            this.styleId = AppResources.style.cafDefaultStyle;
            this.layoutId = AppResources.layout.activity_document_detector;
            this.documentSteps = null;
            // One automatic stage by default, so isManualCaptureEnabled is false unless the stages
            // are replaced.
            this.captureStages = new CaptureStage[]{
                    new CaptureStage(
                            CaptureMode.AUTOMATIC,
                            null,
                            true
                    )
            };
            this.popupEnabled = true;
            this.luminositySensorSettings = new SensorLuminositySettings(5);
            this.orientationSensorSettings = new SensorOrientationSettings(3);
            this.stabilitySensorSettings = new SensorStabilitySettings(2_000, .5D);
            this.proxySettings = null;
            this.messageSettings = new MessageSettings();
            this.previewSettings = new PreviewSettings(false);
            this.showDelay = false;
            this.delay = 2_000;
            this.imageUrlExpireTime = null;
            this.compressQuality = 90;
            this.resolution = Resolution.FULL_HD;
            this.useGoogleServicesVersion = true;
            this.uploadSettings = new UploadSettings(false);
            this.useDebug = false;
            this.useDeveloperMode = false;
            this.useAdb = false;
            this.allowedPassportCountriesList = null;
            this.stage = CafStage.PROD;
            this.feedbackColors = new FeedbackColors();
            this.platform = CafSdkPlatform.NATIVE_ANDROID;
            this.useManualCaptureAsFallback = false;
            // Custom fields
            this.colorConfiguration = null;
            this.uploadCustomization = null;
            this.uploadMessageCustomization = null;
            this.retryMessageSettings = null;
            // No range check, here or in setMaxRetryAttempts.
            this.maxRetryAttempts = 2;
        }
        // endregion

        // Region Private Methods
        // region Getters (Handlers)
        private boolean isUseGoogleServicesVersion() {
            // These private accessors are read only by the enclosing DocumentDetector constructor.
            // The fields are public, so the accessors add no checks.
            return useGoogleServicesVersion;
        }

        private int getCompressQuality() {
            return compressQuality;
        }

        private Resolution getResolution() {
            return resolution;
        }

        private PreviewSettings getPreviewSettings() {
            return previewSettings;
        }

        private MessageSettings getMessageSettings() {
            return messageSettings;
        }

        private String getImageUrlExpireTime() {
            return imageUrlExpireTime;
        }

        private int getLayoutId() {
            return layoutId;
        }

        private int getStyleId() {
            return styleId;
        }

        private DocumentDetectorStep[] getDocumentSteps() {
            return documentSteps;
        }

        private CaptureStage[] getCaptureStages() {
            return captureStages;
        }

        private String getMobileToken() {
            return mobileToken;
        }

        private String getPersonId() {
            return personId;
        }

        private int getRequestTimeoutValue() {
            return requestTimeout;
        }

        private boolean isUseDeveloperMode() {
            return this.useDeveloperMode;
        }

        private boolean isUseAdb() {
            return this.useAdb;
        }

        private CountryCodesList[] getAllowedPassportCountriesList() {
            return this.allowedPassportCountriesList;
        }

        private CafStage getStage() {
            return this.stage;
        }

        private FeedbackColors getFeedbackColors() { return this.feedbackColors; }

        private CafSdkPlatform getCafSdkPlatform() {
            return platform;
        }

        private boolean isUseManualCaptureAsFallback() {
            return this.useManualCaptureAsFallback;
        }

        private boolean isUseDebug() {
            return useDebug;
        }

        private UploadSettings getUploadSettings() {
            return uploadSettings;
        }
        // endregion

        // Custom Getters
        private SensorLuminositySettings getLuminositySensorSettings() {
            return this.luminositySensorSettings;
        }

        private SensorOrientationSettings getOrientationSensorSettings() {
            return this.orientationSensorSettings;
        }

        private SensorStabilitySettings getStabilitySensorSettings() {
            return this.stabilitySensorSettings;
        }

        private ProxySettings getProxySettings() {
            return this.proxySettings;
        }

        private boolean isPopupEnabled() {
            return this.popupEnabled;
        }

        private boolean isShowDelay() {
            return this.showDelay;
        }

        private int getDelay() {
            return this.delay;
        }

        private CafColorConfiguration getColorConfiguration() {
            return this.colorConfiguration;
        }

        private CafDDCustomization.CafDDUploadCustomization getUploadCustomization() {
            return this.uploadCustomization;
        }

        private CafDDCustomization.CafDDUploadMessageCustomization getUploadMessageCustomization() {
            return this.uploadMessageCustomization;
        }

        private CafDDCustomization.CafDDRetryCustomization getRetryMessageCustomization() {
            return this.retryMessageSettings;
        }

        private int getMaxRetryAttempts() {
            return this.maxRetryAttempts;
        }

        private long getMessageDelay() {
            return this.messageDelay;
        }

        private String getEntrypoint() {
            return this.entrypoint;
        }

        private CafDocumentCaptureMode getCurrentMode() {
            return this.currentMode;
        }
        // endregion
        // endregion

        // region Public Methods
        /**
         * Sets the {@link PreviewSettings} object.
         *
         * @param enabled  {@code true} to enable the Preview Page, {@code false} otherwise.
         * @param title  The Preview Page title string resource reference (R.string.#).
         * @param subtitle  The Preview Page subtitle string resource reference (R.string.#).
         * @param confirmLabel  The 'confirm' button string resource reference (R.string.#).
         * @param retryLabel  The 'retry' button string resource reference (R.string.#).
         * @return  This builder object.
         */
        public Builder showPreview(boolean enabled, @StringRes Integer title, @StringRes Integer subtitle, @StringRes Integer confirmLabel, @StringRes Integer retryLabel) {
            // Replaces the whole previous PreviewSettings, including one given to
            // setPreviewSettings. Null labels keep the defaults of the new object.
            PreviewSettings previewSettings = new PreviewSettings(enabled);
            if (title != null) previewSettings.setTitle(title);
            if (subtitle != null) previewSettings.setSubtitle(subtitle);
            if (confirmLabel != null) previewSettings.setConfirmLabel(confirmLabel);
            if (retryLabel != null) previewSettings.setRetryLabel(retryLabel);
            this.previewSettings = previewSettings;
            return this;
        }

        /**
         * Sets the {@link PreviewSettings} object.
         *
         * @param previewSettings  A {@link PreviewSettings} object.
         * @return  This builder object.
         */
        public Builder setPreviewSettings(@NonNull PreviewSettings previewSettings) {
            // Stores the argument as given; a null is not rejected here.
            this.previewSettings = previewSettings;
            return this;
        }

        /**
         * Sets the person identifier.
         *
         * @param personId  The person identifier.
         * @return  This builder object.
         */
        public Builder setPersonId(String personId) {
            this.personId = personId;
            return this;
        }

        /**
         * Indicates whether to use the Google Services version.
         *
         * @param enabled  {@code true} to use the Google Services version, {@code false} otherwise.
         * @return  This builder object.
         */
        public Builder enableGoogleServices(boolean enabled) {
            this.useGoogleServicesVersion = enabled;
            return this;
        }

        /**
         * Sets the compression settings
         * needing the quality 80 to 100 .
         *
         * @return  This builder object.
         */
        public Builder setCompressSettings(int quality) {
            // Inclusive range: 80 and 100 pass, while 79 and 101 throw. Assigning the public field
            // directly skips this check.
            if (quality < 80 || quality > 100) throw new IllegalArgumentException(StringDecryptor.decrypt(-5506552342002L));
            this.compressQuality = quality;
            return this;
        }

        /**
         * Sets the capture resolution.
         *
         * @param resolution  A resolution value of the {@link Resolution} enum.
         * @return  This builder object.
         */
        public Builder setResolutionSettings(@NonNull Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        /**
         * Sets the {@link MessageSettings} object.
         *
         * @param messageSettings  A {@link MessageSettings} object.
         * @return  This builder object.
         */
        public Builder setMessageSettings(MessageSettings messageSettings) {
            // Null is ignored and the current settings stay in place.
            if (messageSettings != null) this.messageSettings = messageSettings;
            return this;
        }

        /**
         * Sets the expire time of the image URLs.
         *
         * @param getImageUrlExpireTime  A string that represents a time.
         * @return  This builder object.
         */
        public Builder setGetImageUrlExpireTime(String getImageUrlExpireTime) {
            this.imageUrlExpireTime = getImageUrlExpireTime;
            return this;
        }

        /**
         * Sets Document Detector layout.
         *
         * @param layoutId The layout resource reference (R.layout.#).
         * @return This builder object.
         */
        public Builder setLayout(Integer layoutId) {
            // Null keeps the default activity layout.
            if (layoutId != null) this.layoutId = layoutId;
            return this;
        }

        /**
         * Sets the stages of capture mode (manual and automatic).
         *
         * @return This builder object.
         */
        public Builder setCaptureStages(@NonNull CaptureStage[] captureStages) {
            // Null is stored, and build() then throws.
            this.captureStages = captureStages;
            return this;
        }

        /** Sets Document Detector style.
         *
         * @param styleId The style resource reference (R.style.#).
         * @return This builder object.
         */
        public Builder setStyle(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /**
         * Sets the document types and sides for the document capture step of the
         * flow.
         *
         * @param documentSteps  An array of {@link DocumentDetectorStep} that represents the document
         *                       sides and types.
         * @return  This builder object.
         */
        public Builder setDocumentCaptureFlow(@NonNull DocumentDetectorStep[] documentSteps) {
            // Must be called before build(), which throws while this is null.
            this.documentSteps = documentSteps;
            return this;
        }

        @Keep
        public Builder setStage(CafStage stage) {
            // Null is ignored, so the stage stays PROD unless a real value is given.
            if (stage != null) this.stage = stage;
            return this;
        }

        /**
         * Sets the countries allowed for passport capture.
         *
         */
        public Builder setAllowedPassportCountriesList(CountryCodesList[] allowedPassportCountriesList) {
            this.allowedPassportCountriesList = allowedPassportCountriesList;
            return this;
        }

        /**
         * Sets the sensor luminosity settings object.
         *
         * @param luminositySensorSettings  A {@link SensorLuminositySettings} object.
         * @return This builder object.
         */
        public Builder setLuminositySensorSettings(SensorLuminositySettings luminositySensorSettings) {
            // Unlike several setters below, null is stored and replaces the default, as in the
            // orientation and stability setters.
            this.luminositySensorSettings = luminositySensorSettings;
            return this;
        }

        public Builder setFeedbackColors(FeedbackColors feedbackColors) {
            if (feedbackColors != null) {
                this.feedbackColors = feedbackColors;
            }
            return this;
        }

        /**
         * Sets the orientation sensor settings object.
         *
         * @param orientationSensorSettings  A {@link SensorOrientationSettings} object.
         * @return This builder object.
         */
        public Builder setOrientationSensorSettings(SensorOrientationSettings orientationSensorSettings) {
            this.orientationSensorSettings = orientationSensorSettings;
            return this;
        }

        /**
         * Sets the stability sensor settings object.
         *
         * @param stabilitySensorSettings  A {@link SensorStabilitySettings} object.
         * @return This builder object.
         */
        public Builder setStabilitySensorSettings(SensorStabilitySettings stabilitySensorSettings) {
            this.stabilitySensorSettings = stabilitySensorSettings;
            return this;
        }

        /**
         * Sets the request timeout settings object.
         *
         * @param timeout  A {@code int} object.
         * @return This builder object.
         */
        public Builder setNetworkSettings(int timeout) {
            // Any int is accepted, including 0 and negative values.
            this.requestTimeout = timeout;
            return this;
        }

        /**
         * Sets the network proxy settings object.
         *
         * @param proxySettings  A {@link ProxySettings} object.
         * @return This builder object.
         */
        public Builder setProxySettings(ProxySettings proxySettings) {
            this.proxySettings = proxySettings;
            return this;
        }

        /**
         * Sets the retry message customization settings object.
         *
         * @param retryCustomization  A {@link CafDDCustomization.CafDDRetryCustomization} object.
         * @return This builder object.
         */
        public Builder setRetryMessageCustomization(CafDDCustomization.CafDDRetryCustomization retryCustomization) {
            // Null is ignored, so a value set earlier cannot be cleared through this setter. The
            // same holds for the two upload setters below.
            if (retryCustomization != null)
                this.retryMessageSettings = retryCustomization;

            return this;
        }

        /**
         * Sets the upload customization settings object.
         *
         * @param uploadCustomization  A {@link CafDDCustomization.CafDDUploadCustomization} object.
         * @return This builder object.
         */
        public Builder setUploadCustomization(CafDDCustomization.CafDDUploadCustomization uploadCustomization) {
            if (uploadCustomization != null)
                this.uploadCustomization = uploadCustomization;

            return this;
        }

        /**
         * Sets the upload message customization settings object.
         *
         * @param uploadMessageCustomization  A {@link CafDDCustomization.CafDDUploadMessageCustomization} object.
         * @return This builder object.
         */
        public Builder setUploadMessageCustomization(CafDDCustomization.CafDDUploadMessageCustomization uploadMessageCustomization) {
            if (uploadMessageCustomization != null)
                this.uploadMessageCustomization = uploadMessageCustomization;

            return this;
        }

        /**
         * Sets the show popup settings object.
         *
         * @param show  A {@code boolean} object.
         * @return This builder object.
         */
        public Builder setPopupSettings(boolean show) {
            this.popupEnabled = show;
            return this;
        }

        /**
         * Sets the upload settings object.
         *
         * @param uploadSettings  An {@link UploadSettings} object.
         * @return This builder object.
         */
        public Builder setUploadSettings(UploadSettings uploadSettings) {
            // Null keeps the current upload settings.
            if (uploadSettings != null) this.uploadSettings = uploadSettings;
            return this;
        }

        /** Sets the debug mode.
         *
         * @param useDebug boolean value that indicates if debug mode is enable or not.
         */
        public Builder setUseDebug(boolean useDebug) {
            this.useDebug = useDebug;
            return this;
        }

        /**
         * Defines whether {@link DocumentDetector} allows developer mode.
         * @param settings  {@code true} to enable, {@code false} to disable.
         * @return  This builder object.
         */
        public Builder setUseDeveloperMode(boolean settings) {
            this.useDeveloperMode = settings;
            return this;
        }

        /**
         * Defines whether {@link DocumentDetector} allows ADB.
         * @param settings  {@code true} to enable, {@code false} to disable.
         * @return  This builder object.
         */
        public Builder setUseAdb(boolean settings) {
            this.useAdb = settings;
            return this;
        }

        public Builder setCafSdkPlatform(CafDocumentDetectorSdkPlatform documentDetectorPlatform) {
            if (documentDetectorPlatform != null) {
                CafSdkPlatform platform;

                // Maps constants by name. A value without a case leaves the platform unchanged,
                // and so does null.
                switch (documentDetectorPlatform) {
                    case NATIVE_ANDROID:
                        platform = CafSdkPlatform.NATIVE_ANDROID;
                        break;
                    case REACT_NATIVE_ANDROID:
                        platform = CafSdkPlatform.REACT_NATIVE_ANDROID;
                        break;
                    case FLUTTER_ANDROID:
                        platform = CafSdkPlatform.FLUTTER_ANDROID;
                        break;
                    default:
                        return this;
                }

                this.platform = platform;
            }
            return this;
        }

        /**
         * Defines whether {@link DocumentDetector} uses the manual capture as fallback.
         * @param useManualCaptureAsFallback  {@code true} to enable, {@code false} to disable.
         * @return  This builder object.
         */
        public Builder useManualCaptureAsFallback(boolean useManualCaptureAsFallback) {
            this.useManualCaptureAsFallback = useManualCaptureAsFallback;
            return this;
        }

        /**
         * Finishes a {@link Builder} and creates a new {@link DocumentDetector} object.
         *
         * @return  A {@link DocumentDetector} object.
         */
        // region Custom Build
        public DocumentDetector build() {
            // Each call builds a new detector and overwrites Server.stage. The same builder can be
            // reused, and the detectors share its arrays.
            DocumentDetector documentDetector = new DocumentDetector(this);
            return documentDetector;
        }

        /**
         * Sets the color configuration object.
         *
         * @return This builder object.
         */
        public Builder setColorConfiguration(CafColorConfiguration colorConfiguration) {
            this.colorConfiguration = colorConfiguration;
            return this;
        }

        public Builder setCurrentStepDoneDelay(boolean enabled, int delay) {
            // Sets both values together; the defaults are false and 2,000.
            this.showDelay = enabled;
            this.delay = delay;
            return this;
        }

        public Builder setMaxRetryAttempts(int maxRetryAttempts) {
            // Stored unchecked, as with the three setters below.
            this.maxRetryAttempts = maxRetryAttempts;
            return this;
        }

        public Builder setMessageDelay(long value) {
            this.messageDelay = value;
            return this;
        }

        public Builder setEntrypoint(String entrypoint) {
            this.entrypoint = entrypoint;
            return this;
        }

        public Builder setCurrentMode(CafDocumentCaptureMode captureMode) {
            this.currentMode = captureMode;
            return this;
        }
        // endregion
        // endregion
    }
}
