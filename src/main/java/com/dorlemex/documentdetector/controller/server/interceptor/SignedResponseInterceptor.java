package com.dorlemex.documentdetector.controller.server.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecryptor;

/**
 * SignedResponseInterceptor is responsible to decode the JWT response when the request's flag query parameter is true.
 */
public class SignedResponseInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // Decoding is opt-in per request through one query parameter; if it is absent or anything
        // other than "true" (any case), the response is not touched.
        String queryParameter = chain.request().url().queryParameter(StringDecryptor.decrypt(-17317712406002L));

        boolean shouldJwtDecode = queryParameter != null && Boolean.parseBoolean(queryParameter);

        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();

        if (response.isSuccessful() && shouldJwtDecode && body != null) {

            Response.Builder newResponse = response.newBuilder();

            // Headers
            String contentType = response.header(StringDecryptor.decrypt(-17399316784626L));
            // A missing or empty Content-Type falls back to a default for the rebuilt body.
            if (contentType == null || TextUtils.isEmpty(contentType))
                contentType = StringDecryptor.decrypt(-17455151359474L);

            /*
            JWT are divided into three parts and separated by a dot. Here we extract the second part,
            which is the JWT payload (the part we are interested in). In case of an invalid
            JWT, return the response as is.
            * */
            String data = body.string();
            // body.string() consumes the body, so every path below must attach a new one.
            String[] chunksData = data.split(StringDecryptor.decrypt(-17528165803506L));
            // Exactly three segments are accepted; a text that splits into two or four segments
            // passes through as raw text.
            if (chunksData.length != 3){
                DocumentDetectorAnalytics.logApiResponseEvent(
                    chain.request().url().toString(),
                    Integer.toString(response.code()),
                    Long.toString(response.receivedResponseAtMillis() - response.sentRequestAtMillis()),
                    data);

                // The original body was already read, so it is replaced with the same content.
                return newResponse.body(ResponseBody.create(data, body.contentType())).build();
            }

            // Only the middle segment is decoded.
            String payload = chunksData[1];

            // Base64 decode with the URL-safe alphabet.
            String decodedBody = new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8);

            // A payload that is not a JSON object goes to the catch and returns the raw JWT text.
            try {
                JSONObject bodyJson = new JSONObject(decodedBody);
                // Adds the full jwt to another key in the response.
                bodyJson.put(StringDecryptor.decrypt(-17541050705394L), data);
                ResponseBody newBody = ResponseBody.create(bodyJson.toString(), MediaType.parse(contentType));
                newResponse.body(newBody);
            } catch (JSONException e) {
                /* log the response and return it as is. */
                DocumentDetectorAnalytics.logApiResponseEvent(
                        chain.request().url().toString(),
                        Integer.toString(response.code()),
                        Long.toString(response.receivedResponseAtMillis() - response.sentRequestAtMillis()),
                        data);

                return newResponse.body(ResponseBody.create(data, body.contentType())).build();
            }

            // Status and headers are copied from the original response; only the body is replaced.
            return newResponse.build();
        }

        return response;
    }
}
