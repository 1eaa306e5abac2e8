/*
 * Upload request that writes its own multipart/form-data body and reuses GsonRequest for the JSON
 * reply. Fields and files are copied into private maps at construction, and more can be added
 * later through the MultiPartRequest methods, with a repeated key replacing the earlier value.
 * getBody writes all text parts, then every file part, then the closing boundary.
 */
package com.lansator.hbfc.core;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * multipart/form-data 上传（表单字段+文件），返回的JSON用Gson解析
 */
public class MultiPartGsonRequest<T> extends GsonRequest<T> implements MultiPartRequest {
	/**
	 * Fixed once per request so the header from getBodyContentType matches the delimiters written
	 * in getBody.
	 */
	private final String boundary = "----HbfcBoundary" + System.currentTimeMillis();
	private final Map<String, String> stringUploads = new HashMap<String, String>();
	private final Map<String, File> fileUploads = new HashMap<String, File>();

	public MultiPartGsonRequest(int method, String url, Class<T> clazz, Map<String, File> files,
			Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// No params reach GsonRequest, so getParams returns null and fields travel only as parts.
		super(method, url, clazz, listener, errorListener);
		if (files != null) {
			fileUploads.putAll(files);
		}
		if (params != null) {
			stringUploads.putAll(params);
		}
	}

	@Override
	public void addStringUpload(String key, String value) {
		stringUploads.put(key, value);
	}

	@Override
	public void addFileUpload(String param, File file) {
		fileUploads.put(param, file);
	}

	@Override
	public Map<String, String> getStringUploads() {
		return stringUploads;
	}

	@Override
	public Map<String, File> getFileUploads() {
		return fileUploads;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// HashMap iteration order decides the order of parts within each group.
			for (Map.Entry<String, String> e : getStringUploads().entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (Map.Entry<String, File> e : getFileUploads().entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				// Each file is copied into memory in 8 KB chunks, so the whole body is held in
				// memory at once.
				InputStream in = new FileInputStream(e.getValue());
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			// getBody may only throw AuthFailureError, so a failed file read is wrapped in one.
			throw new AuthFailureError("multipart body", e);
		}
		return out.toByteArray();
	}
}
