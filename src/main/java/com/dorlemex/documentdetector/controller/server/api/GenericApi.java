/*
 * Describes a generic endpoint whose base URL is the same for every Stage and which returns true
 * for all three interceptor flags. Its GenericRequest offers a single PUT that sends a raw
 * RequestBody, with a caller-supplied content type, to a URL passed on each call.
 */
package com.dorlemex.documentdetector.controller.server.api;

import httpcall.Call;

import httpmapping.Body;
import httpmapping.PUT;
import httpmapping.Header;
import httpmapping.Url;

import com.dorlemex.documentdetector.controller.server.api.protocols.RequestInterface;

import okhttp3.RequestBody;

import strings.StringDecryptor;

public class GenericApi extends Api {

    @Override
    public String getBaseUrl(Stage stage) {
        return StringDecryptor.decrypt(-16007747380722L);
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

    public interface GenericRequest extends RequestInterface {
        @PUT
        Call<Void> uploadImage(@Header("Content-Type") String contentType, @Url String url, @Body RequestBody file);
    }
}
