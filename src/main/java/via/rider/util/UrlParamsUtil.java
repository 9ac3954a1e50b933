package via.rider.util;

import java.util.HashMap;

import okhttp3.HttpUrl;

public final class UrlParamsUtil {

    private UrlParamsUtil() {
    }

    /**
     * The URL's query parameters by name, e.g. "path=1,2&interpolate=true" gives
     * {path=1,2, interpolate=true}. A name given twice keeps its first value.
     */
    public static HashMap<String, Object> getQueryParams(HttpUrl url) {
        HashMap<String, Object> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        return params;
    }
}
