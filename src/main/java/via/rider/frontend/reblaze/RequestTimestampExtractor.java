/*
 * Reads a request's JSON body and returns client_details.client_state.client_ts, or the current
 * time in seconds when the body holds no such number.
 */
package via.rider.frontend.reblaze;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTimestampExtractor {
    /**
     * With no body the result is an empty string; otherwise the body is written to an okio Buffer
     * and decoded with its declared charset, which defaults to UTF-8.
     */
    private static String extractBodyFromRequest(Request request) throws IOException {
        String bodyAsString = "";
        final RequestBody body = request.body();
        if (body != null) {
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            bodyAsString = buffer.readString(body.contentType() == null ? StandardCharsets.UTF_8 : body.contentType().charset(StandardCharsets.UTF_8));
        }
        return bodyAsString;
    }

    /**
     * Empty or non-JSON text, or a missing key anywhere on the path, throws JSONException and
     * reaches the clock fallback.
     */
    static double extractTimestampFromBody(String body) throws IOException {
        try {
            return new JSONObject(body)
                    .getJSONObject("client_details")
                    .getJSONObject("client_state")
                    .getDouble("client_ts");
        } catch (JSONException e) {
            //noop; nothing to worry about if the body doesn't contain a client_ts
        }
        // Integer division keeps whole seconds, so 1234567 ms gives 1234.0.
        return System.currentTimeMillis()/1000;
    }

    static double extractTimestampFromRequest(Request request) throws IOException {
        return extractTimestampFromBody(extractBodyFromRequest(request));
    }
}
