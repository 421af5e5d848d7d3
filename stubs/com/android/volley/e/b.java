// Small replacement for the obfuscated multipart request (com.android.volley.e.b) over Volley 1.2.1: form fields and files as multipart/form-data.
package com.android.volley.e;

import com.android.volley.o;
import com.android.volley.s;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class b<T> extends s<T> {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final String boundary = "----volley" + System.currentTimeMillis();
    private final Map<String, String> files = new LinkedHashMap<>();

    protected b(int method, String url, o<T> listener) {
        super(method, url, listener);
    }

    /** Adds the file at filePath as the part partName. */
    public b<T> b(String partName, String filePath) {
        files.put(partName, filePath);
        return this;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(UTF8));
                out.write(e.getValue().getBytes(UTF8));
                out.write("\r\n".getBytes(UTF8));
            }
            for (Map.Entry<String, String> e : files.entrySet()) {
                File file = new File(e.getValue());
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(UTF8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        } catch (IOException e) {
            // Reaches the listener as an error through Volley's NetworkDispatcher.
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }
}
