/*
 * Sends a code "1" call with a boolean on Flutter's "net" channel each time the system broadcasts
 * a connectivity change; the boolean is true only when an active network exists and reports itself
 * connected. The constructor registers the receiver on the given context, so broadcasts arrive
 * from then on.
 */
package com.garbeto.japanese;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class NetworkStateReceiver extends BroadcastReceiver {
  final private MethodChannel channel;

  NetworkStateReceiver(Context context, BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "net");
    context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivityManager.getActiveNetworkInfo();

    // With no active network, this sends false.
    channel.invokeMethod("1", network != null && network.isConnected());
  }
}
