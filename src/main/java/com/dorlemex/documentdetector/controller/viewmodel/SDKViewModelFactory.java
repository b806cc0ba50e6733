/*
 * Builds the screen's view model in one of two modes fixed by the constructor. One argument gives
 * upload mode and an UploadSDKViewModel; two arguments give capture mode and an SDKViewModel with
 * the initial status message.
 */
package com.dorlemex.documentdetector.controller.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorlemex.documentdetector.controller.utils.SDKMode;

import java.util.Objects;

public class SDKViewModelFactory implements ViewModelProvider.Factory {
    public final SDKMode mode;
    public final Application application;
    /**
     * Stays null in upload mode, where it is not used.
     */
    public String initialStatusMessage;

    public SDKViewModelFactory(Application application) {
        this.application = application;
        this.mode = SDKMode.UPLOAD;
    }

    public SDKViewModelFactory(Application application, String initialStatusMessage) {
        this.application = application;
        this.initialStatusMessage = initialStatusMessage;
        this.mode = SDKMode.CAPTURE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The mode chooses the type, not the class asked for. cast throws ClassCastException when
        // they differ, for example when an upload-mode factory is asked for SDKViewModel.
        return Objects.requireNonNull(modelClass.cast(
                (mode == SDKMode.UPLOAD) ? (new UploadSDKViewModel(application)) : (new SDKViewModel(application, initialStatusMessage))
        ));
    }
}
