// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger, which no registry
// serves. Simplified: calls are passed as MethodCall objects, not encoded bytes, since no Dart runs.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets (or, with null, clears) the handler of the named channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Hands the call to the handler set for the channel; with none, the call is not implemented. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
