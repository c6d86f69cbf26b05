/*
 * Listeners hear only of state changes, errors and video size; onRenderedFirstFrame and the other
 * callbacks that ExoPlayer makes never come.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer, of which the API that the player calls is not served
 * (this folder, stubs/, holds the whole stand-in, with only the members that the player calls).
 * It hands the playback to the platform's android.media.MediaPlayer: prepare gives it the
 * source's URI, and its listeners hear, through the main looper, what MediaPlayer reports.
 * The states are Player's: buffering while preparing or while MediaPlayer reports buffering,
 * ready once prepared, ended on completion, which also clears playWhenReady, as MediaPlayer
 * stops playing there. MediaPlayer plays progressive and HLS sources; DASH and SmoothStreaming
 * sources end in MediaPlayer's error on a device.
 */
public class SimpleExoPlayer implements Player {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private PlaybackParameters playbackParameters;
    private boolean playWhenReady;
    private boolean prepared;
    private long pendingPosition;
    private int state = STATE_IDLE;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;

    SimpleExoPlayer(Context context) {
        this.context = context;
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playbackParameters != null) {
                    setPlaybackParameters(playbackParameters);
                }
                mediaPlayer.seekTo((int) pendingPosition);
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                setState(STATE_READY);
            }
        });
        this.mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_READY);
                }
                return false;
            }
        });
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // ExoPlayer keeps playWhenReady set when playback ends; here it is cleared.
                playWhenReady = false;
                setState(STATE_ENDED);
            }
        });
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra, null));
                return true;
            }
        });
        this.mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                for (VideoListener listener : new ArrayList<>(videoListeners)) {
                    // Rotation is always 0 and pixel ratio 1, whereas ExoPlayer passes the
                    // stream's own values.
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
    }

    /**
     * resetPosition and resetState are ignored, unlike ExoPlayer.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        try {
            this.mediaPlayer.setDataSource(this.context, mediaSource.getUri());
            this.mediaPlayer.prepareAsync();
            setState(STATE_BUFFERING);
        } catch (Exception e) {
            reportError(new ExoPlaybackException("The source cannot be played", e));
        }
    }

    public void addListener(Player.EventListener listener) {
        this.listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        this.videoListeners.add(listener);
    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        this.surfaceCallback = new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer.setDisplay(holder);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                mediaPlayer.setDisplay(null);
            }
        };
        surfaceHolder.addCallback(this.surfaceCallback);
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            this.mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * No listener hears of the new parameters, unlike ExoPlayer's onPlaybackParametersChanged.
     */
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        if (this.prepared && Build.VERSION.SDK_INT >= 23) {
            // A speed above 0 starts MediaPlayer, so a paused player is paused again.
            this.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playbackParameters.speed)
                    .setPitch(playbackParameters.pitch));
            if (!this.playWhenReady) {
                this.mediaPlayer.pause();
            }
        }
    }

    /**
     * Listeners are not told of the change here, whereas ExoPlayer calls onPlayerStateChanged.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (this.prepared && this.state != STATE_ENDED) {
            if (playWhenReady) {
                this.mediaPlayer.start();
            } else if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public long getDuration() {
        // Before preparation this gives 0, where ExoPlayer gives C.TIME_UNSET.
        return this.prepared ? this.mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return this.prepared ? this.mediaPlayer.getCurrentPosition() : this.pendingPosition;
    }

    public void seekTo(long positionMs) {
        this.pendingPosition = Math.max(0, positionMs);
        if (this.prepared) {
            this.mediaPlayer.seekTo((int) this.pendingPosition);
            if (this.state == STATE_ENDED) {
                setState(STATE_READY);
            }
        }
    }

    public void stop(boolean reset) {
        this.mediaPlayer.reset();
        this.prepared = false;
        if (reset) {
            this.pendingPosition = 0;
        }
        setState(STATE_IDLE);
    }

    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.listeners.clear();
        this.videoListeners.clear();
        this.prepared = false;
        if (this.surfaceHolder != null) {
            // A released MediaPlayer must not be given the surface when it is created again.
            this.surfaceHolder.removeCallback(this.surfaceCallback);
        }
        this.mediaPlayer.release();
    }

    /**
     * Listeners are told even when the state is unchanged; ExoPlayer reports only changes.
     */
    private void setState(final int newState) {
        this.state = newState;
        this.handler.post(new Runnable() {
            public void run() {
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerStateChanged(playWhenReady, newState);
                }
            }
        });
    }

    private void reportError(final ExoPlaybackException error) {
        // The drop to idle is not reported through onPlayerStateChanged, as ExoPlayer does.
        this.state = STATE_IDLE;
        this.handler.post(new Runnable() {
            public void run() {
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerError(error);
                }
            }
        });
    }
}
