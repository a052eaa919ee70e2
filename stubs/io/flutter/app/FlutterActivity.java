package io.flutter.app;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

/**
 * Stand-in for Flutter's activity, the host of the Dart side, which is not rebuilt here.
 */
public class FlutterActivity extends Activity implements PluginRegistry {
  private FlutterView view;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    view = new FlutterView();
  }

  public FlutterView getFlutterView() {
    return view;
  }
}
