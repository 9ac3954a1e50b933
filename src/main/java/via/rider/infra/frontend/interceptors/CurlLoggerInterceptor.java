/*
 * Sits in an OkHttp chain and writes each request as a curl command to the debug log, then passes
 * the request on unchanged. Header names are matched against valuesToHide ignoring case, while
 * body values are masked by JSON key with a regex; both lists are read on every request.
 */
package via.rider.infra.frontend.interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import via.rider.infra.logging.ViaLogger;

/**
 * Logs every request as a curl command. Header values and body values listed in valuesToHide are
 * masked; bodies of URLs listed in urlToNotBeautify are logged as sent, others pretty-printed.
 */
public class CurlLoggerInterceptor implements Interceptor {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(CurlLoggerInterceptor.class);
    private static final String MASK = "****";

    private final List<String> mValuesToHide;
    private final List<String> mUrlToNotBeautify;

    public CurlLoggerInterceptor(List<String> valuesToHide, List<String> urlToNotBeautify) {
        mValuesToHide = valuesToHide;
        mUrlToNotBeautify = urlToNotBeautify;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Any failure while building the text is only logged at verbose level, so logging never
        // stops the request from being sent.
        try {
            LOGGER.debug(toCurl(request));
        } catch (Exception e) {
            LOGGER.verbose("Could not log request as curl: " + e);
        }
        return chain.proceed(request);
    }

    private String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            String value = shouldHide(name) ? MASK : headers.value(i);
            curl.append(" -H \"").append(name).append(": ").append(value).append('"');
        }
        RequestBody body = request.body();
        if (body != null) {
            // The body is copied into a separate buffer so its bytes can be read as UTF-8 text for
            // the log.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            MediaType contentType = body.contentType();
            if (contentType != null) {
                curl.append(" -H \"Content-Type: ").append(contentType).append('"');
            }
            String text = hideValues(buffer.readUtf8());
            // Beautifying only breaks the line after each comma that starts a quoted key, so
            // {"a":1,"b":2} gets a newline and two spaces before "b".
            if (!notBeautify(request.url().toString())) {
                text = text.replace(",\"", ",\n  \"");
            }
            curl.append(" -d '").append(text).append('\'');
        }
        curl.append(" \"").append(request.url()).append('"');
        return curl.toString();
    }

    private boolean shouldHide(String name) {
        for (String hidden : mValuesToHide) {
            if (hidden.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private boolean notBeautify(String url) {
        for (String u : mUrlToNotBeautify) {
            if (url.contains(u)) {
                return true;
            }
        }
        return false;
    }

    private String hideValues(String body) {
        String result = body;
        for (String hidden : mValuesToHide) {
            // For a hidden key "token", the pattern keeps "token": and replaces the quoted string
            // or bare value that follows, up to the next comma, brace or bracket, so
            // {"token":"abc","n":1} becomes {"token":"****","n":1}.
            result = result.replaceAll("(\"" + java.util.regex.Pattern.quote(hidden) + "\"\\s*:\\s*)(\"[^\"]*\"|[^,}\\]]+)", "$1\"" + MASK + "\"");
        }
        return result;
    }
}
