/*
 * Describes one saved photo: its path, the size passed by the caller (CameraHelper passes whole
 * KiB), and an MD5 string computed from the file at construction. fileExtension stays null unless
 * the three-argument constructor is used. Call refreshMd5Hash after the file is rewritten.
 */
package com.dorlemex.documentdetector.controller.camera;

import com.dorlemex.documentdetector.controller.security.Md5Helper;

public class Capture {

    public String fileExtension;
    public final String path;
    public String md5Hash;
    public final long imageSize;

    public Capture(String path, long size) {
        this.path = path;
        this.imageSize = size;
        this.md5Hash = Md5Helper.fileToMd5(path);
    }

    public Capture(String path, long size, String fileExtension) {
        this.path = path;
        this.imageSize = size;
        this.md5Hash = Md5Helper.fileToMd5(path);
        this.fileExtension = fileExtension;
    }

    public String getMd5Hash() {
        return this.md5Hash;
    }

    public String getPath() {
        return this.path;
    }

    public long getImageSize() {
        return this.imageSize;
    }

    public String getFileExtension() {
        return this.fileExtension;
    }

    public void refreshMd5Hash() {
        this.md5Hash = Md5Helper.fileToMd5(path);
    }
}
