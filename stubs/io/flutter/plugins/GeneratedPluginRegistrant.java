package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for the registrant that Flutter's tool generates from the Dart packages' plugins. The
 * app's own channels are set up by MainActivity, so there is nothing to register.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(PluginRegistry registry) {
  }
}
