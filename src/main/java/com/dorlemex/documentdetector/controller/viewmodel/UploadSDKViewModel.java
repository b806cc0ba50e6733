/*
 * Holds the state of an upload screen as public MutableLiveData fields that a view observes. These
 * cover the current and previous step with their done flags, a result pop-up with title, subtitle,
 * OK button and result icon, and whether a server request is running. Setters write with
 * postValue, so they can run off the main thread and observers see the change later. close and
 * tryAgain fire one-off events through SingleLiveEvent fields rather than changing state.
 */
package com.dorlemex.documentdetector.controller.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dorlemex.documentdetector.controller.utils.SingleLiveEvent;

public class UploadSDKViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> currentStepDone;
    public MutableLiveData<Boolean> previousStepDone;
    public MutableLiveData<Boolean> serverRequesting;
    /**
     * close and tryAgain fire these through call, with no value.
     */
    public SingleLiveEvent<Void> closeButtonUpload;
    public SingleLiveEvent<Void> tryAgainUpload;
    public MutableLiveData<String> currentStepName;
    public MutableLiveData<String> previousStepName;
    public MutableLiveData<Boolean> messagePopUpVisibility;
    public MutableLiveData<Boolean> resultSuccess;
    public MutableLiveData<Boolean> showResultIcon;
    public MutableLiveData<Integer> activityLayout;
    public MutableLiveData<String> okButtonPopUpMessage;
    public MutableLiveData<String> tittlePopUpMessage;
    public MutableLiveData<String> subTittlePopUpMessage;
    public MutableLiveData<Boolean> subTittlePopUpVisibility;
    public MutableLiveData<Boolean> okButtonPopUpVisibility;
    /**
     * Starts null, and resetStep posts null to it again.
     */
    public MutableLiveData<Drawable> currentStepTip = new MutableLiveData<>(null);


    public UploadSDKViewModel(@NonNull Application application) {
        super(application);
        currentStepDone = new MutableLiveData<>(false);
        previousStepDone = new MutableLiveData<>(false);
        serverRequesting = new MutableLiveData<>(false);
        closeButtonUpload = new SingleLiveEvent<>();
        tryAgainUpload = new SingleLiveEvent<>();
        currentStepName = new MutableLiveData<>();
        previousStepName = new MutableLiveData<>();
        // The message pop-up starts visible, while the subtitle and OK button start hidden.
        messagePopUpVisibility = new MutableLiveData<>(true);
        resultSuccess = new MutableLiveData<>();
        showResultIcon = new MutableLiveData<>(false);
        activityLayout = new MutableLiveData<>();
        okButtonPopUpVisibility = new MutableLiveData<>(false);
        okButtonPopUpMessage = new MutableLiveData<>();
        tittlePopUpMessage = new MutableLiveData<>();
        subTittlePopUpMessage = new MutableLiveData<>();
        subTittlePopUpVisibility = new MutableLiveData<>(false);
    }

    public void close() {
        closeButtonUpload.call();
    }

    public void tryAgain() {
        tryAgainUpload.call();
    }

    /**
     * Shows a success result: sets the title, ends the request and turns the icon on. The subtitle
     * and OK button keep whatever earlier calls left.
     */
    public void setSuccess(String message) {
        tittlePopUpMessage.postValue(message);
        serverRequesting.postValue(false);
        showResultIcon.postValue(true);
        resultSuccess.postValue(true);
    }
    /**
     * Shows a failed result with title, subtitle and OK button text, and ends the request state.
     */
    public void setError(String tittle, String message, String buttonText) {
        tittlePopUpMessage.postValue(tittle);
        subTittlePopUpVisibility.postValue(true);
        subTittlePopUpMessage.postValue(message);
        okButtonPopUpVisibility.postValue(true);
        okButtonPopUpMessage.postValue(buttonText);
        showResultIcon.postValue(true);
        resultSuccess.postValue(false);
        serverRequesting.postValue(false);
    }

    /**
     * Marks a request as running and hides the OK button. The subtitle and result icon are left as
     * they were.
     */
    public void sendingImage(String message) {
        serverRequesting.postValue(true);
        okButtonPopUpVisibility.postValue(false);
        tittlePopUpMessage.postValue(message);
    }

    /**
     * The current step moves to previous only if it is already done. getValue returns the last
     * value applied on the main thread, so a finishStep that is still pending is not seen here.
     * Example: if "front" is done, startStep("back") makes "front" the previous step, marked done,
     * and "back" the current step, not done.
     */
    public void startStep(String step) {
        if (currentStepDone.getValue() != null && currentStepDone.getValue()){
            previousStepName.postValue(currentStepName.getValue());
            previousStepDone.postValue(true);
        }
        currentStepName.postValue(step);
        currentStepDone.postValue(false);
    }

    public void finishStep() {
        currentStepDone.postValue(true);
    }

    /**
     * Clears both step names, both done flags and the tip.
     */
    public void resetStep() {
        currentStepTip.postValue(null);
        currentStepDone.postValue(false);
        previousStepDone.postValue(false);
        currentStepName.postValue(null);
        previousStepName.postValue(null);
    }

    public void showMessagePopUp(boolean status) {
        messagePopUpVisibility.postValue(status);
    }

    /**
     * Empties and hides the pop-up texts and icon and ends the request state. Pop-up visibility
     * and the step fields are left unchanged.
     */
    public void cleanView() {
        tittlePopUpMessage.postValue("");
        subTittlePopUpVisibility.postValue(false);
        subTittlePopUpMessage.postValue("");
        okButtonPopUpVisibility.postValue(false);
        okButtonPopUpMessage.postValue("");
        showResultIcon.postValue(false);
        resultSuccess.postValue(false);
        serverRequesting.postValue(false);
    }

}
