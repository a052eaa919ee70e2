/*
 * Hosts the Flutter view, registers the generated plugins, and then attaches its own "app" channel
 * along with the audio, ad, purchase and network objects. The "app" channel parses each method
 * name as an integer. Codes 20 to 23 read or write shared preferences, 30 and 31 return directory
 * paths, and 40 opens the store listing. Lifecycle callbacks forward pause, resume and destroy to
 * the ad plugin.
 */
package com.garbeto.japanese;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.garbeto.japanese.ads.AdPlugin;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.ArrayList;

public class MainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {
  private MethodChannel methodChannel;
  private AdPlugin adPlugin;

  private boolean openStore() {
    String query = "details?id=" + getPackageName();

    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
      // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
      // open it in its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

      startActivity(intent);

      return true;
    } catch (ActivityNotFoundException ex) {
      // Fall back to the Play Store web page
      try {
        // The query is "details?id=" followed by the package name, so both URIs address the same
        // listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + query));

        startActivity(intent);

        return true;
      } catch (ActivityNotFoundException ex2) {
        // Returns false only when neither the market URI nor the web URL has a handler.
        return false;
      }
    }
  }

  private void handlePreference(int method, Object arguments, MethodChannel.Result result) {
    String preferenceName = "com.garbeto.japanese.PREFERENCES";
    // Every code uses the same private preferences file, so reads see earlier writes.
    SharedPreferences sharedPrefs = getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

    if (method == 20) {
      // Missing keys read as false for booleans and null for strings.
      result.success(sharedPrefs.getBoolean((String)arguments, false));
    } else if (method == 21) {
      result.success(sharedPrefs.getString((String)arguments, null));
    } else if (method == 22) {
      // Code 22 expects a two-element list holding a key string and a Boolean.
      ArrayList<Object> preference = (ArrayList<Object>)arguments;

      sharedPrefs.edit().
          putBoolean((String)preference.get(0), (Boolean)preference.get(1)).apply();
    } else if (method == 23) {
      ArrayList<String> preference = (ArrayList<String>)arguments;

      // apply() commits asynchronously, so the write returns before it reaches disk.
      sharedPrefs.edit().
          putString(preference.get(0), preference.get(1)).apply();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    GeneratedPluginRegistrant.registerWith(this);

    methodChannel = new MethodChannel(getFlutterView(), "app");
    methodChannel.setMethodCallHandler(this);
    // The audio, purchase and network objects are built without a kept reference and live through
    // the channels they attach.
    new AudioPlayerPlugin(this, getFlutterView());

    adPlugin = new AdPlugin(this, getFlutterView());

    new InAppPurchaseHandler(this, getFlutterView());
    new NetworkStateReceiver(this, getFlutterView());
  }

  @Override
  protected void onDestroy() {
    adPlugin.destroyRewardedAd();
    super.onDestroy();
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    // A method name that is not numeric throws here.
    int method = Integer.parseInt(methodCall.method);

    if (method >= 20 && method  <= 23) {
      handlePreference(method, methodCall.arguments, result);
    } else if (method == 30) {
      result.success(getCacheDir().getPath());
    } else if (method == 31) {
      result.success(getDir("data", Context.MODE_PRIVATE).getPath());
    } else if (method == 40) {
      openStore();
    } else {
      result.notImplemented();
    }
  }

  @Override
  protected void onPause() {
    adPlugin.pauseRewardedAd();
    super.onPause();
  }

  @Override
  protected void onResume() {
    adPlugin.resumeRewardedAd();
    super.onResume();
  }
}
