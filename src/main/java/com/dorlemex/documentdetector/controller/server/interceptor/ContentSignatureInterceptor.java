/*
 * OkHttp interceptor that, for a request with a body, computes an HMAC over the body text using
 * the secret AttestationInfo holds for Server.stage, then attaches the result as a header.
 * Requests without a body pass through unchanged.
 */
package com.dorlemex.documentdetector.controller.server.interceptor;

import androidx.annotation.NonNull;

import com.dorlemex.documentdetector.controller.attestation.AttestationInfo;
import com.dorlemex.documentdetector.controller.security.HmacHelper;
import com.dorlemex.documentdetector.controller.server.Server;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import strings.StringDecryptor;

public class ContentSignatureInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Signs the request body with an HMAC and adds the signature as a header.
        String contentSignature = StringDecryptor.decrypt(-17605475214834L);

        Request request;

        RequestBody body = chain.request().body();
        if (body != null) {
            try {
                String hmacSecret = AttestationInfo.getHmacSecret(Server.stage);

                String stringBody = HmacHelper.bodyToString(body);

                contentSignature = HmacHelper.encodeToHMAC(StringDecryptor.decrypt(-17609770182130L), hmacSecret, stringBody);

            } catch (Exception exception) {
                // The failure is only printed, so the request is still sent, with the header
                // carrying the initial value.
                exception.printStackTrace();
            }

            // addHeader appends, so an existing header of the same name is not removed.
            request = chain.request().newBuilder()
                    .addHeader(StringDecryptor.decrypt(-17657014822386L), contentSignature)
                    .build();


        } else {
           request = chain.request();
        }


        return chain.proceed(request);
    }
}
