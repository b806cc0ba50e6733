package com.dorlemex.documentdetector.controller.server.model.response;

import com.google.gson.m_2;

import za.b_2;

/** The answer to an upload request: the signed URL to PUT the file to, and where it will lie. */
public class ImageUploadParam {
    @b_2("putUrl")
    private String putUrl;
    @b_2("bucket")
    private String bucket;
    @b_2("key")
    private String key;

    public String getPutUrl() {
        return putUrl;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String toJson() {
        return new m_2().gson.toJson(this);
    }
}
