package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' rewarded video listener: the events that the stand-in ad raises.
 */
public interface RewardedVideoAdListener {
  void onRewardedVideoAdLoaded();

  void onRewardedVideoAdFailedToLoad(int errorCode);

  void onRewarded(RewardItem reward);

  void onRewardedVideoAdClosed();
}
