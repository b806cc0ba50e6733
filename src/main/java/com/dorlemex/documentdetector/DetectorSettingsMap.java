/*
 * Builds a string-to-string map describing one detector configuration. The constructor fetches the
 * activity's detector and stores each setting as text under a key obtained from
 * StringDecryptor.decrypt. Arrays become their Arrays.toString form, booleans and ints their
 * toString forms, and settings objects their own toString output.
 */
package com.dorlemex.documentdetector;

import java.util.Arrays;
import java.util.HashMap;
import decryption.StringDecryptor;

public final class DetectorSettingsMap extends HashMap<String, String> {

    /**
     * Calls DocumentDetectorActivity.getDocumentDetector anew for each entry rather than once, so
     * each value reflects what that call returns at that moment; a null detector throws
     * NullPointerException at the first such line.
     */
    public DetectorSettingsMap(DocumentDetectorActivity documentDetectorActivity){
        // The first two entries store decrypted constants on both sides and take nothing from the
        // activity.
        put(StringDecryptor.decrypt(-3178680067570L), StringDecryptor.decrypt(-3217334773234L));
        put(StringDecryptor.decrypt(-3290349217266L), StringDecryptor.decrypt(-3341888824818L));
        // Arrays.toString yields "null" for a null array, so this entry and the passport country
        // list still produce a value when the array is missing.
        put(StringDecryptor.decrypt(-3371953595890L), Arrays.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getDocumentSteps()));
        // Here and for the preview and upload settings toString is called directly, so a null
        // settings object throws NullPointerException and aborts construction.
        put(StringDecryptor.decrypt(-3393428432370L), DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getMessageSettings().toString());
        put(StringDecryptor.decrypt(-3466442876402L), Boolean.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).isManualCaptureEnabled()));
        put(StringDecryptor.decrypt(-3565227124210L), Arrays.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getAllowedPassportCountriesList()));
        put(StringDecryptor.decrypt(-3702666077682L), Integer.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getMaxRetryAttempts()));
        put(StringDecryptor.decrypt(-3784270456306L), Integer.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getRequestTimeout()));
        put(StringDecryptor.decrypt(-3852989933042L), DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getPreviewSettings().toString());
        put(StringDecryptor.decrypt(-3926004377074L), DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).getUploadSettings().toString());
        put(StringDecryptor.decrypt(-3994723853810L), Boolean.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).isUseDebug()));
        put(StringDecryptor.decrypt(-4037673526770L), Boolean.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).isUseAdb()));
        put(StringDecryptor.decrypt(-4072033265138L), Boolean.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).isUseDeveloperMode()));
        put(StringDecryptor.decrypt(-4153637643762L), Boolean.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).isUseGoogleServicesVersion()));
        // If two decrypted keys were equal, the later put would replace the earlier value, since
        // HashMap keeps one value per key.
        put(StringDecryptor.decrypt(-4273896728050L), Boolean.toString(DocumentDetectorActivity.getDocumentDetector(documentDetectorActivity).useManualCaptureAsFallback()));
    }
}
