/*
 * Plays audio files or bundled assets for Flutter over the "au" channel, sharing one MediaPlayer
 * among tracks registered by path. onMethodCall routes incoming codes to play, pause, seek, remove
 * and clear. Outgoing calls report start "1", pause "2", completion "3", load "4", progress "5"
 * and errors "6". currentPath names the track whose source is loaded in mediaPlayer, and null
 * means the next play must load. Each Track keeps a saved position, so switching back to a paused
 * track resumes where it stopped, and the player is created lazily and released when no tracks
 * remain.
 */
package com.garbeto.japanese;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayerPlugin implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MethodChannel.MethodCallHandler {
  final private Context context;
  final private MethodChannel channel;
  private MediaPlayer mediaPlayer;
  private String currentPath;
  /**
   * Handler() binds to the looper of the thread that constructs the plugin, so ticks run on that
   * thread.
   */
  final private Handler handler = new Handler();
  final private HashMap<String, Track> tracks = new HashMap<>();

  /**
   * Sends one tick per second while a looping current track plays, and stops rescheduling once
   * playback pauses, stops or the track is gone.
   */
  private Runnable progressTicker = new Runnable() {
    public void run() {
      if (currentPath == null) {
        return;
      }

      Track track = tracks.get(currentPath);

      if (track == null) {
        return;
      }

      if (track.looping && mediaPlayer.isPlaying()) {
        ArrayList<Object> arguments = new ArrayList<>();

        arguments.add(currentPath);
        // Milliseconds become whole seconds by integer division, so 61500 is sent as 61.
        arguments.add(mediaPlayer.getCurrentPosition() / 1000);
        channel.invokeMethod("5", arguments);
        handler.postDelayed(this, 1000);
      }
    }
  };

  AudioPlayerPlugin(Context context, BinaryMessenger messenger) {
    this.context = context;
    channel = new MethodChannel(messenger, "au");
    channel.setMethodCallHandler(this);
  }
  
  private MediaPlayer createPlayer() {
    MediaPlayer player = new MediaPlayer();

    player.setOnErrorListener(this);
    player.setOnCompletionListener(this);
    // Looping is set per track later in Track.load, so a fresh player starts without it.
    player.setLooping(false);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      player.setAudioAttributes(new AudioAttributes.Builder()
          .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
          .build());
    } else {
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    return player;
  }

  private void releasePlayer() {
    if (mediaPlayer == null) {
      return;
    }

    // Listeners are detached before release, so this player's callbacks no longer reach the plugin
    // once it is dropped.
    mediaPlayer.setOnErrorListener(null);
    mediaPlayer.setOnCompletionListener(null);
    mediaPlayer.release();
    mediaPlayer = null;
  }

  private void clear() {
    currentPath = null;
    tracks.clear();
    releasePlayer();
  }

  /**
   * Callers must ensure mediaPlayer is non-null. The saved position lets a later load of this
   * track seek back to it.
   */
  private void pausePlayback() {
    if (!mediaPlayer.isPlaying()) {
      return;
    }

    Track track = tracks.get(currentPath);

    if (track == null) {
      return;
    }

    track.position = mediaPlayer.getCurrentPosition();
    mediaPlayer.pause();
    channel.invokeMethod("2", currentPath);
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    Track track = tracks.get(currentPath);

    if (track != null) {
      // Resetting to 0 makes the next load of this track start from the beginning.
      track.resetPosition();
      channel.invokeMethod("3", currentPath);
    }
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Returning false makes MediaPlayer also call onCompletion, which then finds no current track
    // because currentPath is null.
    mediaPlayer.reset();
    currentPath = null;

    for (Map.Entry<String, Track> entry : tracks.entrySet()) {
      entry.getValue().resetPosition();
    }

    channel.invokeMethod("6", null);

    return false;
  }

  private void startTrack(Track track) {
    mediaPlayer.start();
    channel.invokeMethod("1", track.path);

    if (track.looping) {
      // Removing any pending tick first keeps only one ticker chain running.
      handler.removeCallbacks(progressTicker);
      handler.postDelayed(progressTicker, 1000);
    }
  }

  private class Track {
    final String path;
    final boolean asset;
    final boolean looping;
    int duration = 0;
    int position = 0;

    Track(String path, boolean asset, boolean looping) {
      this.path = path;
      this.asset = asset;
      this.looping = looping;
    }

    private boolean prepare() {
      try {
        mediaPlayer.prepare();
      } catch (Exception ex) {
        return false;
      }

      return true;
    }

    private boolean setSource() {
      try {
        if (asset) {
          AssetFileDescriptor fd = context.getAssets().openFd(path);

          // Assets need an offset and length because the descriptor can point inside a larger
          // packaged file.
          mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
          fd.close();
        } else {
          mediaPlayer.setDataSource(path);
        }
      } catch (Exception ex) {
        return false;
      }

      return true;
    }

    boolean load() {
      mediaPlayer.reset();
      // currentPath stays null until setSource and prepare both succeed, so a failure leaves
      // nothing marked as loaded.
      currentPath = null;

      if (!setSource() || !prepare()) {
        mediaPlayer.reset();
        channel.invokeMethod("6", null);

        return false;
      }

      currentPath = path;
      duration = mediaPlayer.getDuration();
      mediaPlayer.setLooping(looping);

      ArrayList<Object> arguments = new ArrayList<>();

      arguments.add(path);
      // For example, 125400 ms is reported as 125.
      arguments.add(duration / 1000);
      channel.invokeMethod("4", arguments);

      if (position > 0) {
        // Restores a position saved by pausePlayback or seek.
        mediaPlayer.seekTo(position);
      }

      return true;
    }

    void resetPosition() {
      position = 0;
    }
  }

  private void play(String path, boolean asset, boolean looping) {
    // Null or blank paths are ignored.
    if (path == null || path.trim().length() == 0) {
      return;
    }

    if (mediaPlayer == null) {
      mediaPlayer = createPlayer();
    }

    Track track = tracks.get(path);

    if (track == null) {
      track = new Track(path, asset, looping);

      // A track's asset and looping flags are fixed by its first play call and later values are
      // ignored.
      tracks.put(path, track);
    }

    if (currentPath == null) {
      if (!track.load()) {
        return;
      }
    } else if (currentPath.equals(path)) {
      // For a paused current track, start resumes from the paused point without reloading.
      if (mediaPlayer.isPlaying()) {
        return;
      }
    } else {
      // Pausing saves the old track's position before load resets the player.
      pausePlayback();

      if (!track.load()) {
        return;
      }
    }

    startTrack(track);
  }

  private void removeTracks(Iterable<String> paths) {
    for (String path : paths) {
      if (!tracks.containsKey(path)) {
        continue;
      }

      // Dropping currentPath forces the next play to load afresh.
      if (path.equals(currentPath)) {
        pausePlayback();
        currentPath = null;
      }

      tracks.remove(path);
    }

    if (tracks.isEmpty()) {
      // An empty map frees the player, and play creates a new one when needed.
      releasePlayer();
    }
  }

  private void pauseTrack(String path) {
    if (currentPath != null && currentPath.equals(path)) {
      pausePlayback();
    }
  }

  private void seek(String path, int position) {
    if (path == null || path.trim().length() == 0) {
      return;
    }

    Track track = tracks.get(path);

    if (track == null) {
      return;
    }

    if (!path.equals(currentPath)) {
      // A seek on a non-current track is only stored and is applied when that track is next
      // loaded.
      track.position = position;
    } else {
      mediaPlayer.seekTo(position);
    }
  }

  @Override
  public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    switch (methodCall.method) {
      case "8": {
        ArrayList<Object> arguments = methodCall.arguments();

        // Seconds from Dart become milliseconds, so 12 becomes 12000.
        seek((String)arguments.get(0), (Integer)arguments.get(1) * 1000);
        break;
      }

      case "7": {
        pauseTrack(methodCall.arguments());
        break;
      }

      case "6": {
        ArrayList<Object> arguments = methodCall.arguments();

        play((String)arguments.get(0), (Boolean)arguments.get(1), (Boolean)arguments.get(2));
        break;
      }

      case "5":
        clear();
        break;

      case "4":
        removeTracks(methodCall.arguments());
        break;
    }
  }
}
