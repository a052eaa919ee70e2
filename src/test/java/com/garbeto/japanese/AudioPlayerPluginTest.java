/*
 * Drives the audio player over Flutter's "au" channel under Robolectric and compares the exact
 * messages it sends back. Tests play tracks with code "6" and a [path, asset, looping] list, then
 * advance the main looper's clock with idle. They read the recorded messages through sent, which
 * also clears them, so a later check sees only new ones.
 */
package com.garbeto.japanese;

import static com.garbeto.japanese.MainActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.view.FlutterView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerPluginTest {
  private FlutterView dart;

  @Before
  public void setUp() {
    // Every source lasts 10 s; /bad.mp3 fails after 1 s.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      MediaInfo info = new MediaInfo(10000, 0);
      if (source.equals(DataSource.toDataSource("/bad.mp3"))) {
        info.scheduleErrorAtOffset(1000, 1, 0);
      }
      return info;
    });
    dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterView();
  }

  private void play(String path, boolean asset, boolean looping) {
    dart.call("au", "6", list(path, asset, looping));
  }

  private void idle(int milliseconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
  }

  private String sent() {
    String sent = dart.sent("au").toString();
    dart.sent("au").clear();
    return sent;
  }

  @Test
  public void playsAFileAndAnAssetAndCompletes() {
    play("/a.mp3", false, false);
    assertEquals("[4 [/a.mp3, 10], 1 /a.mp3]", sent());

    play("silence.wav", true, false);
    idle(10000);
    assertEquals("[2 /a.mp3, 4 [silence.wav, 10], 1 silence.wav, 3 silence.wav]", sent());
  }

  @Test
  public void aLoopingTrackPlaysOnPastItsEnd() {
    play("/a.mp3", false, true);
    idle(12000);
    // By index 13 the position has started over: a looping track runs past its 10 s end and counts
    // up from 0 again.
    assertEquals("5 [/a.mp3, 2]", dart.sent("au").get(13).toString());
  }

  @Test
  public void pauseKeepsThePositionPlayResumesItAndSeekMovesIt() {
    play("/a.mp3", false, true);
    idle(2000);
    dart.call("au", "7", "/a.mp3");
    idle(3000);
    play("/a.mp3", false, true);
    idle(1000);
    dart.call("au", "8", list("/a.mp3", 7));
    idle(1000);

    // Pausing at 2 s keeps 2 through the 3 s idle, and playing again reaches 3. Seeking to 7 and
    // then idling 1 s gives 8, and the second play sends no new 4 message.
    assertEquals("[4 [/a.mp3, 10], 1 /a.mp3, 5 [/a.mp3, 1], 5 [/a.mp3, 2], 2 /a.mp3, 1 /a.mp3, 5 [/a.mp3, 3], 5 [/a.mp3, 8]]", sent());
  }

  @Test
  public void switchingTracksResumesEachFromItsSavedPosition() {
    play("/a.mp3", false, true);
    idle(2000);
    play("/b.mp3", false, true);
    // Seeking /a.mp3 while /b.mp3 plays moves a's saved position, so a resumes from 7.
    dart.call("au", "8", list("/a.mp3", 7));
    play("/a.mp3", false, true);
    sent();
    idle(1000);

    assertEquals("[5 [/a.mp3, 8]]", sent());
  }

  @Test
  public void removingTheCurrentTrackPausesItAndForgetsIt() {
    play("/a.mp3", false, false);
    idle(2000);
    dart.call("au", "4", list("/a.mp3"));
    play("/a.mp3", false, true);
    sent();
    idle(1000);

    // Position 1 after 1 s shows that the removed track restarted from 0, not from 2.
    assertEquals("[5 [/a.mp3, 1]]", sent());
  }

  @Test
  public void clearForgetsAllTracks() {
    play("/a.mp3", false, false);
    dart.call("au", "5", null);
    play("/a.mp3", false, false);

    assertEquals(4, dart.sent("au").size());
  }

  @Test
  public void anErrorResetsThePlayerAndEveryPosition() {
    play("/a.mp3", false, true);
    idle(2000);
    play("/bad.mp3", false, false);
    idle(1000);
    assertEquals("6 null", dart.sent("au").get(7).toString());

    play("/a.mp3", false, true);
    sent();
    idle(1000);
    assertEquals("[5 [/a.mp3, 1]]", sent());
  }
}
