/*
 * Contract for multipart form requests: text fields and files are added by key and read back as
 * maps.
 */
package com.lansator.hbfc.core;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {
    void addStringUpload(String key, String value);

    void addFileUpload(String param, File file);

    Map<String, String> getStringUploads();

    Map<String, File> getFileUploads();
}
