package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client (the library's 1.x shape); billing is not rebuilt
 * here. It connects at once and answers unpaid: nothing is owned, and a purchase flow ends with
 * the user cancelling. Only a test's own call to recordPurchase records a purchase.
 */
public class BillingClient {
  private static final List<Purchase> purchases = new ArrayList<>();
  private final PurchasesUpdatedListener listener;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  /** Not in the library: for tests alone, records a purchase that the user owns. */
  public static void recordPurchase(Purchase purchase) {
    purchases.add(purchase);
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public void startConnection(BillingClientStateListener listener) {
    listener.onBillingSetupFinished(BillingResponse.OK);
  }

  public Purchase.PurchasesResult queryPurchases(String skuType) {
    return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(purchases));
  }

  public int launchBillingFlow(Activity activity, BillingFlowParams params) {
    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
    return BillingResponse.OK;
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public interface BillingResponse {
    int OK = 0;
    int USER_CANCELED = 1;
  }

  public interface SkuType {
    String INAPP = "inapp";
  }
}
