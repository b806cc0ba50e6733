/*
 * Declares one OCR endpoint, a POST to document/ocr with an Authorization header that returns
 * DocumentOcr; it extends OldApi rather than RequestInterface.
 */
package com.dorlemex.documentdetector.controller.server.api;

import httpcall.Call;

import httpmapping.Body;
import httpmapping.Header;
import httpmapping.POST;

import com.dorlemex.documentdetector.controller.server.model.parameter.DocumentOcrParam;
import com.dorlemex.documentdetector.controller.server.model.response.DocumentOcr;

public interface OldMobileApi extends OldApi {
    @POST("document/ocr")
    Call<DocumentOcr> getOcrOld(@Header("Authorization") String token, @Body DocumentOcrParam body);
}
