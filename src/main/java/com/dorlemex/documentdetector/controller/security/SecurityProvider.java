/*
 * Runs the SDK's environment checks in parallel and keeps one error code and message for the
 * outcome. isSecurityValid submits up to three boolean tasks to a pool: an optional GMS provider
 * install awaited through checkOnUiThread, then checkIntegrity and isSecurityChecked. It waits on
 * their futures in submission order. Each failing check calls setErrorCode, which stores a code
 * and picks a localized message from the activity, and logs an SDK result event. The final verdict
 * comes from that shared state rather than from the future values.
 */
package com.dorlemex.documentdetector.controller.security;

import enums.AnalyticsEventData;

import app.properties.CafSDKResultProperties;

import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.R;
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import strings.StringDecryptor;

public class SecurityProvider {

    public static final int NO_ERROR_CODE = 0;

    static {
        StringDecryptor.decrypt(-12451514459634L);
    }

    public final DocumentDetector documentDetector;
    public final DocumentDetectorActivity activity;
    /**
     * isSecurityValid shuts this pool down in its finally block, so the executor rejects later
     * submissions on the same instance.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Holds the futures of the submitted checks in submission order, which is the order
     * isSecurityValid waits on them.
     */
    public final ArrayList<Future<Boolean>> futures = new ArrayList<>();
    /**
     * Zero means no failure. It is written from pool threads and from the UI-thread install
     * callback, so it is atomic.
     */
    public final AtomicInteger errorCode = new AtomicInteger(0);
    /**
     * This is null for codes 0 and -99; for any other code it holds a localized string chosen by
     * setErrorCode.
     */
    public final AtomicReference<String> errorMessage = new AtomicReference<>();

    public SecurityProvider(DocumentDetector documentDetector, DocumentDetectorActivity activity, String basePath) {
        this.documentDetector = documentDetector;
        this.activity = activity;
    }

    /**
     * Responsável por definir o indice do erro retornado.
     *
     * @param code Código do erro.
     */
    public final void setErrorCode(int code) {
        errorCode.set(code);
        String message;
        // Codes -99 and 0 map to a null message, and 50, 300, 400, 500 and 600 each have their own
        // resource. Any other code, for example 700, gets the generic error_000 text.
        switch (code) {
            case -99:
            case NO_ERROR_CODE:
                message = null;
                break;
            case 50:
                message = activity.getString(R.string.google_security_provider_error_caf);
                break;
            case 300:
                message = activity.getString(R.string.error_300_message);
                break;
            case 400:
                message = activity.getString(R.string.error_400_message);
                break;
            case 500:
                message = activity.getString(R.string.error_500_message);
                break;
            case 600:
                message = activity.getString(R.string.error_600_message);
                break;
            default:
                message = activity.getString(R.string.error_000_message);
        }
        errorMessage.set(message);
    }

    /**
     * Responsável por realizar a verificação da integridade.
     *
     * @return true em caso de sucesso.
     */
    public final synchronized boolean checkIntegrity() {
        // A connected debugger or a debuggable build fails with 500 unless the detector allows
        // debug. This returns before the signature check runs.
        if (TamperUtils.isDebuggable(activity) && !documentDetector.isUseDebug()) {
            setErrorCode(500);
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                    new CafSDKResultProperties(StringDecryptor.decrypt(-12279715767794L), new DebuggableInfo(), null));
            return false;
        }
        // isTampered is evaluated first even when signature checking is off. A mismatch only
        // counts if isCheckAppSignature is true.
        if (TamperUtils.isTampered(activity, documentDetector.getAppSignature()) && documentDetector.isCheckAppSignature()) {
            setErrorCode(600);
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                    new CafSDKResultProperties(StringDecryptor.decrypt(-12365615113714L), new TamperedInfo(), null));
            return false;
        }
        return true;
    }

    /**
     * Retorna o indicie do erro retornado.
     *
     * @return Código do erro.
     */
    public int getErrorCode() {
        return errorCode.get();
    }

    /**
     * Retorna o erro retornado.
     *
     * @return Erro.
     */
    public String getErrorMessage() {
        return errorMessage.get();
    }

    /**
     * Realiza a verificação de segurança contra praticas que possam modificar a SDK para fraudes.
     *
     * @return true em caso de sucesso.
     */
    public synchronized boolean isSecurityChecked() {
        // Developer mode is tested before ADB, so when both are on and neither is allowed, this
        // check records 300, not 400.
        if (HostileEnvironment.isDevModeEnabled(activity) != 0 && !documentDetector.isUseDeveloperMode()) {
            setErrorCode(300);
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                    new CafSDKResultProperties(StringDecryptor.decrypt(-12107917075954L), new DeveloperModeInfo(), null));
            return false;
        } else if (HostileEnvironment.isAdbEnabled(activity) && !documentDetector.isUseAdb()) {
            setErrorCode(400);
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.SDK_RESULT,
                    new CafSDKResultProperties(StringDecryptor.decrypt(-12193816421874L), new AdbEnabledInfo(), null));
            return false;
        }
        return true;
    }

    /**
     * Instala o provedor de segurança na thread de UI e aguarda o resultado.
     *
     * @return true em caso de sucesso.
     */
    public final synchronized boolean checkOnUiThread() {
        // The one-count latch is released by ProviderInstallCallback on either outcome. success
        // starts true and only the failure callback clears it.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean success = new AtomicBoolean(true);
        try {
            // The install is posted to the UI thread while this pool thread blocks on the latch.
            // An interrupt ends the wait early and returns whatever success holds at that moment.
            activity.runOnUiThread(() -> installProvider(latch, success));
            latch.await();
        } catch (InterruptedException ignore) {
            // interrupted while waiting; the current result is returned
        }
        return success.get();
    }

    /**
     * Instala o provedor de segurança do GMS.
     *
     * @param latch Countdown.
     * @param success true para sucesso.
     */
    public final void installProvider(final CountDownLatch latch, final AtomicBoolean success) {
        ProviderInstaller.installIfNeededAsync(activity.getApplicationContext(), new ProviderInstallCallback(this, latch, success));
    }

    /**
     * Responsável por verificar se a aplicação foi alterada.
     *
     * @return true em caso de sucesso.
     */
    public boolean isSecurityValid() {
        try {
            // The provider install check is submitted only when the detector asks for it, and then
            // it is the first future waited on.
            if (documentDetector.isUseGoogleServicesVersion()) {
                futures.add(executor.submit(() -> checkOnUiThread()));
            }
            futures.add(executor.submit(this::checkIntegrity));
            futures.add(executor.submit(this::isSecurityChecked));
            boolean success = true;
            // The checks run concurrently. When two fail, the stored code is whichever
            // setErrorCode ran last. The first false read here shuts the pool down, interrupting
            // pending checks, and ends the loop.
            for (Future<Boolean> future : futures) {
                success = future.get();
                if (!success) {
                    executor.shutdownNow();
                    break;
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            // An exception inside a check, or an interrupted wait, sets -99. That code has a null
            // message but is nonzero, so the method returns false.
            executor.shutdownNow();
            setErrorCode(-99);
            e.printStackTrace();
        } finally {
            executor.shutdown();
        }
        // Returns true only when no check stored a code, that is, code 0 with a null message. Code
        // -99 yields false through the code alone.
        return getErrorCode() == 0 && getErrorMessage() == null;
    }
}
