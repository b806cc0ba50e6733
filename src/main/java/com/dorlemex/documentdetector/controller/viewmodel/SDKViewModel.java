/*
 * Holds the state of a camera capture screen as LiveData that a view observes, and passes close
 * and take-photo presses to callbacks set from outside. Each state has a writable MutableLiveData
 * field and a LiveData field that the constructor assigns the same object, so a write to one is
 * seen through the other. Every setter writes with postValue, so callers may run on any thread and
 * observers get the value later on the main thread. If several posts reach one field before that,
 * only the last is delivered. setStatusFeedback turns one feedback state into background colour,
 * icon, message and message visibility together.
 */
package com.dorlemex.documentdetector.controller.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorlemex.documentdetector.FeedbackState;
import com.dorlemex.documentdetector.R;
import com.dorlemex.documentdetector.input.CaptureMode;
import com.dorlemex.documentdetector.input.FeedbackColors;

public class SDKViewModel extends AndroidViewModel {

    /**
     * Writable side of each state. The setters below post to these, and the same objects are also
     * exposed through the LiveData fields further down.
     */
    public final MutableLiveData<String> stepNameData;
    public final MutableLiveData<Boolean> stepNameVisibilityData;
    public final MutableLiveData<Integer> feedbackImageData;
    public final MutableLiveData<Boolean> feedbackStatusVisibilityData;
    public final MutableLiveData<Drawable> previewBitmapData;
    public final MutableLiveData<Boolean> previewVisibilityData;
    public final MutableLiveData<Boolean> cameraVisibilityData;
    public final MutableLiveData<Boolean> feedbackImageVisibilityData;
    public final MutableLiveData<Boolean> loadingStatusData;
    public final MutableLiveData<Boolean> readyToCaptureStatusData;
    public final MutableLiveData<Boolean> stepDoneSuccessfullyStatusData;
    public final MutableLiveData<Boolean> validationFailureStatusData;
    public final MutableLiveData<CaptureMode> captureModeStatusData;
    public final MutableLiveData<Integer> feedbackStatusBackgroundData;
    public final MutableLiveData<Boolean> popUpVisibilityData;
    public final MutableLiveData<Boolean> manualCaptureButtonVisibilityData;
    public final MutableLiveData<ValidationFailure> validationFailureIdData;
    public final MutableLiveData<String> feedbackStatusMessageData;


    /**
     * Each of these refers to the same object as its matching Data field, so observing one
     * observes the other. The LiveData type only hides the setters at this reference.
     */
    public final LiveData<String> stepName;
    public final LiveData<Boolean> stepNameVisibility;
    public final LiveData<Integer> feedbackImage;
    public final LiveData<Boolean> feedbackStatusVisibility;
    public final LiveData<Drawable> previewBitMap;
    public final LiveData<Boolean> previewVisibility;
    public final LiveData<Boolean> cameraVisibility;
    public final LiveData<Boolean> feedbackImageVisibility;
    public final LiveData<Boolean> loadingStatus;
    public final LiveData<Boolean> readyToCaptureStatus;
    public final LiveData<Boolean> stepDoneSuccessfullyStatus;
    public final LiveData<Boolean> validationFailureStatus;
    public final LiveData<CaptureMode> captureModeStatus;
    public final LiveData<Integer> feedbackStatusBackground;
    public final LiveData<Boolean> popUpVisibility;
    public final LiveData<Boolean> manualCaptureButtonVisibility;
    public final LiveData<ValidationFailure> validationFailureId;
    public final LiveData<String> feedbackStatusMessage;

    /**
     * Both callbacks stay null until set. close and takePhoto check for null, so a press before
     * registration does nothing.
     */
    public ButtonClick takePhotoButtonListener;
    public ButtonClick closeButtonListener;
    /**
     * Starts holding null and, unlike the other states, has no separate writable field.
     */
    public final LiveData<Drawable> currentStepTip;

    /**
     * Called with no arguments on whichever thread calls close or takePhoto.
     */
    public interface ButtonClick {
        void onClick();
    }

    /**
     * initialStatusMessage becomes the first value of feedbackStatusMessage. States built with no
     * argument hold no value, so their observers are not called until something is posted.
     */
    public SDKViewModel(@NonNull Application application, String initialStatusMessage) {
        super(application);

        // Starts hidden while loadingStatus starts true; setLoadingStatus keeps these two
        // opposite.
        feedbackImageVisibilityData = new MutableLiveData<>(false);
        feedbackImageVisibility = feedbackImageVisibilityData;

        stepNameVisibilityData = new MutableLiveData<>(true);
        stepNameVisibility = stepNameVisibilityData;

        // Holds a drawable resource id, not a Drawable. setStatusFeedback replaces it with the
        // icon of each feedback state.
        feedbackImageData = new MutableLiveData<>(R.drawable.center_image);
        feedbackImage = feedbackImageData;

        currentStepTip = new MutableLiveData<>(null);

        stepNameData = new MutableLiveData<>();
        stepName = stepNameData;

        feedbackStatusVisibilityData = new MutableLiveData<>(true);
        feedbackStatusVisibility = feedbackStatusVisibilityData;

        previewBitmapData = new MutableLiveData<>(null);
        previewBitMap = previewBitmapData;

        previewVisibilityData = new MutableLiveData<>(false);
        previewVisibility = previewVisibilityData;

        cameraVisibilityData = new MutableLiveData<>(true);
        cameraVisibility = cameraVisibilityData;

        loadingStatusData = new MutableLiveData<>(true);
        loadingStatus = loadingStatusData;

        readyToCaptureStatusData = new MutableLiveData<>(false);
        readyToCaptureStatus = readyToCaptureStatusData;

        stepDoneSuccessfullyStatusData = new MutableLiveData<>(false);
        stepDoneSuccessfullyStatus = stepDoneSuccessfullyStatusData;

        validationFailureStatusData = new MutableLiveData<>(false);
        validationFailureStatus = validationFailureStatusData;

        // Capture mode, feedback background, manual button visibility and failure id start unset
        // here, as the step name does above.
        captureModeStatusData = new MutableLiveData<>();
        captureModeStatus = captureModeStatusData;

        feedbackStatusBackgroundData = new MutableLiveData<>();
        feedbackStatusBackground = feedbackStatusBackgroundData;

        popUpVisibilityData = new MutableLiveData<>(false);
        popUpVisibility = popUpVisibilityData;

        manualCaptureButtonVisibilityData = new MutableLiveData<>();
        manualCaptureButtonVisibility = manualCaptureButtonVisibilityData;

        validationFailureIdData = new MutableLiveData<>();
        validationFailureId = validationFailureIdData;

        feedbackStatusMessageData = new MutableLiveData<>(initialStatusMessage);
        feedbackStatusMessage = feedbackStatusMessageData;
    }

    /**
     * Only SUCCESS, NORMAL and ERROR pick a colour. With no default branch, any other status
     * leaves the background as it was, while the icon and message still update. Example: an ERROR
     * state with a null message posts the error colour, its icon, a null message and false
     * visibility.
     */
    public void setStatusFeedback(FeedbackState feedbackState, FeedbackColors feedbackColors) {
        switch (feedbackState.getStatus()) {
            case SUCCESS:
                feedbackStatusBackgroundData.postValue(feedbackColors.getSuccessColor());
                break;
            case NORMAL:
                feedbackStatusBackgroundData.postValue(feedbackColors.getDefaultColor());
                break;
            case ERROR:
                feedbackStatusBackgroundData.postValue(feedbackColors.getErrorColor());
                break;
        }
        feedbackImageData.postValue(feedbackState.getFeedbackIcon());
        feedbackStatusMessageData.postValue(feedbackState.getStatusMessage());
        // Visibility depends only on whether the message is null, so an empty string still shows
        // the status area.
        feedbackStatusVisibilityData.postValue(feedbackState.getStatusMessage() != null);
    }

    public void close() {
        if (closeButtonListener != null) {
            closeButtonListener.onClick();
        }
    }
    /**
     * Runs the registered take-photo callback if one is set, the same way close runs its callback.
     */
    public void takePhoto() {
        if (takePhotoButtonListener != null) {
            takePhotoButtonListener.onClick();
        }
    }

    /**
     * Takes a Drawable despite the parameter name and posts it unchanged, null included.
     */
    public void setPreviewBitMap(Drawable previewId) {
        previewBitmapData.postValue(previewId);
    }

    /**
     * Posts the opposite value to the feedback icon, so the icon is hidden while loading and shown
     * afterwards. For example, true gives icon hidden and loading on.
     */
    public void setLoadingStatus(boolean status) {
        feedbackImageVisibilityData.postValue(!status);
        loadingStatusData.postValue(status);
    }

    public void setReadyToCaptureStatus(boolean status) {
        readyToCaptureStatusData.postValue(status);
    }

    public void setStepDoneSuccessfullyStatus(boolean status) {
        stepDoneSuccessfullyStatusData.postValue(status);
    }

    public void setValidationFailureStatus(boolean failed) {
        validationFailureStatusData.postValue(failed);
    }

    public void setPreviewVisibility(boolean visible) {
        previewVisibilityData.postValue(visible);
    }

    public void setCameraVisibility(boolean visible) {
        cameraVisibilityData.postValue(visible);
    }

    /**
     * Sets the step name and both visibility flags in one call. It does not reset the ready,
     * success or failure states left over from an earlier step.
     */
    public void startStep(String stepName, boolean showCurrentStepNameRequired, boolean showManualCaptureButtonRequired) {
        stepNameData.postValue(stepName);
        stepNameVisibilityData.postValue(showCurrentStepNameRequired);
        manualCaptureButtonVisibilityData.postValue(showManualCaptureButtonRequired);
    }

    public void setCaptureModeStatus(CaptureMode status) {
        captureModeStatusData.postValue(status);
    }

    public void setCloseButtonListener(ButtonClick closeButtonListener) {
        this.closeButtonListener = closeButtonListener;
    }

    public void setTakePhotoButtonListener(ButtonClick takePhotoButtonListener) {
        this.takePhotoButtonListener = takePhotoButtonListener;
    }

    /**
     * The argument is posted as it is, so true shows the pop-up.
     */
    public void setPopUpVisibility(boolean error) {
        popUpVisibilityData.postValue(error);
    }

    public void setManualCaptureButtonVisibility(boolean visibility) {
        manualCaptureButtonVisibilityData.postValue(visibility);
    }

    /**
     * Posts the failure unchanged. The separate failed flag is set through
     * setValidationFailureStatus.
     */
    public void setValidationFailureId(ValidationFailure validationFailure) {
        validationFailureIdData.postValue(validationFailure);
    }
}
