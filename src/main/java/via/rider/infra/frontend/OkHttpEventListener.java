/*
 * Stores one CallState per request URL, overwritten by each OkHttp event the listener receives, so
 * the map holds the most recent phase seen for that URL. Every callback funnels through record,
 * which keys on the call's request URL, and getLastStateForUrl reads the entry back. Entries are
 * never removed, so a URL keeps its last state after its call finishes, until another call to it
 * starts.
 */
package via.rider.infra.frontend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Remembers, per request URL, the last phase OkHttp reported, so a failure can tell how far the
 * call got.
 */
public class OkHttpEventListener extends EventListener {

    /**
     * ConcurrentHashMap because OkHttp reports events from whichever thread runs each call, so
     * several calls can write at once. HttpUrl keys compare by their full URL, so two calls to the
     * same URL share one entry and the later event wins.
     */
    private final Map<HttpUrl, CallState> mLastStates = new ConcurrentHashMap<>();

    /**
     * Returns null for a URL no call has reported yet.
     */
    @Nullable
    public CallState getLastStateForUrl(HttpUrl url) {
        return mLastStates.get(url);
    }

    /**
     * Example: a call that gets a pooled connection reports no DNS or connect events, so its state
     * moves from CALL_START straight to CONNECTION_ACQUIRED.
     */
    private void record(Call call, CallState state) {
        mLastStates.put(call.request().url(), state);
    }

    @Override
    public void callStart(@NonNull Call call) {
        record(call, CallState.CALL_START);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        record(call, CallState.DNS_START);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        record(call, CallState.DNS_END);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        record(call, CallState.CONNECT_START);
    }

    /**
     * Reported only for HTTPS connections, so plain HTTP calls never record SECURE_CONNECT_START
     * or SECURE_CONNECT_END.
     */
    @Override
    public void secureConnectStart(@NonNull Call call) {
        record(call, CallState.SECURE_CONNECT_START);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        record(call, CallState.SECURE_CONNECT_END);
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        record(call, CallState.CONNECT_END);
    }

    /**
     * OkHttp may try another route after a failed connect, in which case a later connectStart
     * replaces CONNECT_FAILED.
     */
    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        record(call, CallState.CONNECT_FAILED);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        record(call, CallState.CONNECTION_ACQUIRED);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        record(call, CallState.REQUEST_HEADERS_START);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        record(call, CallState.REQUEST_HEADERS_END);
    }

    /**
     * Only reported for requests that have a body, so a GET goes from REQUEST_HEADERS_END to
     * RESPONSE_HEADERS_START.
     */
    @Override
    public void requestBodyStart(@NonNull Call call) {
        record(call, CallState.REQUEST_BODY_START);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        record(call, CallState.REQUEST_BODY_END);
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        record(call, CallState.REQUEST_FAILED);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        record(call, CallState.RESPONSE_HEADERS_START);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        record(call, CallState.RESPONSE_HEADERS_END);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        record(call, CallState.RESPONSE_BODY_START);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        record(call, CallState.RESPONSE_BODY_END);
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        record(call, CallState.RESPONSE_FAILED);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        record(call, CallState.CONNECTION_RELEASED);
    }

    @Override
    public void callEnd(@NonNull Call call) {
        record(call, CallState.CALL_END);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        record(call, CallState.CALL_FAILED);
    }
}
