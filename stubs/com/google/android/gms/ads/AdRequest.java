package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request; the ad network is not rebuilt here.
 */
public final class AdRequest {
  public static final int ERROR_CODE_INVALID_REQUEST = 1;

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
