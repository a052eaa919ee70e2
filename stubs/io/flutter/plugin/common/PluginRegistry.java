package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's plugin registry, which FlutterActivity is.
 */
public interface PluginRegistry {
}
