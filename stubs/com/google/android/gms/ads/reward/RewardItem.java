package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' reward: its type and amount.
 */
public interface RewardItem {
  String getType();

  int getAmount();
}
