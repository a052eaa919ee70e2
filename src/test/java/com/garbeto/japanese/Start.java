package com.garbeto.japanese;

import static com.garbeto.japanese.MainActivityTest.list;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.view.FlutterView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: the host's part of the Flutter engine. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void run() {
    // The device's decoder reads each source's duration: here every source lasts 3 s.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    FlutterView dart = Robolectric.buildActivity(MainActivity.class).create().start().resume().get().getFlutterView();

    dart.call("app", "23", list("level", "N5"));
    System.out.println("app 21 level -> " + dart.call("app", "21", "level"));
    System.out.println("app 31 -> " + dart.call("app", "31", null));
    System.out.println("app 99 -> " + dart.call("app", "99", null));

    dart.call("au", "6", list("silence.wav", true, true));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    dart.call("au", "7", "silence.wav");
    System.out.println("au sent -> " + dart.sent("au"));
  }
}
