/*
 * Runs a document capture or upload flow. The flow is configured by a DocumentDetector passed in
 * the starting intent, and it hands a DocumentDetectorResult back to the caller as the activity
 * result. onCreate reads the configuration and starts analytics and crash reporting. It then picks
 * the layout for the mode. Only once the needed permission is granted does it bind a view model
 * and a shared DocumentDetectorController, either reusing the existing one or creating one on a
 * background thread. In capture mode, LiveData observers copy view-model state onto the views; in
 * upload mode the controller drives dialog fragments and a file picker. Results from the preview,
 * retry and picker activities come back through onActivityResult and are routed to the controller.
 */
package com.dorlemex.documentdetector

import analytics.CafSDKClosedProperties
import app.properties.CafSDKConfigurationProperties
import app.properties.CafSDKResultProperties
import analyticsevents.AnalyticsEventData
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dorlemex.documentdetector.controller.DocumentDetectorController
import com.dorlemex.documentdetector.controller.camera.CameraPrewarmHelper
import com.dorlemex.documentdetector.controller.server.utils.DeviceMemory
import com.dorlemex.documentdetector.controller.utils.DetectOverlay
import com.dorlemex.documentdetector.controller.utils.Session
import com.dorlemex.documentdetector.controller.utils.UriUtils
import com.dorlemex.documentdetector.controller.utils.Utils
import com.dorlemex.documentdetector.controller.viewmodel.SDKViewModel
import com.dorlemex.documentdetector.controller.viewmodel.SDKViewModelFactory
import com.dorlemex.documentdetector.controller.viewmodel.UploadSDKViewModel
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.input.DocumentDetectorStep
import com.dorlemex.documentdetector.output.DocumentDetectorResult
import com.dorlemex.documentdetector.output.failure.LibraryReason
import com.dorlemex.documentdetector.output.failure.PermissionReason
import com.dorlemex.documentdetector.util.applyBackground
import com.dorlemex.documentdetector.util.getVisibilityFromBoolean
import com.dorlemex.documentdetector.util.setCafBackgroundColor
import io.caf.sdk.common.crashlytics.CafCrashlytics
import io.caf.sdk.documentdetector.domain.CafDocumentCaptureMode
import java.io.File
import java.io.IOException

/**
 * Activity that owns the screen for one detection session. It implements DialogFragmentListener so
 * that step dialogs can call back into onStepClosePopup and onStepFinishRelease.
 */
@Deprecated(message = "")
open class DocumentDetectorActivity : AppCompatActivity(), DialogFragmentListener {

    // CAPTURE variable
    private var sdkViewModel: SDKViewModel? = null

    // UPLOAD variable
    private lateinit var uploadSdkViewModel: UploadSDKViewModel
    /**
     * Holds whichever permission popup was built last. onExitClicked and the allow handlers
     * dismiss it, so one of the popup builders must have run first.
     */
    private lateinit var permissionDialog: AlertDialog

    /**
     * Created by showPopUpUpload. cancelPopupUpload and uploadDocument assert it is non-null, so a
     * step popup must have been shown before they run.
     */
    private var uploadStepDialog: CafUploadStepDialogFragment? = null
    /**
     * Created in setUploadMode before any controller work, so it is ready the first time
     * showMessagePopUp shows it.
     */
    private lateinit var uploadPopupDialog: CafUploadPopupDialogFragment
    /**
     * Counts upload-mode permission denials: the first denial shows a popup about the denial, and
     * a later one ends the SDK.
     */
    private var permissionDeniedCount = 0
    /**
     * Turns true after the first showMessagePopUp call, so the dialog fragment is shown once and
     * later calls only update the view model.
     */
    private var uploadPopUpShown = false

    /**
     * Set at the start of onCreate from the intent extra. isUploadMode and most other methods read
     * it, so none of them may run before onCreate.
     */
    private lateinit var documentDetector: DocumentDetector

    /**
     * Readable from outside but assigned only in this class. It is set either from the shared
     * singleton or by a background thread that creates the controller, so it can still be null
     * just after a mode is set.
     */
    var sdkController: DocumentDetectorController? = null
        private set
    /**
     * Becomes true only when a mode was set, either in onCreate or after the permission grant.
     * onPause, onResume and onBackPressed forward to the controller only once it is true.
     */
    private var initialized = false
    private var sessionId: String? = null
    /**
     * Created once per activity instance. finishSDK releases it and clears it, so it is not
     * released twice.
     */
    private var crashlytics: CafCrashlytics? = null

    /**
     * The theme is applied before super.onCreate so that views inflated later pick it up. A
     * missing extra makes checkNotNull throw IllegalStateException before anything else runs. The
     * steps then run in order: session id, analytics, crash reporting, device and app facts,
     * camera prewarm, layout, permission check. If the permission is missing, the method returns
     * with initialized still false, and the mode is set later from onRequestPermissionsResult.
     */
    @Synchronized
    override fun onCreate(savedInstanceState: Bundle?) {
        val detector = intent.getSerializableExtra(ud.a_2.a(-29279196325362L)) as DocumentDetector?
        checkNotNull(detector) { ud.a_2.a(-29352210769394L) }

        documentDetector = detector
        setTheme(detector.styleId)
        super.onCreate(savedInstanceState)
        // The session id created here is read back at once and passed to analytics, crash
        // reporting and later the controller, so it must exist before any of them.
        Session.createId(documentDetector.mobileToken, documentDetector.personId)
        sessionId = Session.getSessionId()
        // Analytics must be set up here, before the start event that follows is logged.
        DocumentDetectorAnalytics.initAnalytics(
            sessionId!!,
            documentDetector.cafSdkPlatform,
            documentDetector.mobileToken,
            documentDetector.entrypoint,
            ud.a_2.a(-29700103120370L),
            documentDetector.stage.toString(),
            documentDetector.personId,
            ud.a_2.a(-29725872924146L),
            ud.a_2.a(-29798887368178L),
        )

        DocumentDetectorAnalytics.logStartSdkEvent(this, ud.a_2.a(-29828952139250L))
        // Guarded so that a second onCreate on the same instance keeps the existing reporter.
        if (crashlytics == null) {
            crashlytics = CafCrashlytics.initCrashlytics(
                applicationContext.filesDir.path,
                sessionId!!,
                documentDetector.stage.toString(),
                documentDetector.cafSdkPlatform,
                documentDetector.mobileToken,
                documentDetector.personId,
                ud.a_2.a(-29906261550578L),
                ud.a_2.a(-29979275994610L),
            )
        }
        // Logs total and free memory as seen by the Java runtime, not the device's physical
        // memory, sent as strings.
        val deviceMemory = DeviceMemory(Runtime.getRuntime())

        DocumentDetectorAnalytics.logMemoryDeviceInfo(
            deviceMemory.totalMemory.toString(),
            deviceMemory.freeMemory.toString(),
        )

        DocumentDetectorAnalytics.logEvent(
            AnalyticsEventData.SDK_CONFIGURATION,
            CafSDKConfigurationProperties(
                ud.a_2.a(-30009340765682L),
                DetectorSettingsMap(this),
                null,
            ),
        )

        val androidId: String = Settings.Secure.getString(contentResolver, ud.a_2.a(-30043700504050L))
        DocumentDetectorAnalytics.logDeviceIdentifiedEvent(androidId)
        val applicationName = applicationInfo.loadLabel(packageManager).toString()
        // If the package lookup fails, a fixed fallback string is logged as the version instead of
        // the exception propagating.
        val applicationVersion: String = try {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
        } catch (exception: PackageManager.NameNotFoundException) {
            ud.a_2.a(-30090945144306L)
        }
        DocumentDetectorAnalytics.logAppIdentifiedEvent(applicationName, applicationVersion)
        // Started before the mode is chosen, so the camera can warm up while layouts and
        // permissions are handled.
        CameraPrewarmHelper.getInstance().prewarmCamera(applicationContext)

        if (isUploadMode()) {
            setContentView(documentDetector.uploadSettings.activityLayout)
            // The custom background is applied only when a color configuration exists and its
            // background color is non-empty. Otherwise the layout keeps its own background.
            if (documentDetector.colorConfiguration != null && documentDetector.colorConfiguration?.backgroundColor != null && documentDetector.colorConfiguration?.backgroundColor?.isEmpty() == false) {
                val constraintLayout = findViewById<ConstraintLayout>(R.id.uploadBackground)
                constraintLayout.applyBackground(documentDetector.colorConfiguration!!)
            }
        } else {
            setContentView(documentDetector.layoutId)
        }
        if (isUploadMode()) {
            // From API 33 on, the upload path skips this check and goes straight to setUploadMode.
            // Below API 33, a missing permission shows the explanatory popup and returns, leaving
            // initialized false.
            if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(
                    this,
                    ud.a_2.a(-30236974032370L),
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showPermissionUploadPopUp()
                return
            }
            if (!isUploadMode()) {
                setCaptureMode()
            } else {
                setUploadMode()
            }
        } else {
            // Capture mode always needs this permission. Without it, the system request is made
            // and the method returns; the mode is set only when the grant arrives.
            if (ContextCompat.checkSelfPermission(
                    this,
                    ud.a_2.a(-30125304882674L),
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
                return
            }
            if (!isUploadMode()) {
                setCaptureMode()
            } else {
                setUploadMode()
            }
        }
        // Reached only when no permission prompt was needed.
        initialized = true
    }

    /**
     * Forwarded before super.onPause. Nothing is forwarded until initialized is set, or while the
     * controller is still being created.
     */
    override fun onPause() {
        if (initialized) {
            if (sdkController != null) {
                sdkController!!.onPause()
            }
        }
        super.onPause()
    }

    /**
     * Forwarded after super.onResume. On the first resume after onCreate the controller may still
     * be null while its thread runs, and then nothing is forwarded.
     */
    override fun onResume() {
        super.onResume()
        if (initialized) {
            if (sdkController != null) {
                sdkController!!.onResume()
            }
        }
    }

    /**
     * Binds the upload view model and connects it to the controller. An existing controller
     * singleton is adopted and given the new view model, so a recreated activity continues the
     * same session. Otherwise a fresh controller is built off the main thread, and sdkController
     * stays null until that thread finishes.
     */
    fun setUploadMode() {
        val factory = SDKViewModelFactory(application)
        uploadSdkViewModel = ViewModelProvider(this, factory).get(UploadSDKViewModel::class.java)

        uploadPopupDialog = CafUploadPopupDialogFragment.newInstance(documentDetector)

        if (DocumentDetectorController.hasInstance()) {
            updateControllerInstance()
            sdkController!!.updateUploadSDKViewModel(uploadSdkViewModel)
        } else {
            Thread(Runnable { createUploadController() }).start()
        }
    }

    /**
     * Runs on the worker thread started by setUploadMode. It passes no capture view model and uses
     * the UPLOAD mode.
     */
    fun createUploadController() {
        sdkController = DocumentDetectorController.newInstance(
            this,
            documentDetector,
            null,
            uploadSdkViewModel,
            sessionId,
            CafDocumentCaptureMode.UPLOAD,
        )
    }

    /**
     * The factory gets the wait message, so the capture view model starts with it. Observers and
     * click listeners are attached before the controller is found or created, so the first values
     * the controller posts already reach the views.
     */
    fun setCaptureMode() {
        val factoryCapture = SDKViewModelFactory(application, documentDetector.messageSettings.getWaitMessage(this))
        sdkViewModel = ViewModelProvider(this, factoryCapture).get(SDKViewModel::class.java)
        observeFeedback()
        observeStep()
        observePreview()
        observeVisibility()
        setClickListeners()
        if (DocumentDetectorController.hasInstance()) {
            updateControllerInstance()
            sdkController!!.updateSDKViewModel(sdkViewModel)
        } else {
            val waitControllerCreate = Thread(
                Runnable {
                    createCaptureController()
                },
            )
            waitControllerCreate.start()
        }
    }

    /**
     * Counterpart of createUploadController for capture: it passes the capture view model, no
     * upload view model, and the CAPTURE mode.
     */
    fun createCaptureController() {
        sdkController = DocumentDetectorController.newInstance(
            this,
            documentDetector,
            sdkViewModel,
            null,
            sessionId,
            CafDocumentCaptureMode.CAPTURE,
        )
    }

    /**
     * All four views start on the black mask background. When the view model posts a feedback
     * color, the progress bar, status text and mask take it. The step name is set back to black
     * each time, so it always keeps the dark background.
     */
    fun observeFeedback() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        setCafBackgroundColor(progressBar, R.color.mask_color_black_background)
        val statusMessageTextView = findViewById<TextView>(R.id.statusMessage)
        setCafBackgroundColor(statusMessageTextView, R.color.mask_color_black_background)
        val maskImage = findViewById<ImageView>(R.id.maskImage)
        setCafBackgroundColor(maskImage, R.color.mask_color_black_background)
        val stepTextView = findViewById<TextView>(R.id.tvCurrentStepName)
        setCafBackgroundColor(stepTextView, R.color.mask_color_black_background)
        if (sdkViewModel == null) return
        sdkViewModel!!.feedbackStatusBackground.observe(
            this,
        ) { color ->
            setCafBackgroundColor(progressBar, color)
            setCafBackgroundColor(statusMessageTextView, color)
            setCafBackgroundColor(maskImage, color)
            setCafBackgroundColor(stepTextView, R.color.mask_color_black_background)
        }
    }

    /**
     * Each Boolean LiveData drives one view. The observers are bound to this activity's lifecycle,
     * so they stop when it is destroyed.
     */
    fun observeVisibility() {
        if (sdkViewModel == null) return
        sdkViewModel!!.stepNameVisibility.observe(
            this,
        ) { visible: Boolean -> setStepNameVisibility(visible) }
        sdkViewModel!!.cameraVisibility.observe(
            this,
        ) { visible: Boolean -> setCameraVisibility(visible) }
        sdkViewModel!!.previewVisibility.observe(
            this,
        ) { visible: Boolean -> setPreviewVisibility(visible) }
        sdkViewModel!!.feedbackImageVisibility.observe(
            this,
        ) { visible: Boolean -> setMaskVisibility(visible) }
        sdkViewModel!!.manualCaptureButtonVisibility.observe(
            this,
        ) { visible: Boolean -> setFloatingButtonVisibility(visible) }
        sdkViewModel!!.loadingStatus.observe(
            this,
        ) { visible: Boolean -> setProgressBarVisible(visible) }
    }

    /**
     * A null preview drawable clears the image. The feedback image value is passed on as a
     * drawable resource id.
     */
    fun observePreview() {
        if (sdkViewModel == null) return
        sdkViewModel!!.previewBitMap.observe(
            this,
        ) { drawable: Drawable? -> setPreviewImage(drawable) }
        sdkViewModel!!
            .feedbackImage
            .observe(this) { integer: Int? -> setMaskImageResource(integer) }
    }

    /**
     * The step name and status message text are set only from these view-model values.
     */
    fun observeStep() {
        if (sdkViewModel == null) return
        sdkViewModel!!.stepName.observe(
            this,
        ) { name: String -> setStepName(name) }
        sdkViewModel!!.feedbackStatusMessage.observe(
            this,
        ) { message: String -> setStatusMessage(message) }
    }

    /**
     * Both views must exist in the capture layout; a null from findViewById here would throw on
     * setOnClickListener.
     */
    fun setClickListeners() {
        val cameraCloseButton = findViewById<View>(R.id.closeImage)
        cameraCloseButton.setOnClickListener { onCloseClicked(it) }

        val takePhotoFloatingButton = findViewById<View>(R.id.floatingActionButton)
        takePhotoFloatingButton.setOnClickListener { onTakePhotoClicked(it) }
    }

    /**
     * Closes the view model if one is bound and returns RESULT_CANCELED with no result extra. It
     * then drops the shared controller and finishes.
     */
    fun onCloseClicked(view: View?) {
        if (sdkViewModel != null) {
            sdkViewModel!!.close()
        }
        setResult(Activity.RESULT_CANCELED)
        DocumentDetectorController.releaseInstance()
        finish()
    }

    fun onTakePhotoClicked(view: View) {
        if (sdkViewModel != null) {
            sdkViewModel!!.takePhoto()
        }
    }

    /**
     * This setter and the ones below look up their view on each call and do nothing when the
     * current layout lacks that view, so the same observers work with layouts that omit some
     * views.
     */
    fun setCameraVisibility(visible: Boolean) {
        val cameraImageView = findViewById<PreviewView>(R.id.cameraImageView)
        if (cameraImageView != null) {
            cameraImageView.visibility = getVisibilityFromBoolean(visible)
        }
    }

    fun setPreviewVisibility(visible: Boolean) {
        val previewImageView = findViewById<ImageView>(R.id.previewBitmap)
        if (previewImageView != null) {
            previewImageView.visibility = getVisibilityFromBoolean(visible)
        }
    }

    fun setStepNameVisibility(visible: Boolean) {
        val stepTextView = findViewById<TextView>(R.id.tvCurrentStepName)
        if (stepTextView != null) {
            stepTextView.visibility = getVisibilityFromBoolean(visible)
        }
    }

    fun setStepName(stepName: String) {
        val stepTextView = findViewById<TextView>(R.id.tvCurrentStepName)
        if (stepTextView != null) {
            stepTextView.text = stepName
        }
    }

    /**
     * Text that is empty or only whitespace hides the label. For example, "  " is still set as the
     * text but trims to empty, so the view is hidden; "Hold still" shows it.
     */
    fun setStatusMessage(statusMessage: String) {
        val statusMessageTextView = findViewById<TextView>(R.id.statusMessage)
        if (statusMessageTextView != null) {
            statusMessageTextView.text = statusMessage
            statusMessageTextView.visibility = getVisibilityFromBoolean(statusMessage.trim().isNotEmpty())
        }
    }

    fun setPreviewImage(drawable: Drawable?) {
        val previewImageView = findViewById<ImageView>(R.id.previewBitmap)
        if (previewImageView != null) {
            previewImageView.setImageDrawable(drawable)
        }
    }

    fun setFloatingButtonVisibility(visible: Boolean) {
        val floatingActionButton =
            findViewById<ImageView>(R.id.floatingActionButton)
        if (floatingActionButton != null) {
            floatingActionButton.visibility = getVisibilityFromBoolean(visible)
        }
    }

    fun setProgressBarVisible(visible: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        if (progressBar != null) {
            progressBar.visibility = getVisibilityFromBoolean(visible)
        }
    }

    /**
     * The id is asserted non-null before use, so the view model is expected to post only real
     * resource ids here.
     */
    fun setMaskImageResource(integer: Int?) {
        val maskImage = findViewById<ImageView>(R.id.maskImage)
        if (maskImage != null) {
            maskImage.setImageResource(integer!!)
        }
    }

    /**
     * Unlike the other visibility setters, this uses INVISIBLE rather than
     * getVisibilityFromBoolean, so the hidden mask keeps its layout space.
     */
    fun setMaskVisibility(visible: Boolean) {
        val feedbackImage = findViewById<ImageView>(R.id.maskImage)
        if (feedbackImage != null) {
            feedbackImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Handles only this activity's own permission request code. A grant sets the mode and marks
     * the activity initialized. In capture mode, a denial logs the result and ends the SDK with a
     * PermissionReason for the first permission. In upload mode, the first denial only shows the
     * denied popup, and the second ends the SDK the same way.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        @NonNull permissions: Array<String>,
        @NonNull grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            DocumentDetectorAnalytics.logPermissionsEvent(
                permissions,
                grantResults,
            )
            if (grantResults.isNotEmpty()) {
                // If request is cancelled, the result arrays are empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission was granted
                    if (isUploadMode()) {
                        setUploadMode()
                    } else {
                        setCaptureMode()
                    }
                    initialized = true
                } else {
                    val result: DocumentDetectorResult
                    if (isUploadMode()) {
                        // With the count at 0, the popup is shown and the count becomes 1. The
                        // next denial skips this branch and finishes the SDK.
                        if (permissionDeniedCount < 1) {
                            showPermissionUploadDeniedPopUp()
                            permissionDeniedCount = permissionDeniedCount + 1
                            return
                        }
                        DocumentDetectorAnalytics.logEvent(
                            AnalyticsEventData.SDK_RESULT,
                            CafSDKResultProperties(
                                ud.a_2.a(-30700830500338L),
                                UploadPermissionDeniedParams(permissions),
                                null,
                            ),
                        )
                        result = DocumentDetectorResult(PermissionReason(permissions[0]))
                    } else {
                        DocumentDetectorAnalytics.logEvent(
                            AnalyticsEventData.SDK_RESULT,
                            CafSDKResultProperties(
                                ud.a_2.a(-30786729846258L),
                                CapturePermissionDeniedParams(permissions),
                                null,
                            ),
                        )
                        result = DocumentDetectorResult(PermissionReason(permissions[0]))
                    }
                    finishSDK(result)
                }
            }
        }
    }

    /**
     * In upload mode on API 33 and later, no request is made, matching the skipped check in
     * onCreate, so no onRequestPermissionsResult follows. Each mode requests a single permission
     * under the same request code.
     */
    fun requestCameraPermission() {
        if (isUploadMode()) {
            if (Build.VERSION.SDK_INT < 33) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        ud.a_2.a(-30413067691506L),
                    ),
                    PERMISSION_CAMERA_REQUEST_CODE,
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(ud.a_2.a(-30589161350642L)),
                PERMISSION_CAMERA_REQUEST_CODE,
            )
        }
    }

    /**
     * This helper and the next do nothing once the activity is finishing. Otherwise they post the
     * dialog to the UI thread, so they can be called from background work.
     */
    fun showPermissionUploadPopUp() {
        if (isFinishing) {
            return
        }
        this.runOnUiThread { showPermissionPopUp() }
    }

    fun showPermissionUploadDeniedPopUp() {
        if (isFinishing) {
            return
        }
        this.runOnUiThread { showPermissionDeniedPopUp() }
    }

    /**
     * Shows the capture step dialog fragment with the current configuration, and does nothing
     * while the activity is finishing.
     */
    fun showStepDialog(step: DocumentDetectorStep) {
        if (isFinishing) {
            return
        }
        val cafCaptureStepDialogFragment = CafCaptureStepDialogFragment.newInstance(step, documentDetector)
        cafCaptureStepDialogFragment.show(supportFragmentManager, ud.a_2.a(-30915578865138L))
    }

    /**
     * Measures the visible window frame first, so the dialog can be sized to 80% of its width
     * after it is shown. For example, a 1080-pixel-wide frame gives an 864-pixel dialog. The
     * transparent window background lets the inflated layout draw its own shape.
     */
    fun showPermissionDeniedPopUp() {
        val deviceWindow = Rect()
        window.decorView.getWindowVisibleDisplayFrame(deviceWindow)
        val dialogView = layoutInflater.inflate(R.layout.permission_denied_popup, null)
        val dialogBuilder = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
        dialogBuilder.setView(dialogView)
        permissionDialog = dialogBuilder.create()
        val window = permissionDialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val btnAllow = dialogView.findViewById<View>(R.id.bAllowAccess)
        // Taps that arrive while another window covers this button are dropped.
        btnAllow.filterTouchesWhenObscured = true
        btnAllow.setOnClickListener { onPermissionAllowClicked(it) }

        val btnCancel = dialogView.findViewById<View>(R.id.bCancelPopUp)
        btnCancel.setOnClickListener { onExitClicked(it) }

        // Not cancelable, so the dialog closes only through its buttons.
        permissionDialog.setCancelable(false)

        if (isFinishing) {
            return
        }
        permissionDialog.show()

        val displayRectangleWidth = (deviceWindow.width() * 0.80).toInt()
        permissionDialog.window!!.setLayout(displayRectangleWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Built the same way as showPermissionDeniedPopUp, but with the first-request layout and a
     * single button, which requests the permission.
     */
    fun showPermissionPopUp() {
        val deviceWindow = Rect()
        window.decorView.getWindowVisibleDisplayFrame(deviceWindow)
        val dialogView = layoutInflater.inflate(R.layout.popup_permission_caf, null)
        val dialogBuilder = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
        dialogBuilder.setView(dialogView)
        permissionDialog = dialogBuilder.create()
        val window = permissionDialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val btnAllow = dialogView.findViewById<View>(R.id.bPermission)
        btnAllow.filterTouchesWhenObscured = true
        btnAllow.setOnClickListener { onPermissionCancelClicked(it) }

        permissionDialog.setCancelable(false)

        if (isFinishing) {
            return
        }
        permissionDialog.show()

        val displayRectangleWidth = (deviceWindow.width() * 0.80).toInt()
        permissionDialog.window!!.setLayout(displayRectangleWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Exit button of the denied popup: it closes the popup, drops the controller and leaves
     * without setting a result.
     */
    fun onExitClicked(view: View) {
        permissionDialog.dismiss()
        DocumentDetectorController.releaseInstance()
        finish()
    }

    /**
     * Hides overlays on this window before asking for the permission. The answer arrives in
     * onRequestPermissionsResult.
     */
    fun onPermissionAllowClicked(view: View) {
        DetectOverlay.applyHideOverlay(window)
        requestCameraPermission()
        permissionDialog.dismiss()
    }

    fun onPermissionCancelClicked(view: View) {
        DetectOverlay.applyHideOverlay(window)
        requestCameraPermission()
        permissionDialog.dismiss()
    }

    /**
     * super.onBackPressed runs first, and by default it finishes the activity. The result and
     * close events and the controller callback follow only if the session was fully set up and a
     * controller exists.
     */
    @Synchronized
    override fun onBackPressed() {
        super.onBackPressed()
        if (initialized && sdkController != null) {
            DocumentDetectorAnalytics.logEvent(
                AnalyticsEventData.SDK_RESULT,
                CafSDKResultProperties(
                    ud.a_2.a(-30872629192178L),
                    BackPressedResultParams(),
                    null,
                ),
            )
            DocumentDetectorAnalytics.logEvent(
                AnalyticsEventData.SDK_CLOSED,
                CafSDKClosedProperties(
                    null,
                    BackPressedClosedParams(),
                ),
            )
            sdkController!!.onBackPressed()
        }
    }

    /**
     * If there is neither a controller field nor a singleton, the session is gone and the SDK ends
     * with a library error. Otherwise the singleton is adopted when needed, and then preview,
     * retry and picker results are handled in turn.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (sdkController == null && !DocumentDetectorController.hasInstance()) {
            finishSDK(DocumentDetectorResult(LibraryReason(getString(R.string.error_activity_finished))))
            return
        }
        if (sdkController == null) {
            updateControllerInstance()
        }
        // A cancelled preview or retry in capture mode marks the step as not done before the
        // controller is called back.
        if ((requestCode == REQUEST_CAPTURE || requestCode == CAPTURE_AGAIN) && resultCode == Activity.RESULT_CANCELED && !isUploadMode()) {
            sdkViewModel!!.setStepDoneSuccessfullyStatus(false)
        }
        if (requestCode == REQUEST_CAPTURE || requestCode == CAPTURE_AGAIN) {
            // In upload mode, a retry result restarts the upload step whatever its result code. A
            // preview result goes to the controller as in capture mode, with true only for
            // RESULT_OK.
            if (isUploadMode() && requestCode == CAPTURE_AGAIN) {
                tryAgainUpload()
                return
            }
            val confirmed = resultCode == Activity.RESULT_OK
            sdkController!!.callBack(confirmed)
        }
        // Leaving the picker without a file ends the session with no result set.
        if (requestCode == REQUEST_FILE_PICKER && resultCode == Activity.RESULT_CANCELED) {
            DocumentDetectorController.releaseInstance()
            finish()
        }
        // A successful pick that carries no intent data is not handled here.
        if (requestCode == REQUEST_FILE_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            val fileFormat = Utils.getfileExtension(uri, this)
            // From API 29 on, the picked content is copied into app storage, and that copy's
            // absolute path is handed to the controller. Older versions resolve a path from the
            // URI directly.
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    val externalFileInAppDir =
                        Utils.copyExternalFileToAppDir(this, uri, UriUtils.getFileNameFromUri(uri, this))

                    // size in Kb
                    val fileSize = (externalFileInAppDir.length() / 1024).toString().toInt()

                    // The size is passed in whole kilobytes by integer division: a 2047-byte file
                    // gives 1, and a file under 1024 bytes gives 0.
                    sdkController!!.imageUploaded(externalFileInAppDir.absolutePath, fileFormat, fileSize)
                } catch (e: IOException) {
                    // On a copy failure the stack trace is printed and the SDK ends with a library
                    // error.
                    e.printStackTrace()
                    finishSDK(DocumentDetectorResult(LibraryReason(e.toString())))
                }
            } else {
                val path = UriUtils.getPathFromUri(this, uri)
                // No path (the copy failed, or the provider gave none): the SDK ends with a library
                // error, as a failed copy does from API 29.
                if (path == null) {
                    finishSDK(DocumentDetectorResult(LibraryReason("Could not read the picked file: $uri")))
                    return
                }

                // size in Kb
                val fileSize = (File(path).length() / 1024).toString().toInt()

                // Same whole-kilobyte size rule, applied to the resolved path.
                sdkController!!.imageUploaded(path, fileFormat, fileSize)
            }
        }
    }

    /**
     * Cancels the controller's pending security check and closes the message popup only when it
     * was created and is visible. It then closes the step popup and ends the session.
     */
    fun cancelPopupUpload(view: View?) {
        if (sdkController != null) {
            sdkController!!.cancelCheckSecurity()
        }
        if (this::uploadPopupDialog.isInitialized && uploadPopupDialog.isVisible) {
            uploadPopupDialog.dismiss()
        }
        uploadStepDialog!!.dismiss()
        DocumentDetectorController.releaseInstance()
        finish()
    }

    /**
     * Called by a step dialog when it is closed. Both the controller and the capture view model
     * are asserted, so this runs in capture mode.
     */
    override fun onStepClosePopup() {
        sdkController!!.closedPopup()
        sdkViewModel!!.setPopUpVisibility(false)
    }

    /**
     * Called by a step dialog to end the session without setting a result.
     */
    override fun onStepFinishRelease() {
        DocumentDetectorController.releaseInstance()
        finish()
    }

    /**
     * Leaves upload mode: it stops the security check if a controller exists, closes the message
     * popup and clears its view, then ends the session.
     */
    fun closeUploadSDK() {
        if (sdkController != null) {
            sdkController!!.cancelCheckSecurity()
        }
        dismissPopUp()
        DocumentDetectorController.releaseInstance()
        finish()
    }

    /**
     * Requires setUploadMode to have run, since both properties are lateinit.
     */
    fun dismissPopUp() {
        uploadPopupDialog.dismiss()
        uploadSdkViewModel.cleanView()
    }

    /**
     * Builds the picker intent from the configured upload action, with a type and an extra listing
     * the MIME types allowed by the configured file formats. The picked file comes back to
     * onActivityResult under REQUEST_FILE_PICKER.
     */
    fun uploadDocument(view: View) {
        val pickDrivePdf = Intent(documentDetector.uploadSettings.intent)
        pickDrivePdf.type = ud.a_2.a(-31246291346930L)
        pickDrivePdf.putExtra(ud.a_2.a(-31263471216114L), Utils.getMimeTypesFromFileFormats(documentDetector))

        startActivityForResult(pickDrivePdf, REQUEST_FILE_PICKER)
        uploadStepDialog!!.dismiss()
    }

    /**
     * The first call shows the message dialog fragment and sets the flag. Later calls only ask the
     * view model to show its message, so the fragment is added once.
     */
    fun showMessagePopUp() {
        if (uploadPopUpShown) {
            uploadSdkViewModel.showMessagePopUp(true)
        } else {
            if (isFinishing) {
                return
            }
            uploadPopupDialog.show(supportFragmentManager, ud.a_2.a(-31134622197234L))
            uploadPopUpShown = true
        }
    }

    /**
     * Each call replaces the stored step popup reference with a new fragment.
     */
    fun showPopUpUpload(step: DocumentDetectorStep) {
        if (isFinishing) {
            return
        }
        uploadStepDialog = CafUploadStepDialogFragment.newInstance(step, documentDetector)
        uploadStepDialog!!.show(supportFragmentManager, ud.a_2.a(-31027248014834L))
    }

    fun tryAgainUpload() {
        sdkController!!.restartUploadStep()
    }

    /**
     * An explicit current mode wins. Without one, upload mode is used only when upload settings
     * are enabled. For example, a null currentMode with isEnable true gives UPLOAD, while a
     * currentMode of CAPTURE gives CAPTURE whatever the settings say.
     */
    fun isUploadMode(): Boolean {
        val currentDocumentCaptureMode = if (documentDetector.currentMode != null) {
            documentDetector.currentMode
        } else if (documentDetector
                .uploadSettings.isEnable
        ) {
            CafDocumentCaptureMode.UPLOAD
        } else {
            CafDocumentCaptureMode.CAPTURE
        }
        return currentDocumentCaptureMode == CafDocumentCaptureMode.UPLOAD
    }

    /**
     * Title, description and button text are passed as null when no retry settings are given. The
     * retry screen's answer comes back as CAPTURE_AGAIN.
     */
    fun startErrorActivity() {
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null
        if (documentDetector.retryMessageSettings != null) {
            title = documentDetector.retryMessageSettings!!.title
            description = documentDetector.retryMessageSettings!!.description
            buttonText = documentDetector.retryMessageSettings!!.textButton
        }
        val intent = RetryActivity.createIntent(
            this,
            RetryActivity.createArguments(
                title,
                description,
                buttonText,
            ),
        )
        startActivityForResult(intent, CAPTURE_AGAIN)
    }

    /**
     * Returns at once if the activity is already finishing, so a second call does not release or
     * log twice. Otherwise it releases the crash reporter and posts finishWithResult to the UI
     * thread, so it can be called from worker threads.
     */
    fun finishSDK(result: DocumentDetectorResult?) {
        if (isFinishing) {
            return
        }
        if (crashlytics != null) {
            crashlytics!!.release()
            crashlytics = null
        }
        runOnUiThread { finishWithResult(result) }
    }

    /**
     * The preview's confirm or cancel comes back as REQUEST_CAPTURE and becomes the controller
     * callback.
     */
    fun startPreviewActivity(image: String) {
        startActivityForResult(PreviewActivity.newIntent(this, image, documentDetector), REQUEST_CAPTURE)
    }

    /**
     * A non-null result is put in the returned intent with RESULT_OK. With null, no result is set
     * here, so the caller sees whatever result was set before. The close event is logged, then
     * analytics and the controller are released before finishing.
     */
    fun finishWithResult(result: DocumentDetectorResult?) {
        if (result != null) {
            if (result.signedResponse != null) {
                DocumentDetectorAnalytics.logEvent(
                    AnalyticsEventData.SDK_RESULT,
                    CafSDKResultProperties(
                        ud.a_2.a(-31400910169586L),
                        SignedResponseParams(result),
                        null,
                    ),
                )
            }
            val intent = Intent()
            intent.putExtra(ud.a_2.a(-31486809515506L), result)
            setResult(Activity.RESULT_OK, intent)
        }
        DocumentDetectorAnalytics.logEvent(
            AnalyticsEventData.SDK_CLOSED,
            CafSDKClosedProperties(
                null,
                ResultClosedParams(),
            ),
        )
        DocumentDetectorAnalytics.release()
        DocumentDetectorController.releaseInstance()
        finish()
    }

    /**
     * Adopts the singleton only when this activity holds no controller, and points that controller
     * at this activity so its callbacks reach the current instance.
     */
    fun updateControllerInstance() {
        if (sdkController == null) {
            sdkController = DocumentDetectorController.getInstance()
            (sdkController)!!.updateActivity(this)
        }
    }

    /**
     * Analytics parameter map filled with fixed entries in init. It adds the message of a
     * PermissionReason for the first requested permission.
     */
    class UploadPermissionDeniedParams(
        permissions: Array<String>,
    ) : HashMap<String, String>() {
        init {
            val decoratorResult =
                permissions[0]
            put(ud.a_2.a(-10634743293426L), ud.a_2.a(-10686282900978L))
            put(ud.a_2.a(-10772182246898L), PermissionReason(decoratorResult).message)
        }
    }

    /**
     * Same shape as UploadPermissionDeniedParams, used for the capture-mode denial event.
     */
    class CapturePermissionDeniedParams(
        permissions: Array<String>,
    ) : HashMap<String, String>() {
        init {
            val decoratorResult =
                permissions[0]
            put(ud.a_2.a(-2989701506546L), ud.a_2.a(-3041241114098L))
            put(ud.a_2.a(-3127140460018L), PermissionReason(decoratorResult).message)
        }
    }

    /**
     * Fixed entries logged with the back-press result event.
     */
    class BackPressedResultParams : HashMap<String, String>() {
        init {
            put(ud.a_2.a(-10488714405362L), ud.a_2.a(-10540254012914L))
            put(ud.a_2.a(-10583203685874L), ud.a_2.a(-10604678522354L))
        }
    }

    /**
     * Single fixed entry logged with the close event in finishWithResult.
     */
    class ResultClosedParams : HashMap<String, String>() {
        init {
            put(ud.a_2.a(-2929571964402L), ud.a_2.a(-2959636735474L))
        }
    }

    /**
     * Single fixed entry logged with the close event in onBackPressed.
     */
    class BackPressedClosedParams : HashMap<String, String>() {
        init {
            put(ud.a_2.a(-2869442422258L), ud.a_2.a(-2899507193330L))
        }
    }

    /**
     * Carries the result's signed response. finishWithResult builds it only when that value is
     * non-null.
     */
    class SignedResponseParams(result: DocumentDetectorResult) : HashMap<String, String>() {
        init {
            put(ud.a_2.a(-10424289895922L), result.signedResponse)
        }
    }

    /**
     * The four request codes are distinct, so onActivityResult and onRequestPermissionsResult can
     * tell their sources apart.
     */
    companion object {
        private const val PERMISSION_CAMERA_REQUEST_CODE = 2323
        private const val CAPTURE_AGAIN = 121
        private const val REQUEST_CAPTURE = 122
        private const val REQUEST_FILE_PICKER = 123

        /**
         * Accessor for the configuration. Calling it before onCreate has set the property throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getDocumentDetector(activity: DocumentDetectorActivity): DocumentDetector {
            return activity.documentDetector
        }
    }
}
