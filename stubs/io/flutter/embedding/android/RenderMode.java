// Stand-in for the Flutter embedding's io.flutter.embedding.android.RenderMode, which no registry serves.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture
}
