/*
 * Describes the mobile backend: a base URL that depends on the stage, true for all three
 * interceptor flags, and the MobileRequest endpoints, each called with an Authorization header.
 * ExpiredTokenInterceptor calls attestation through DocumentDetectorController.server to get a new
 * token after a 403.
 */
package com.dorlemex.documentdetector.controller.server.api;

import httpcall.Call;

import httpmapping.Body;
import httpmapping.Header;
import httpmapping.POST;
import httpmapping.Query;

import com.dorlemex.documentdetector.controller.server.api.protocols.RequestInterface;
import com.dorlemex.documentdetector.controller.server.model.parameter.AttestationParam;
import com.dorlemex.documentdetector.controller.server.model.parameter.DocumentQualityParam;
import com.dorlemex.documentdetector.controller.server.model.parameter.UploadImageParam;
import com.dorlemex.documentdetector.controller.server.model.response.AttestationVerification;
import com.dorlemex.documentdetector.controller.server.model.response.DocumentQuality;
import com.dorlemex.documentdetector.controller.server.model.response.ImageUploadParam;

import strings.StringDecryptor;

public class MobileApi extends Api {

    @Override
    public String getBaseUrl(Stage stage) {
        // BETA and DEV each get their own URL, while PROD and any other value fall to the default
        // branch; a null stage throws NullPointerException from the enum switch.
        switch (stage){
            case BETA:
                return StringDecryptor.decrypt(-16278330320370L);
            case DEV:
                return StringDecryptor.decrypt(-16110826595826L);
            case PROD:
            default:
                return StringDecryptor.decrypt(-16450129012210L);
        }
    }

    @Override
    public boolean isExpiredTokenIntercept() {
        return true;
    }

    @Override
    public boolean isContentSignatureIntercept() {
        return true;
    }

    @Override
    public boolean isSignedResponseIntercept() {
        return true;
    }

    public interface MobileRequest extends RequestInterface {
        /**
         * Trades an expired token, wrapped in AttestationParam, for a new AttestationVerification.
         */
        @POST("attestations")
        Call<AttestationVerification> attestation(
                @Header("Authorization") String token, @Body AttestationParam body
        );

        /**
         * Returns the ImageUploadParam whose put URL, bucket and key uploadCapture relies on.
         */
        @POST("uploads")
        Call<ImageUploadParam> getUploadLinks(
                @Header("Authorization") String token, @Body UploadImageParam body
        );

        /**
         * Takes the upload's bucket and key in DocumentQualityParam, and sends expirationTime as
         * the signedUrlExpiration query parameter.
         */
        @POST("documents/quality")
        Call<DocumentQuality> verifyQuality(
                @Header("Authorization") String token, @Query("signedUrlExpiration") String expirationTime, @Body DocumentQualityParam body
        );
    }
}
