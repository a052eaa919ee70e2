/*
 * Checks, under Robolectric, what the activity answers and sends on the Flutter channels "app",
 * "ad", "iap" and "net". setUp keeps the activity's controller so that a test can pause, resume or
 * destroy it. Calls go in with call, and the messages the host sent are read back with sent.
 */
package com.garbeto.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import io.flutter.view.FlutterView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private FlutterView dart;

  /**
   * Also used by the other test classes to build argument lists.
   */
  static ArrayList<Object> list(Object... items) {
    return new ArrayList<>(Arrays.asList(items));
  }

  @Before
  public void setUp() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    dart = activity.getFlutterView();
  }

  @Test
  public void preferencesAreSavedAndReadBack() {
    dart.call("app", "23", list("name", "Taro"));
    dart.call("app", "22", list("sound", true));

    // Codes 23 and 22 store a string and a boolean, and 21 and 20 read them back. Values land in
    // the PREFERENCES shared preferences, and a missing key reads as null for a string or false
    // for a boolean.
    assertEquals("Taro", dart.call("app", "21", "name").value);
    assertEquals(true, dart.call("app", "20", "sound").value);
    assertEquals("Taro", activity.getSharedPreferences("com.garbeto.japanese.PREFERENCES", 0).getString("name", null));
    assertNull(dart.call("app", "21", "missing").value);
    assertEquals(false, dart.call("app", "20", "missing").value);
  }

  @Test
  public void foldersAnswerTheirPaths() {
    assertEquals(activity.getCacheDir().getPath(), dart.call("app", "30", null).value);
    assertEquals(activity.getDir("data", Context.MODE_PRIVATE).getPath(), dart.call("app", "31", null).value);
  }

  @Test
  public void storePageOpensWithItsFlags() {
    dart.call("app", "40", null);

    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Uri.parse("market://details?id=com.garbeto.japanese"), intent.getData());
    assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, intent.getFlags());
  }

  @Test
  public void storeFallsBackToTheWebPage() {
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.garbeto.japanese"));
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
    // With activity checks on, an intent that nothing resolves fails to start; only the web URI
    // resolves here, so code 40 falls back to it.
    shadowOf(activity.getApplication()).checkActivities(true);

    dart.call("app", "40", null);

    assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
  }

  @Test
  public void otherCodesAreNotImplemented() {
    assertTrue(dart.call("app", "99", null).notImplemented);
  }

  @Test
  public void rewardedAdLoadsAndRewardsWhileTheActivityRuns() {
    dart.call("ad", "1", "");
    dart.call("ad", "1", "ca-app-pub-unit");
    controller.pause();
    dart.call("ad", "2", null);
    // The empty ad unit fails with code 1 and the real one loads, giving two messages; showing
    // while paused adds none.
    assertEquals(2, dart.sent("ad").size());
    controller.resume();
    dart.call("ad", "2", null);
    controller.pause().stop().destroy();
    // A load after destroy sends nothing, so the list ends with the reward and the close from the
    // show after resume.
    dart.call("ad", "1", "ca-app-pub-unit");

    assertEquals("[2 1, 1 null, 3 [reward, 1], 4 null]", dart.sent("ad").toString());
  }

  @Test
  public void purchaseIsUnpaid() {
    assertEquals(false, dart.call("iap", "1", "premium").value);
    // The buy answers false because the billing client cancels the flow and ownership is then
    // checked again.
    assertEquals(false, dart.call("iap", "2", "premium").value);
  }

  @Test
  public void recordedPurchaseIsOwned() throws Exception {
    // The JSON names the product by productId, the key that getSku reads.
    BillingClient.recordPurchase(new Purchase("{\"productId\":\"full_course\"}", ""));

    assertEquals(true, dart.call("iap", "1", "full_course").value);
  }

  @Test
  public void networkStateReachesDart() {
    ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // Broadcasts reach the receiver through the main looper, so each one is idled through before
    // the network info changes.
    shadowOf(Looper.getMainLooper()).idle();

    shadowOf(connectivity).setActiveNetworkInfo(null);
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("[1 true, 1 false]", dart.sent("net").toString());
  }
}
