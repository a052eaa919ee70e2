package io.flutter.view;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flutter's view, which runs the Dart side and is not rebuilt here. As the app's
 * messenger it routes calls in memory by channel name, both ways: call() plays a call from Dart
 * and returns its reply, and sent() reads what the app sent to Dart.
 */
public class FlutterView implements BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  private final Map<String, List<MethodCall>> sent = new HashMap<>();

  @Override
  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  @Override
  public void send(String channel, MethodCall call) {
    sent(channel).add(call);
  }

  /** Calls the app's handler of a channel as Dart does. */
  public Reply call(String channel, String method, Object arguments) {
    Reply reply = new Reply();
    MethodChannel.MethodCallHandler handler = handlers.get(channel);

    if (handler == null) {
      reply.notImplemented();
    } else {
      handler.onMethodCall(new MethodCall(method, arguments), reply);
    }
    return reply;
  }

  /** The calls that the app sent to Dart on a channel. */
  public List<MethodCall> sent(String channel) {
    return sent.computeIfAbsent(channel, name -> new ArrayList<>());
  }

  /** What Dart receives for a call: nothing yet, a value, an error or not implemented. */
  public static class Reply implements MethodChannel.Result {
    public boolean replied;
    public boolean notImplemented;
    public Object value;

    @Override
    public void success(Object result) {
      replied = true;
      value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      success("error " + errorCode);
    }

    @Override
    public void notImplemented() {
      replied = true;
      notImplemented = true;
    }

    @Override
    public String toString() {
      return !replied ? "(no reply)" : notImplemented ? "not implemented" : String.valueOf(value);
    }
  }
}
