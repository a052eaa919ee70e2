package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's messenger, which is the host and is not rebuilt here. It
 * routes method calls in memory by channel name, with no codec.
 */
public interface BinaryMessenger {
  /** Sets the app's handler of the calls that Dart makes on a channel. */
  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

  /** Sends a call from the app to Dart on a channel. */
  void send(String channel, MethodCall call);
}
