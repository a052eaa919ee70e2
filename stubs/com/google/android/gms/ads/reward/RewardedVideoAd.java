package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad; the ad network is not rebuilt and shows no
 * video. Loading succeeds for a non-empty ad unit id and fails with ERROR_CODE_INVALID_REQUEST for
 * an empty one. Showing a loaded ad, while not paused, rewards the viewer with one item and closes
 * the ad. A destroyed ad is no longer loaded and calls no listener.
 */
public class RewardedVideoAd {
  private RewardedVideoAdListener listener;
  private boolean loaded;
  private boolean paused;

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String adUnitId, AdRequest request) {
    if (listener == null) {
      return;
    }
    loaded = adUnitId != null && !adUnitId.isEmpty();
    if (loaded) {
      listener.onRewardedVideoAdLoaded();
    } else {
      listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded || paused) {
      return;
    }
    loaded = false;
    listener.onRewarded(new RewardItem() {
      public String getType() {
        return "reward";
      }

      public int getAmount() {
        return 1;
      }
    });
    listener.onRewardedVideoAdClosed();
  }

  public void pause(Context context) {
    paused = true;
  }

  public void resume(Context context) {
    paused = false;
  }

  public void destroy(Context context) {
    loaded = false;
    listener = null;
  }
}
