/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry here serves: one picked
 * file.
 */
package com.luck.picture.lib.entity;

/**
 * A picked image or video. The compressed path is set only when the pick asked for compression;
 * it is the file itself when that needed no shrinking.
 */
public class LocalMedia {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
