// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.NavigationChannel,
// which no registry serves. It keeps the initial route; no Dart reads it.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute = "/";

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
