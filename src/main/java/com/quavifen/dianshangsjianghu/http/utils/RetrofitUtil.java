/*
 * Wraps a file as a form-data part named partName that keeps the file's own name.
 */
package com.quavifen.dianshangsjianghu.http.utils;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Turns files into the multipart parts of an upload.
 */
public class RetrofitUtil {

    public static MultipartBody.Part filesToMultipartBodyParts(File file, String partName) {
        // Guessed from the extension, e.g. "a.png" gives image/png; an unknown extension falls
        // back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
