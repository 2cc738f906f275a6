// Stand-in for the afinal library (not served by any registry): asynchronous HTTP GET and POST
// over HttpURLConnection. Each request runs on a background thread; its callbacks are delivered
// on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * send posts onStart, then opens the connection on the daemon pool; a POST writes a multipart body
 * when any file was put and a URL-encoded form otherwise. A status of 300 or more becomes an
 * IOException whose errorNo is that status, while a failure before any response keeps errorNo 0.
 * The body is read in 8 KB chunks, posting onLoading after each, and is decoded with the
 * configured charset; since every callback is posted to the same main looper, they arrive in the
 * order sent.
 */
public class FinalHttp {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "FinalHttp");
        t.setDaemon(true);
        return t;
    });

    private String charset = "UTF-8";
    private int timeout = 30 * 1000;

    public void configCharset(String charSet) {
        this.charset = charSet;
    }

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        send(url, null, callBack, false);
    }

    /** params may be null: the POST then has an empty body. */
    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send(url, params, callBack, true);
    }

    private <T> void send(final String url, final AjaxParams params, final AjaxCallBack<T> callBack,
            final boolean post) {
        deliver(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        }, callBack);
        POOL.execute(new Runnable() {
            public void run() {
                int code = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    if (post) {
                        writeBody(conn, params);
                    }
                    code = conn.getResponseCode();
                    if (code >= 300) {
                        throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
                    }
                    final String body = read(conn.getInputStream(), conn.getContentLength(), callBack);
                    deliver(new Runnable() {
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callBack.onSuccess((T) body);
                        }
                    }, callBack);
                } catch (final IOException e) {
                    final int errorNo = code;
                    deliver(new Runnable() {
                        public void run() {
                            callBack.onFailure(e, errorNo, e.getMessage());
                        }
                    }, callBack);
                }
            }
        });
    }

    private void writeBody(HttpURLConnection conn, AjaxParams params) throws IOException {
        conn.setDoOutput(true);
        if (params != null && !params.files.isEmpty()) {
            String boundary = "----afinal" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, String> e : params.texts.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(charset));
            }
            for (Map.Entry<String, File> e : params.files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
                out.write(Files.readAllBytes(e.getValue().toPath()));
                out.write("\r\n".getBytes(charset));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(charset));
            out.close();
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.texts.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), charset));
            }
        }
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
        OutputStream out = conn.getOutputStream();
        out.write(sb.toString().getBytes(charset));
        out.close();
    }

    private String read(InputStream in, final long count, AjaxCallBack<?> callBack) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        try {
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
                final long current = buf.size();
                deliver(new Runnable() {
                    public void run() {
                        callBack.onLoading(count, current);
                    }
                }, callBack);
            }
        } finally {
            in.close();
        }
        return buf.toString(charset);
    }

    /** A request made with a null callback runs without reporting. */
    private static void deliver(Runnable r, AjaxCallBack<?> callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
