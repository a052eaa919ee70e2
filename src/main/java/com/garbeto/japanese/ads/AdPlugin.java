/*
 * Links one rewarded video ad to Flutter's "ad" channel in both directions. Calls from Flutter
 * load an ad unit or show a loaded ad. The ad's listener callbacks go back as code 1 for loaded, 2
 * for failed with the error code, 3 for rewarded and 4 for closed. pauseRewardedAd,
 * resumeRewardedAd and destroyRewardedAd pass a host's lifecycle on to the ad.
 */
package com.garbeto.japanese.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

public class AdPlugin implements RewardedVideoAdListener, MethodChannel.MethodCallHandler {
  final private Context context;
  final private MethodChannel channel;
  final private RewardedVideoAd rewardedVideoAd;

  public AdPlugin(Context context, BinaryMessenger messenger) {
    this.context = context;
    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
    // The listener is set before the channel handler, so any load asked for from Flutter has
    // callbacks to report through.
    rewardedVideoAd.setRewardedVideoAdListener(this);
    channel = new MethodChannel(messenger, "ad");
    channel.setMethodCallHandler(this);
  }

  public void pauseRewardedAd() {
    rewardedVideoAd.pause(context);
  }

  public void resumeRewardedAd() {
    rewardedVideoAd.resume(context);
  }

  public void destroyRewardedAd() {
    rewardedVideoAd.destroy(context);
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    channel.invokeMethod("1", null);
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode) {
    channel.invokeMethod("2", errorCode);
  }

  @Override
  public void onRewarded(RewardItem reward) {
    // The reward goes as a two-item list, type then amount, such as [reward, 1].
    ArrayList<Object> arguments = new ArrayList<>();

    arguments.add(reward.getType());
    arguments.add(reward.getAmount());
    channel.invokeMethod("3", arguments);
  }

  @Override
  public void onRewardedVideoAdClosed() {
    channel.invokeMethod("4", null);
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    // Codes are 1 load, with the ad unit id, and 2 show. Other codes do nothing.
    switch (methodCall.method) {
      case "1":
        rewardedVideoAd.loadAd(methodCall.arguments(), new AdRequest.Builder().build());
        break;

      case "2":
        // A show with no loaded ad does nothing, and neither code replies through result.
        if (rewardedVideoAd.isLoaded()) {
          rewardedVideoAd.show();
        }
        break;
    }
  }
}
