/*
 * Builds and sends a multipart/form-data POST. put and addFileParameter collect text fields and
 * files in insertion order. send writes every text part, then every file part, then the closing
 * boundary, and returns the whole response body as bytes. Collected fields stay, so a second send
 * posts them again.
 */
package com.obteren.android.phone.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 以multipart/form-data方式POST文本字段和文件，返回服务器的应答
 */
public class UtilHttpUrlConnection {

	/**
	 * Each part starts with "--" plus this text, and the body ends with the same followed by "--".
	 */
	private static final String BOUNDARY = "----obterenFormBoundary";
	private final String mUrl;
	private final Map<String, String> mParams = new LinkedHashMap<String, String>();
	private final Map<String, File> mFiles = new LinkedHashMap<String, File>();

	public UtilHttpUrlConnection(String pUrl) {
		mUrl = pUrl;
	}

	public void put(String pKey, String pValue) {
		mParams.put(pKey, pValue);
	}

	public void addFileParameter(String pKey, File pFile) {
		mFiles.put(pKey, pFile);
	}

	public byte[] send() throws Exception {
		HttpURLConnection tConn = (HttpURLConnection) new URL(mUrl).openConnection();
		try {
			tConn.setRequestMethod("POST");
			tConn.setDoOutput(true);
			tConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream tOut = new DataOutputStream(tConn.getOutputStream());
			for (Map.Entry<String, String> tEntry : mParams.entrySet()) {
				tOut.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + tEntry.getKey()
						+ "\"\r\n\r\n" + (tEntry.getValue() == null ? "" : tEntry.getValue()) + "\r\n").getBytes("UTF-8"));
			}
			for (Map.Entry<String, File> tEntry : mFiles.entrySet()) {
				tOut.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + tEntry.getKey()
						+ "\"; filename=\"" + tEntry.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				FileInputStream tFileIn = new FileInputStream(tEntry.getValue());
				try {
					copy(tFileIn, tOut);
				} finally {
					tFileIn.close();
				}
				// CRLF ends the file content before the next boundary line.
				tOut.write("\r\n".getBytes("UTF-8"));
			}
			tOut.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			// Closing the output finishes the request body before the response is read.
			tOut.close();
			ByteArrayOutputStream tBody = new ByteArrayOutputStream();
			// getInputStream throws for error statuses, so send then throws instead of returning a
			// body.
			copy(tConn.getInputStream(), tBody);
			return tBody.toByteArray();
		} finally {
			// The connection is released whether sending succeeds or throws.
			tConn.disconnect();
		}
	}

	private static void copy(InputStream pIn, java.io.OutputStream pOut) throws Exception {
		byte[] tBuf = new byte[4096];
		for (int n; (n = pIn.read(tBuf)) != -1;) {
			pOut.write(tBuf, 0, n);
		}
		// The input is closed here too, so a caller's own close on a file stream runs on a stream
		// already closed.
		pIn.close();
	}
}
