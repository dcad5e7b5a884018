/* Stand-in for Volley's Network and its HTTP stack: performs a Request and returns the response
 * body. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

public interface Network {
    byte[] perform(Request<?> request) throws IOException;

    /**
     * Real HTTP through HttpURLConnection. A status of 400 or more throws from getInputStream, so
     * it fails the request.
     */
    class HttpNetwork implements Network {
        @Override
        public byte[] perform(Request<?> request) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) URI.create(request.url).toURL().openConnection();
            try {
                // No timeout is set and nothing is retried, unlike Volley, whose default retry
                // policy times out after 2500 ms and retries once.
                connection.setRequestMethod(Request.METHOD_NAMES[request.method]);
                if (request.body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body);
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    return in.readAllBytes();
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
