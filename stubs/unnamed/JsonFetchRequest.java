/* Stand-in for Volley's JsonObjectRequest: fetches a URL and delivers its body as a JSONObject. */
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonFetchRequest extends Request<JSONObject> {
    /**
     * A null body sends none (the callers' GET requests).
     */
    public JsonFetchRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public JSONObject parse(byte[] data) throws Exception {
        // This always decodes UTF-8, unlike Volley, which takes the charset from the response
        // headers.
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
