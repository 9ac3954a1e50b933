package via.rider.infra.frontend;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a way to configure Logging Interceptor.
 */
public class LoggingInterceptorConfig {

    /* List of values to hide when logging. */
    private List<String> mValuesToHide;

    /* List of URLs whose Json is not to be beautified when logging. */
    private List<String> mUrlToNotBeautify;

    /**
     * Both lists stay unset until the setters run.
     */
    public LoggingInterceptorConfig() {
    }

    public LoggingInterceptorConfig(List<String> valuesToHide, List<String> urlToNotBeautify) {
        mValuesToHide = valuesToHide;
        mUrlToNotBeautify = urlToNotBeautify;
    }

    public void setValuesToHide(List<String> valuesToHide) {
        mValuesToHide = valuesToHide;
    }

    public void setUrlToNotBeautify(List<String> urlToNotBeautify) {
        mUrlToNotBeautify = urlToNotBeautify;
    }

    /**
     * These getters never return null: an unset list reads as a new empty list each time, and
     * additions to it are not stored.
     */
    public List<String> getUrlToNotBeautify() {
        return mUrlToNotBeautify != null ? mUrlToNotBeautify : new ArrayList<>();
    }

    public List<String> getValuesToHide() {
        return mValuesToHide != null ? mValuesToHide : new ArrayList<>();
    }

}
