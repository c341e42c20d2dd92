/*
 * Wraps one blocking GET over HttpURLConnection: create with a URL, optionally set headers, then
 * execute, which connects and reads the whole body into a string. Status, body and headers are
 * read afterwards; getHeader uses the connection that execute keeps, so it needs execute to have
 * run.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One HTTP GET: its headers, status code, body and response headers. */
public final class HttpRequest {
    private final String url;
    private Map<String, String> headers;
    private int statusCode;
    private String result;
    private HttpURLConnection connection;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    /** Request headers; null for none. */
    public HttpRequest withParameters(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest execute() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each wait up to 15 seconds; a timeout comes out of execute as an
        // IOException, leaving the earlier status and result in place.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // Headers whose value is null are skipped rather than sent.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        statusCode = connection.getResponseCode();
        // Statuses of 400 and up are read from the error stream, so an error page still fills
        // result instead of throwing; that stream can be null, which leaves the body empty.
        InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
        }
        // Decoded as UTF-8 whatever charset the response declares.
        result = new String(body.toByteArray(), StandardCharsets.UTF_8);
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }

    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }
}
