/*
 * Connects Flutter's "iap" channel to a Play Billing client for in-app products. The constructor
 * makes the client with this object as its purchase listener, starts its connection and registers
 * this object on the channel. Code "1" answers at once whether the product is owned. Code "2"
 * keeps the id and result in two fields, launches the flow and answers when onPurchasesUpdated
 * checks ownership again, so a new buy overwrites one still held.
 */
package com.garbeto.japanese;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class InAppPurchaseHandler implements PurchasesUpdatedListener, BillingClientStateListener, MethodChannel.MethodCallHandler {
  final private Activity activity;
  final private BillingClient billingClient;
  private String pendingProductId;
  private MethodChannel.Result pendingResult;

  InAppPurchaseHandler(Activity activity, BinaryMessenger messenger) {
    this.activity = activity;
    billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    billingClient.startConnection(this);
    new MethodChannel(messenger, "iap").setMethodCallHandler(this);
  }

  /**
   * False on any response other than OK, or when no purchase's sku matches; owning full_course and
   * asking for full_course gives true.
   */
  private boolean isOwned(String productId) {
    Purchase.PurchasesResult purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

    if (purchases.getResponseCode() != BillingClient.BillingResponse.OK) {
      return false;
    }

    for (Purchase purchase : purchases.getPurchasesList()) {
      if (productId.equals(purchase.getSku())) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void onBillingSetupFinished(int responseCode) {
  }

  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
    // Whatever the flow's outcome, the answer is whether the product is owned now.
    if (pendingResult != null) {
      pendingResult.success(isOwned(pendingProductId));
      // Cleared so that a later update with no buy pending answers nothing, since a Flutter result
      // takes one reply.
      pendingResult = null;
    }
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    // Codes are 1 owned and 2 buy, both with the product id.
    String productId = methodCall.arguments();

    switch (methodCall.method) {
      case "1":
        result.success(isOwned(productId));
        break;

      case "2": {
        // Stored before the launch because the flow can report back before launchBillingFlow
        // returns.
        pendingProductId = productId;
        pendingResult = result;

        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
            .setSku(productId)
            .setType(BillingClient.SkuType.INAPP)
            .build());
        break;
      }

      default:
        result.notImplemented();
    }
  }
}
