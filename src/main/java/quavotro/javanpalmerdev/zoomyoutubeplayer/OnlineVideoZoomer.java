/*
 * Plays the video at the intent's "video_URL" extra through ExoPlayer onto a SurfaceView inside a
 * vertical and a horizontal scroll view, so zooming enlarges the surface's fixed size and panning
 * scrolls. The zoom seek bar's listener resizes the surface from its progress, and pinch gestures
 * only move that progress. Two Handler loops share state with the touch code: a 1 ms position
 * updater gated by I_AM_NOT_IN_ACTIVITY and a 1 s auto-hide tick counted in autoHideCount. Each
 * opening goes to a serialized recent list, and the video can be appended to named watch-later
 * files. onStop may release the player, so onResume and the play button rebuild it at
 * lastPosition.
 */
package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import quavotro.javanpalmerdev.zoomyoutubeplayer.databinding.ActivityVideoZoomerBinding;

public class OnlineVideoZoomer extends AppCompatActivity implements SurfaceHolder.Callback, View.OnTouchListener {

    public static String filepath;
    /**
     * Directory holding one .ser file per watch-later folder, each a serialized list of eVideo;
     * set in addToWatchLater before the picker opens.
     */
    File WatchLaterPilesDir;
    Handler autoHidehandler;
    TouchableRelativeLayout controlContainer;
    String ctitle;
    String curl;
    View decorView;
    TextView displayView1;
    TextView displayView2;
    SeekBar durationSlider;
    TouchableFrameLayout frameLayout;
    OuterHorizontalScrollView hScrollView;
    SurfaceHolder holder;
    TextView leftDuration;
    private ListView listView;
    ImageView lockButton;
    private InterstitialAd mInterstitialAd;
    TouchableSurfaceView mPreview;
    /**
     * Receives the events from onTouch whenever two or more pointers are down; its MyPinchListener
     * turns the scale factor into zoom-slider progress.
     */
    ScaleGestureDetector mScaleDetector;
    TouchableFrameLayout mainParent;
    PlaybackParameters mediaParams;
    File mostRecentDir;
    /**
     * recent.ser inside MostRecent, the serialized recent list read and rewritten by
     * initializeRecentVideoController.
     */
    File mostRecentSerialFile;
    File newWatchLaterSerialFile;
    Button p_high_btn;
    Button p_low_btn;
    String path;
    ImageButton pauseAndPlay;
    TextView pauseView;
    AlertDialog playBckDialog;
    SimpleExoPlayer player;
    SharedPreferences.Editor preferences;
    TextView rightDuration;
    ScaleGestureDetector scaleGestureDetector;
    /**
     * Display size in pixels; onConfigurationChanged halves screenWidth in landscape, and
     * screenWidth is the base width that zoom progress adds to.
     */
    int screenHeight;
    int screenWidth;
    private File[] serialFiles;
    AppCompatImageView settingBtn;
    Button sp_fast_btn;
    Button sp_slow_btn;
    long startTime;
    ImageView unLockButton;
    TouchableScrollView vScrollView;
    ImageView watchLaterBtn;
    private android.support.v7.app.AlertDialog watchLaterDialog;
    String youtubeURL;
    String youtube_title;
    SeekBar zoomSlider;
    int durationMax = 0;
    /**
     * Start at 1920x1080, so a resize before onVideoSizeChanged reports the real size uses a 16:9
     * ratio. The width > 0 checks guard the division if a size of 0 is reported.
     */
    int height = 1080;
    int width = 1920;
    /**
     * Ticks since the last interaction: autoHideControls adds one per second and hides the
     * controls from 4 on, and resetAutohide sets it back to 0.
     */
    int autoHideCount = 0;
    /**
     * Runs the updateDuration loop; onStop clears all its queued runnables.
     */
    Handler durationhandler = new Handler();
    /**
     * True while paused or stopped; updateDuration stops reposting itself when it sees it, and
     * onResume clears it and posts a new loop.
     */
    boolean I_AM_NOT_IN_ACTIVITY = false;
    /**
     * Set when the interstitial is shown, so onResume restarts the playback that onPause stopped
     * while the ad was in front.
     */
    private boolean pauseByAds = false;
    /**
     * Lock mode: touches only show the unlock button and count toward the triple tap that toggles
     * playback.
     */
    boolean locked = false;
    /**
     * Set at STATE_ENDED; the next play press seeks to 0 before playing.
     */
    private boolean completed = false;
    /**
     * Position saved in onPause and used to rebuild a released player at the same place.
     */
    private long lastPosition = 0;
    /**
     * Lets the ad request run only on the first STATE_READY of this activity instance, even across
     * player rebuilds.
     */
    boolean firstTime = true;
    /**
     * Written by the background thread in initializePlayer and read on the main thread when saving
     * to watch later; null falls back to a drawable.
     */
    Bitmap thumbnailPreview = null;
    /**
     * Index of the first recent entry with the current link, set by hasVideoLink as a side effect.
     */
    int vLinkPos;
    ArrayList<eVideo> recentVideoList;
    /**
     * Speed and pitch change in 0.1 steps within these bounds and take effect when
     * initializePlayer builds PlaybackParameters from them.
     */
    float speed = 1.0f;
    float maxSpeed = 1.5f;
    float minSpeed = 0.5f;
    float pitch = 1.0f;
    float maxPitch = 1.5f;
    float minPitch = 0.5f;
    long max_touchDuration = 300;
    /**
     * Taps counted in lock mode; each tap schedules a reset to 0 after 300 ms, so a toggle needs
     * three taps close together.
     */
    int tap;
    Handler tapHandler;
    /**
     * Only the inserted span is checked, so text already in the field is never checked again.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // Drops an insertion, typed or pasted, that holds any character of this list, such as
            // "/" or ":". Returning null accepts the input unchanged. The filtered text becomes a
            // file name in showNewFolderDialog.
            for (int k = start; source != null && k < end; k++) {
                // The whole insertion is dropped rather than stripped, so pasting "a/b" inserts
                // nothing at all.
                if ("~#^|$%&*!/\\:<>\n".indexOf(source.charAt(k)) >= 0) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Inflates a fresh layout on each call, so the button and label fields always point at the
     * newest dialog's views. Below API 23 it only shows a toast.
     */
    public void showMediaSpeedController() {
        if (Build.VERSION.SDK_INT >= 23) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.diolaog_speed_pitch, null, false);
            this.sp_slow_btn = (Button) dialogView.findViewById(R.id.sp_slow_btn);
            this.sp_fast_btn = (Button) dialogView.findViewById(R.id.sp_faster_btn);
            this.p_low_btn = (Button) dialogView.findViewById(R.id.p_low_btn);
            this.p_high_btn = (Button) dialogView.findViewById(R.id.p_hign_btn);
            this.displayView1 = (TextView) dialogView.findViewById(R.id.displayView1);
            this.displayView2 = (TextView) dialogView.findViewById(R.id.displayView2);
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            // Labels start from the field values, which persist across openings of the dialog.
            this.displayView1.setText(String.valueOf(decimalFormat.format(this.speed)));
            this.displayView2.setText(String.valueOf(decimalFormat.format(this.pitch)));
            this.sp_slow_btn.setOnClickListener(new SlowDownClickListener());
            this.sp_fast_btn.setOnClickListener(new SpeedUpClickListener());
            this.p_low_btn.setOnClickListener(new PitchDownClickListener());
            this.p_high_btn.setOnClickListener(new PitchUpClickListener());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("🔊Speed and Pitch");
            builder.setPositiveButton("Done✓", new DoneClickListener());
            builder.setView(dialogView);
            this.playBckDialog = builder.create();
            this.playBckDialog.show();
            return;
        }
        Toast.makeText(this, "Sorry, Android 6.0 Up", Toast.LENGTH_LONG).show();
    }

    /**
     * Moves the current video to the front of the recent list and rewrites recent.ser. The list is
     * empty from the constructor, so loading appends the saved entries to nothing; onCreate calls
     * this last.
     */
    public void initializeRecentVideoController() {
        this.mostRecentDir = new File(getFilesDir() + File.separator + "MostRecent");
        this.mostRecentDir.mkdirs();
        this.mostRecentSerialFile = new File(this.mostRecentDir.getAbsolutePath() + File.separator + "recent.ser");
        // On first run no file exists and the list ends up holding only the new entry.
        if (this.mostRecentSerialFile.exists()) {
            this.recentVideoList.addAll(convertToObject(this.mostRecentSerialFile));
        }
        // Precondition: the starting intent carries extras; getExtras() is dereferenced directly.
        this.ctitle = getIntent().getExtras().getString("video_title");
        this.curl = getIntent().getExtras().getString("video_url_youtube");
        // hasVideoLink sets vLinkPos as a side effect, so it must run before vLinkPos is read
        // below.
        if (hasVideoLink()) {
            // Already first: replaced in place with a fresh timestamp. Elsewhere: removed and
            // re-added at the front, e.g. a link at index 3 moves to index 0 and entries 0 to 2
            // shift to 1 to 3.
            if (this.vLinkPos == 0) {
                eVideo video = new eVideo();
                video.setVtitle(this.ctitle);
                video.setVlink(this.curl);
                // hh is 12-hour, so the a marker carries AM or PM; Locale.ENGLISH keeps that
                // marker in English.
                video.setDateAndtime(new SimpleDateFormat("yyyy/MM/dd   hh:mm:ss a", Locale.ENGLISH).format(new Date()));
                this.recentVideoList.set(0, video);
            } else {
                this.recentVideoList.remove(this.vLinkPos);
                eVideo video = new eVideo();
                video.setVtitle(this.ctitle);
                video.setVlink(this.curl);
                video.setDateAndtime(new SimpleDateFormat("yyyy/MM/dd   hh:mm:ss a", Locale.ENGLISH).format(new Date()));
                this.recentVideoList.add(0, video);
            }
        } else {
            eVideo video = new eVideo();
            video.setVtitle(this.ctitle);
            video.setVlink(this.curl);
            video.setDateAndtime(new SimpleDateFormat("yyyy/MM/dd   hh:mm:ss a", Locale.ENGLISH).format(new Date()));
            this.recentVideoList.add(0, video);
        }
        // Keeps indices 0 to 100, so at most 101 entries remain; e.g. 103 entries lose indices 102
        // and 101. Removing from the end leaves the earlier indices in place.
        if (this.recentVideoList.size() - 1 > 100) {
            for (int size = this.recentVideoList.size() - 1; size > 100; size--) {
                this.recentVideoList.remove(size);
            }
        }
        // A false return from a failed write is ignored here; the list in memory still holds the
        // update.
        saveSerializeFile(this.recentVideoList, this.mostRecentSerialFile);
    }

    /**
     * Linear scan comparing the link extra with each stored link, stopping at the first match, so
     * with duplicates vLinkPos is the lowest index. An empty list returns false and leaves
     * vLinkPos unchanged.
     */
    private boolean hasVideoLink() {
        String link = getIntent().getExtras().getString("video_url_youtube");
        boolean found = false;
        for (int i = 0; i < this.recentVideoList.size(); i++) {
            if (link.equals(this.recentVideoList.get(i).getVlink())) {
                this.vLinkPos = i;
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Handler() binds to the looper of the constructing thread, the main thread for an activity.
     * recentVideoList must exist before initializeRecentVideoController adds to it.
     */
    public OnlineVideoZoomer() {
        tapHandler = new Handler();
        tap = 0;
        recentVideoList = new ArrayList<>();
        vLinkPos = 0;
    }

    /**
     * Nothing is added to the bundle; the position is kept only in lastPosition while this
     * instance lives.
     */
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * The platform calls this instead of recreating the activity only when the manifest declares
     * the change handled. It rereads the display size and resets the surface to unzoomed; in
     * landscape the base width is half the real width, e.g. 2160 px gives screenWidth 1080 and a
     * 1080 x 607 surface for a 1920x1080 video.
     */
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any other orientation leaves the surface unchanged.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
            this.screenHeight = getActualScreenHeight();
            this.screenWidth = getActualScreenWidth() / 2;
            if (this.width > 0) {
                this.holder.setFixedSize(Math.round(this.screenWidth), (Math.round(this.screenWidth) * this.height) / this.width);
                // setProgress(0) runs ZoomSeekListener only if progress was not already 0; the
                // slider's max, set once in onCreate, is not recomputed here.
                this.zoomSlider.setProgress(0);
            }
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
            this.screenHeight = getActualScreenHeight();
            this.screenWidth = getActualScreenWidth();
            if (this.width > 0) {
                // Portrait uses the full width; e.g. 1080 px gives 1080 x 607 through int division
                // for a 16:9 video.
                this.holder.setFixedSize(Math.round(this.screenWidth), Math.round(this.screenWidth * this.height / this.width));
                this.zoomSlider.setProgress(0);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before the content view is set below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 26) {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26.
            this.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        ActivityVideoZoomerBinding activityVideoZoomerBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_zoomer);
        // The binding hands the vertical scroll view to the horizontal one through its scrollView
        // field.
        activityVideoZoomerBinding.horizontal.scrollView = activityVideoZoomerBinding.vertical;
        this.mPreview = (TouchableSurfaceView) findViewById(R.id.video_view);
        this.holder = this.mPreview.getHolder();
        // Initial surface size, replaced by initializePlayer's size once play() runs below.
        this.holder.setFixedSize(2000, 1000);
        this.holder.addCallback(this);
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.watchLaterBtn = (ImageView) findViewById(R.id.watchLaterBtn);
        this.settingBtn = (AppCompatImageView) findViewById(R.id.settingBtn);
        this.zoomSlider = (SeekBar) findViewById(R.id.zoomSlide);
        this.vScrollView = (TouchableScrollView) findViewById(R.id.vertical);
        this.controlContainer = (TouchableRelativeLayout) findViewById(R.id.controlContainer);
        this.mainParent = (TouchableFrameLayout) findViewById(R.id.mainParent);
        this.hScrollView = (OuterHorizontalScrollView) findViewById(R.id.horizontal);
        this.pauseAndPlay = (ImageButton) findViewById(R.id.pauseAndPlay);
        this.durationSlider = (SeekBar) findViewById(R.id.durationSlider);
        this.leftDuration = (TextView) findViewById(R.id.leftDuration);
        this.rightDuration = (TextView) findViewById(R.id.rightDuration);
        this.pauseView = (TextView) findViewById(R.id.pauseView);
        this.lockButton = (ImageView) findViewById(R.id.lockButton);
        this.unLockButton = (ImageView) findViewById(R.id.unlockButton);
        this.mScaleDetector = new ScaleGestureDetector(this, new MyPinchListener());
        // The same onTouch handles events from all four views.
        this.vScrollView.setOnTouchListener(this);
        this.hScrollView.setOnTouchListener(this);
        this.mPreview.setOnTouchListener(this);
        this.decorView.setOnTouchListener(this);
        // Any vertical scroll hides the control bar and clears the tap count.
        this.vScrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollHideListener());
        this.settingBtn.setOnClickListener(new SettingClickListener());
        this.watchLaterBtn.setOnClickListener(new WatchLaterClickListener());
        this.pauseAndPlay.setOnClickListener(new PauseAndPlayClickListener());
        this.lockButton.setOnClickListener(new LockClickListener());
        this.unLockButton.setOnClickListener(new UnlockClickListener());
        this.autoHidehandler = new Handler();
        // First auto-hide tick after 1 s; it reposts itself every second.
        this.autoHidehandler.postDelayed(new autoHideControls(), 1000);
        // The screen size must be read before play(), which sizes the surface from screenWidth.
        this.screenHeight = getActualScreenHeight();
        this.screenWidth = getActualScreenWidth();
        play();
        // A 1 ms delay starts the updater almost at once.
        this.durationhandler.postDelayed(new updateDuration(), 1);
        // Zoom progress runs from 0 to five screen widths, so the surface can reach six times the
        // base width; e.g. 1080 gives max 5400 and a top width of 6480.
        this.zoomSlider.setMax(Math.round(this.screenWidth * 5));
        this.zoomSlider.setOnSeekBarChangeListener(new ZoomSeekListener());
        this.durationSlider.setOnSeekBarChangeListener(new DurationSeekListener());
        this.scaleGestureDetector = new ScaleGestureDetector(this, new MyOnScaleGestureListener());
        initializeRecentVideoController();
    }

    /**
     * Picks the source class from ExoPlayer's Util.inferContentType: 0 DASH, 1 SmoothStreaming, 2
     * HLS, 3 any other file read with extractors. Manifest loaders use a data source without a
     * bandwidth meter, while segment loaders share one meter.
     */
    private MediaSource buildAppropiateMediaSource(Uri uri, String overrideExtension) {
        String typeHint;
        String userAgent = Util.getUserAgent(this, null);
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        Handler handler = new Handler();
        // initializePlayer passes the whole URL as overrideExtension, so the hint is "." plus the
        // URL and the type follows the URL's ending; e.g. a URL ending in list.m3u8 gives 2, and
        // one ending in a query string gives 3.
        if (!TextUtils.isEmpty(overrideExtension)) {
            typeHint = "." + overrideExtension;
        } else {
            typeHint = uri.getLastPathSegment();
        }
        int contentType = Util.inferContentType(typeHint);
        if (contentType == 0) {
            return new DashMediaSource(uri,
                    new DefaultDataSourceFactory(this, null, new DefaultHttpDataSourceFactory(userAgent, null)),
                    new DefaultDashChunkSource.Factory(new DefaultDataSourceFactory(this, defaultBandwidthMeter,
                            new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter))), handler, null);
        } else if (contentType == 1) {
            return new SsMediaSource(uri,
                    new DefaultDataSourceFactory(this, null, new DefaultHttpDataSourceFactory(userAgent, null)),
                    new DefaultSsChunkSource.Factory(new DefaultDataSourceFactory(this, defaultBandwidthMeter,
                            new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter))), handler, null);
        } else if (contentType == 2) {
            return new HlsMediaSource(uri,
                    new DefaultDataSourceFactory(this, defaultBandwidthMeter, new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter)),
                    handler, null);
        } else if (contentType == 3) {
            return new ExtractorMediaSource(uri,
                    new DefaultDataSourceFactory(this, defaultBandwidthMeter, new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter)),
                    new DefaultExtractorsFactory(), handler, null);
        } else {
            throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    /**
     * Builds a new player on each call without releasing any previous one; callers that replace a
     * player release it first. Reads "video_URL", starts at position 0 with play-when-ready set,
     * and attaches the shared SurfaceHolder.
     */
    private void initializePlayer() {
        // The frame grab runs off the main thread because MediaMetadataRetriever opens the URL; a
        // failure only prints and leaves thumbnailPreview as it was.
        new Thread() {
            public void run() {
                super.run();
                try {
                    thumbnailPreview = OnlineVideoZoomer.retriveVideoFrameFromVideo(getIntent().getStringExtra("video_URL"));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }.start();
        // Allocations come in 64 KiB units and are trimmed on reset.
        DefaultAllocator defaultAllocator = new DefaultAllocator(true, 65536);
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector();
        // Buffer settings in ExoPlayer's order: at least 360000 ms and at most 600000 ms buffered,
        // 2500 ms needed to start and 5000 ms after a rebuffer, no byte target, time thresholds
        // taking priority.
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl(defaultAllocator, 360000, 600000, 2500, 5000, -1, true);
        this.player = ExoPlayerFactory.newSimpleInstance(defaultRenderersFactory, defaultTrackSelector, defaultLoadControl);
        Uri uri = Uri.parse(getIntent().getStringExtra("video_URL"));
        // prepare resets the position but keeps the player state.
        this.player.prepare(buildAppropiateMediaSource(uri, uri.toString()), true, false);
        // Speed and pitch come from the fields, so a rebuild from the speed dialog applies the new
        // values.
        this.mediaParams = new PlaybackParameters(this.speed, this.pitch);
        this.player.setPlaybackParameters(this.mediaParams);
        this.player.setPlayWhenReady(true);
        this.player.seekTo(0);
        this.player.setVideoSurfaceHolder(this.holder);
        // onVideoSizeChanged only stores the size; the surface follows it at the next zoom change,
        // orientation change or rebuild.
        this.player.addVideoListener(new VideoListener() {
            public void onRenderedFirstFrame() {
            }

            public void onVideoSizeChanged(int videoWidth, int videoHeight, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                width = videoWidth;
                height = videoHeight;
            }
        });
        this.pauseView.setVisibility(View.GONE);
        // Runs before the listener can report, so the ratio is the previous video's or the
        // 1920x1080 start; the vertical view is then scrolled down by half of
        // getMaxScrollAmount().
        if (this.width > 0) {
            this.holder.setFixedSize(Math.round(this.screenWidth), Math.round(this.screenWidth * this.height / this.width));
            this.vScrollView.scrollTo(0, Math.round(this.vScrollView.getMaxScrollAmount() / 2));
        }
        this.mPreview.setKeepScreenOn(true);
        // A new buffering dialog per call; the event listener below dismisses and re-shows it.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Buffering...");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(LayoutInflater.from(this).inflate(R.layout.buffer_layout, null, false));
        final android.support.v7.app.AlertDialog buffDialog = builder.create();
        buffDialog.show();
        android.support.v7.app.AlertDialog.Builder errorBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        errorBuilder.setMessage("There was an Error!");
        // Cancelling with back or an outside tap leaves only when the player is not set to play;
        // the Dismiss button always leaves.
        errorBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                if (!player.getPlayWhenReady()) {
                    OnlineVideoZoomer.this.finish();
                }
            }
        });
        errorBuilder.setPositiveButton(getString(R.string.dismiss_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                OnlineVideoZoomer.this.finish();
            }
        });
        final android.support.v7.app.AlertDialog messageDialog = errorBuilder.create();
        Player.EventListener eventListener = new Player.EventListener() {
            public void onLoadingChanged(boolean isLoading) {
            }

            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            public void onPositionDiscontinuity(int reason) {
            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onSeekProcessed() {
            }

            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
            }

            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.i("StateJ", String.valueOf(playbackState));
                // The duration label and slider max are set each time the player becomes ready.
                // Durations show as HH:MM:SS, e.g. 3725000 ms gives 01:02:05. The int cast holds
                // below 2^31 ms, about 24.8 days.
                if (playbackState == Player.STATE_READY) {
                    try {
                        if (buffDialog.isShowing()) {
                            buffDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long duration = player.getDuration();
                    String durationText = String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                    rightDuration.setText(durationText);
                    durationSlider.setMax((int) duration);
                    Log.i("ZoomPlayer", "DismissCalled");
                }
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        // Dismiss then show puts the buffering dialog up whether or not it was
                        // already showing.
                        if (buffDialog.isShowing()) {
                            buffDialog.dismiss();
                        }
                        buffDialog.show();
                        Log.i("ZoomPlayer", "BufferCalled");
                        return;
                    case Player.STATE_READY:
                        try {
                            if (buffDialog.isShowing()) {
                                buffDialog.dismiss();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // firstTime makes this run once per activity instance, so rebuilt players
                        // skip it. When the ad loads it is shown at once and pauseByAds is set, so
                        // onResume resumes playback after the ad closes.
                        if (firstTime) {
                            firstTime = false;
                            mInterstitialAd = new InterstitialAd(OnlineVideoZoomer.this);
                            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();

                                        pauseByAds = true;
                                    }
                                }
                            });
                            return;
                        }
                        return;
                    case Player.STATE_ENDED:
                        // Ending shows the play icon, leaves lock mode and sets completed so the
                        // next play press restarts from 0; controls reappear only if they were
                        // hidden.
                        pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_play);
                        locked = false;
                        completed = true;
                        if (controlContainer.getVisibility() == View.GONE) {
                            controlContainer.setVisibility(View.VISIBLE);
                            unLockButton.setVisibility(View.GONE);
                            View decorView = OnlineVideoZoomer.this.getWindow().getDecorView();
                            if (Build.VERSION.SDK_INT >= 19) {
                                // SYSTEM_UI_FLAG_IMMERSIVE alone clears the hide flags, so the
                                // system bars return with the controls.
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                            }
                            resetAutohide();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                try {
                    // Shows the error dialog once; a further error while it is up does nothing.
                    if (!messageDialog.isShowing()) {
                        messageDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.player.addListener(eventListener);
    }

    /**
     * Restarts the updater, shows the controls and hides the system bars. With pauseByAds set, an
     * existing player resumes, or a released one is rebuilt playing from 0; the block after then
     * sees a player and is skipped.
     */
    public void onResume() {
        super.onResume();
        this.mPreview.requestFocus();
        this.I_AM_NOT_IN_ACTIVITY = false;
        // onPause set I_AM_NOT_IN_ACTIVITY, which ends the running loop at its next run, so a new
        // one is posted here.
        this.durationhandler.postDelayed(new updateDuration(), 1);
        if (this.controlContainer.getVisibility() == View.GONE) {
            this.controlContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            this.controlContainer.setVisibility(View.VISIBLE);
            resetAutohide();
        }
        if (this.pauseByAds) {
            if (this.player != null) {
                this.player.setPlayWhenReady(true);
            } else {
                initializePlayer();
            }
            this.pauseByAds = false;
            this.pauseView.setVisibility(View.GONE);
            this.pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_pause);
        }
        if (this.player == null) {
            // onStop released it (API 24 and up). It is rebuilt paused at the position saved in
            // onPause, so the seek controls have a player before play is pressed.
            initializePlayer();
            this.player.seekTo(this.lastPosition);
            this.player.setPlayWhenReady(false);
        }
        hideSystemUi();
    }

    /**
     * Stops playback and saves the position for a later rebuild; setting I_AM_NOT_IN_ACTIVITY ends
     * the updater loop at its next run.
     */
    public void onPause() {
        super.onPause();
        try {
            this.player.setPlayWhenReady(false);
            this.lastPosition = this.player.getCurrentPosition();
            this.pauseView.setVisibility(View.VISIBLE);
            this.pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_play);
            this.I_AM_NOT_IN_ACTIVITY = true;
            this.durationhandler.removeCallbacks(new updateDuration(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null is what tells onResume and the play button to rebuild the player.
     */
    private void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Starts the 4-tick count again, so while playing the controls stay up for three to four
     * seconds after an interaction.
     */
    public void resetAutohide() {
        this.autoHideCount = 0;
    }

    void play() {
        initializePlayer();
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.performClick();
        // startTime is only recorded here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.startTime = Calendar.getInstance().getTimeInMillis();
        }
        // ACTION_OUTSIDE gets the same handling as ACTION_UP below. getAction() keeps the pointer
        // index bits, so a second finger's down or up never equals ACTION_DOWN, ACTION_UP or
        // ACTION_OUTSIDE.
        if (MotionEvent.ACTION_OUTSIDE == motionEvent.getAction()) {
            // Unlocked, a touch brings back the controls and the system bars. Locked, it shows the
            // unlock button and counts toward a triple tap: releases at 0, 120 and 250 ms reach 3
            // and toggle playback, while a third release at 350 ms counts as 1 because the first
            // tap's reset ran at 300 ms.
            if (!this.locked) {
                if (this.controlContainer.getVisibility() == View.GONE) {
                    this.controlContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                    this.controlContainer.setVisibility(View.VISIBLE);
                    View decorView = getWindow().getDecorView();
                    if (Build.VERSION.SDK_INT >= 19) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                    resetAutohide();
                }
            } else {
                if (this.unLockButton.getVisibility() == View.GONE) {
                    this.unLockButton.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                    this.unLockButton.setVisibility(View.VISIBLE);
                }
                this.tapHandler.postDelayed(new Runnable() {
                    public void run() {
                        OnlineVideoZoomer.this.tap = 0;
                    }
                }, 300);
                this.tap++;
                if (this.tap > 2) {
                    this.tap = 0;
                    // With a null player a triple tap only resets the count.
                    if (this.player == null || !this.player.getPlayWhenReady()) {
                        if (this.player != null) {
                            this.player.setPlayWhenReady(true);
                            this.pauseView.setVisibility(View.GONE);
                            this.pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_pause);
                        }
                    } else {
                        this.player.setPlayWhenReady(false);
                        this.pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_play);
                    }
                }
                resetAutohide();
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!this.locked) {
                if (this.controlContainer.getVisibility() == View.GONE) {
                    this.controlContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                    this.controlContainer.setVisibility(View.VISIBLE);
                    View decorView = getWindow().getDecorView();
                    if (Build.VERSION.SDK_INT >= 19) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                    resetAutohide();
                }
            } else {
                if (this.unLockButton.getVisibility() == View.GONE) {
                    this.unLockButton.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
                    this.unLockButton.setVisibility(View.VISIBLE);
                }
                this.tapHandler.postDelayed(new Runnable() {
                    public void run() {
                        OnlineVideoZoomer.this.tap = 0;
                    }
                }, 300);
                this.tap++;
                if (this.tap > 2) {
                    this.tap = 0;
                    if (this.player == null || !this.player.getPlayWhenReady()) {
                        if (this.player != null) {
                            this.player.setPlayWhenReady(true);
                            this.pauseView.setVisibility(View.GONE);
                            this.pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_pause);
                        }
                    } else {
                        this.player.setPlayWhenReady(false);
                        this.pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_play);
                    }
                }
                resetAutohide();
            }
        }
        // A single finger returns false, so the scroll views still receive the event and can pan
        // the zoomed video. Two or more fingers hide the controls and pause label, go immersive
        // and feed the pinch detector, consuming the event.
        if (motionEvent.getPointerCount() <= 1) {
            return false;
        }
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        this.controlContainer.setVisibility(View.GONE);
        this.pauseView.setVisibility(View.GONE);
        this.mScaleDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Leaves autoHideCount unchanged, so the next tick hides the bar again if the count is already
     * 4 or more.
     */
    public void showControls(View view) {
        this.controlContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Rereads the link and title extras each time and creates the WatchLaterPiles directory if
     * needed before the picker opens.
     */
    public void addToWatchLater() {
        this.youtubeURL = getIntent().getExtras().getString("video_url_youtube");
        this.youtube_title = getIntent().getExtras().getString("video_title");
        this.WatchLaterPilesDir = new File(getFilesDir() + File.separator + "WatchLaterPiles");
        this.WatchLaterPilesDir.mkdirs();
        prepareWatchLaterDialog();
    }

    /**
     * Lists each file in WatchLaterPiles as a folder under a "new folder" header. Choosing one
     * appends the current video unless its link is already there, then rewrites that whole file.
     */
    public void prepareWatchLaterDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.watch_later_dialog, null, false);
        builder.setView(dialogView);
        this.watchLaterDialog = builder.create();
        this.watchLaterDialog.show();
        this.listView = (ListView) dialogView.findViewById(R.id.dialogListView);
        this.serialFiles = this.WatchLaterPilesDir.listFiles();
        // All files come from one directory, so sorting by path orders them by name.
        Arrays.sort(this.serialFiles);
        // The adapter's constructor adds the header to listView, and as an argument it runs before
        // setAdapter.
        this.listView.setAdapter(new PileAdapter(this, this.serialFiles));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the "new folder" header row
                if (position > 0) {
                    // getItemAtPosition accounts for the header row, so a position maps to the file
                    // at index position - 1 of serialFiles.
                    File file = (File) listView.getItemAtPosition(position);
                    ArrayList<eVideo> list = new ArrayList<>();
                    list.addAll(convertToObject(file));
                    eVideo video = new eVideo();
                    video.setVtitle(youtube_title);
                    video.setVlink(youtubeURL);
                    // The duration is whatever the label shows, which is set at each ready state.
                    video.setVduration(rightDuration.getText().toString());
                    SerialBitmap thumb = video.getThumb();
                    // The thumbnail is still null if the frame grab failed or hasn't finished; the
                    // drawable is used then and kept in the field for later saves.
                    if (thumbnailPreview == null) {
                        thumbnailPreview = BitmapFactory.decodeResource(getResources(), R.drawable.zplayer_evideo);
                    }
                    try {
                        thumb.serializeBitmap(thumbnailPreview);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    video.setThumb(thumb);
                    // Duplicates are found by link alone; TextUtils.equals treats two nulls as
                    // equal.
                    Iterator<eVideo> it = list.iterator();
                    boolean alreadyAdded = false;
                    while (true) {
                        if (it.hasNext()) {
                            if (TextUtils.equals(it.next().getVlink(), video.getVlink())) {
                                Toast.makeText(OnlineVideoZoomer.this, "Already Added!", Toast.LENGTH_LONG).show();
                                alreadyAdded = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        list.add(video);
                        // On a failed save the dialog stays open.
                        if (!saveSerializeFile(list, file)) {
                            Toast.makeText(OnlineVideoZoomer.this, "Not Saved!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        watchLaterDialog.dismiss();
                        Toast.makeText(OnlineVideoZoomer.this, "Saved!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Creates a new watch-later file named from the typed text, holding only the current video.
     */
    public void showNewFolderDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.new_folder_dialog_layout, null, false);
        builder.setView(dialogView);
        final android.support.v7.app.AlertDialog watchLaterFolderDialog = builder.create();
        watchLaterFolderDialog.show();
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.favBtn);
        Button saveButton = (Button) dialogView.findViewById(R.id.saveBtn);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);
        final EditText editText = (EditText) dialogView.findViewById(R.id.editField);
        editText.setFilters(new InputFilter[]{this.filter});
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each pair of spaces becomes one in a single pass, so four spaces become two.
                // Names of one character or fewer are refused, e.g. "A" shows Invalid Name.
                String folderName = editText.getText().toString().replace("  ", " ");
                if (folderName.length() > 1) {
                    // The file name is the text plus .ser, e.g. "Music" gives Music.ser; an
                    // existing file is never overwritten.
                    newWatchLaterSerialFile = new File(WatchLaterPilesDir.getAbsolutePath() + File.separator + folderName + ".ser");
                    if (newWatchLaterSerialFile.exists()) {
                        Toast.makeText(OnlineVideoZoomer.this, "Folder Already Exists!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ArrayList<eVideo> list = new ArrayList<>();
                    eVideo video = new eVideo();
                    video.setVtitle(youtube_title);
                    video.setVlink(youtubeURL);
                    video.setVduration(rightDuration.getText().toString());
                    SerialBitmap serialBitmap = video.getThumb();
                    if (thumbnailPreview == null) {
                        thumbnailPreview = BitmapFactory.decodeResource(getResources(), R.drawable.zplayer_evideo);
                    }
                    try {
                        serialBitmap.serializeBitmap(thumbnailPreview);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    list.add(video);
                    if (!saveSerializeFile(list, newWatchLaterSerialFile)) {
                        Toast.makeText(OnlineVideoZoomer.this, "Not Saved!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    watchLaterFolderDialog.dismiss();
                    Toast.makeText(OnlineVideoZoomer.this, "Saved!", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(OnlineVideoZoomer.this, "Invalid Name", Toast.LENGTH_LONG).show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                watchLaterFolderDialog.dismiss();
            }
        });
    }

    /**
     * Opens the path or URL with MediaMetadataRetriever and returns the frame getFrameAtTime()
     * picks when no time is given. The two-argument setDataSource exists from API 14. Any
     * exception becomes a Throwable carrying its message, and finally releases the retriever in
     * every case.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= 14) {
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }
            return mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
    }

    /**
     * Writes the whole list, replacing the file's previous contents. Returns false when it fails.
     */
    public boolean saveSerializeFile(ArrayList<eVideo> arrayList, File file) {
        // Used for recent.ser and for each watch-later file; one writeObject stores the whole
        // list, so eVideo and what it holds must be Serializable.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(arrayList);
            objectOutputStream.close();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Reads back one list written by saveSerializeFile. Any failure, such as a missing file or
     * content of another class, is logged and yields an empty list, so callers treat a broken file
     * as empty and a later save overwrites it.
     */
    public ArrayList<eVideo> convertToObject(File file) {
        ArrayList list = new ArrayList<>();
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            list.addAll((ArrayList) objectInputStream.readObject());
            objectInputStream.close();
        } catch (Exception e) {
            Log.i("testAAA_OVZoomer", e.toString());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * From API 19 getRealSize gives the full display including the system bar areas; below that
     * getSize gives the area available to apps. The value follows the current rotation.
     */
    public int getActualScreenWidth() {
        Display defaultDisplay = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        return point.x;
    }

    /**
     * Same lookup as getActualScreenWidth, returning the height.
     */
    public int getActualScreenHeight() {
        Display defaultDisplay = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 19) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        return point.y;
    }

    /**
     * Seeks 30000 ms back, e.g. from 45000 to 15000.
     */
    public void rewind(View view) {
        this.player.seekTo(this.player.getCurrentPosition() - 30000);
        resetAutohide();
    }

    /**
     * Seeks 30000 ms forward, e.g. from 45000 to 75000.
     */
    public void fastForward(View view) {
        this.player.seekTo(this.player.getCurrentPosition() + 30000);
        resetAutohide();
    }

    /**
     * Clears both handlers' queues, which stops the auto-hide tick and the updater. On API 24 and
     * up the player is released here; on 23 and below it is kept.
     */
    protected void onStop() {
        super.onStop();
        this.I_AM_NOT_IN_ACTIVITY = true;
        this.durationhandler.removeCallbacksAndMessages(null);
        this.autoHidehandler.removeCallbacksAndMessages(null);
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    protected void onRestart() {
        super.onRestart();
        // onStop removed the auto-hide tick.
        this.autoHidehandler.postDelayed(new autoHideControls(), 1000);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint({"InlinedApi"})
    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * The player gets the holder through setVideoSurfaceHolder, so these surface events need no
     * handling here.
     */
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int surfaceWidth, int surfaceHeight) {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    class SlowDownClickListener implements View.OnClickListener {
        @RequiresApi(api = 23)
        public void onClick(View view) {
            // Speed moves in steps of 0.1, checked against the bounds before each step. The label
            // uses "#.#", so 1.0 shows "1" and 1.1 shows "1.1". The player is stopped with a
            // reset and released, rebuilt through initializePlayer so the new speed applies, then
            // sent back to the saved position.
            if (speed > minSpeed) {
                speed -= 0.1f;
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                displayView1.setText(String.valueOf(decimalFormat.format(speed)));
                displayView2.setText(String.valueOf(decimalFormat.format(pitch)));
                // Read before stop(true) and release discard the old player's state.
                long currentPosition = player.getCurrentPosition();
                player.stop(true);
                player.release();
                // This also shows a new buffering dialog and starts another frame grab.
                initializePlayer();
                // Overrides the seek to 0 done inside initializePlayer.
                player.seekTo(currentPosition);
            }
        }
    }

    /**
     * Mirror of the slow-down step, raising speed by 0.1 while below maxSpeed; from 1.0, five
     * presses reach about 1.5.
     */
    class SpeedUpClickListener implements View.OnClickListener {
        @TargetApi(23)
        public void onClick(View view) {
            if (speed < maxSpeed) {
                speed += 0.1f;
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                displayView1.setText(String.valueOf(decimalFormat.format(speed)));
                displayView2.setText(String.valueOf(decimalFormat.format(pitch)));
                long currentPosition = player.getCurrentPosition();
                player.stop(true);
                player.release();
                initializePlayer();
                player.seekTo(currentPosition);
            }
        }
    }

    /**
     * Lowers pitch by 0.1 while above minPitch, with the same rebuild at the saved position.
     */
    class PitchDownClickListener implements View.OnClickListener {
        @RequiresApi(api = 23)
        public void onClick(View view) {
            if (pitch > minPitch) {
                pitch -= 0.1f;
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                displayView1.setText(String.valueOf(decimalFormat.format(speed)));
                displayView2.setText(String.valueOf(decimalFormat.format(pitch)));
                long currentPosition = player.getCurrentPosition();
                player.stop(true);
                player.release();
                initializePlayer();
                player.seekTo(currentPosition);
            }
        }
    }

    /**
     * Raises pitch by 0.1 while below maxPitch, with the same rebuild at the saved position.
     */
    class PitchUpClickListener implements View.OnClickListener {
        @TargetApi(23)
        public void onClick(View view) {
            if (pitch < maxPitch) {
                pitch += 0.1f;
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                displayView1.setText(String.valueOf(decimalFormat.format(speed)));
                displayView2.setText(String.valueOf(decimalFormat.format(pitch)));
                long currentPosition = player.getCurrentPosition();
                player.stop(true);
                player.release();
                initializePlayer();
                player.seekTo(currentPosition);
            }
        }
    }

    class DoneClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialogInterface, int which) {
            playBckDialog.dismiss();
        }
    }

    /**
     * Runs on each scroll change of the vertical view, hiding the control bar without animation
     * and ending any tap count in progress.
     */
    class ScrollHideListener implements ViewTreeObserver.OnScrollChangedListener {
        public void onScrollChanged() {
            tap = 0;
            controlContainer.setVisibility(View.GONE);
        }
    }

    class SettingClickListener implements View.OnClickListener {
        public void onClick(View view) {
            showMediaSpeedController();
        }
    }

    class WatchLaterClickListener implements View.OnClickListener {
        public void onClick(View view) {
            addToWatchLater();
        }
    }

    class PauseAndPlayClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // player is null after onStop released it on API 24 and up. It is rebuilt, sent to
            // the position saved in onPause and left paused, so the toggle below starts it.
            if (player == null) {
                initializePlayer();
                player.seekTo(lastPosition);
                player.setPlayWhenReady(false);
            }
            // Three cases: playing pauses and shows the pause label, a finished video restarts
            // from 0, and otherwise playback resumes where it is.
            if (player.getPlayWhenReady()) {
                pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_play);
                player.setPlayWhenReady(false);
                pauseView.setVisibility(View.VISIBLE);
            } else if (completed) {
                player.seekTo(0);
                player.setPlayWhenReady(true);
                pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_pause);
                pauseView.setVisibility(View.GONE);
                completed = false;
            } else {
                pauseAndPlay.setBackgroundResource(android.R.drawable.ic_media_pause);
                player.setPlayWhenReady(true);
                pauseView.setVisibility(View.GONE);
            }
            // Same effect as resetAutohide.
            autoHideCount = 0;
        }
    }

    /**
     * Enters lock mode: the controls fade out, the unlock button fades in, and later touches take
     * the locked branch of onTouch.
     */
    class LockClickListener implements View.OnClickListener {
        public void onClick(View view) {
            locked = true;
            Toast toast = new Toast(OnlineVideoZoomer.this);
            toast.setView(LayoutInflater.from(OnlineVideoZoomer.this).inflate(R.layout.lock_message, null, false));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            if (controlContainer.getVisibility() == View.VISIBLE) {
                controlContainer.startAnimation(AnimationUtils.loadAnimation(OnlineVideoZoomer.this, android.R.anim.fade_out));
                controlContainer.setVisibility(View.GONE);
            }
            if (unLockButton.getVisibility() == View.GONE) {
                unLockButton.startAnimation(AnimationUtils.loadAnimation(OnlineVideoZoomer.this, android.R.anim.fade_in));
                unLockButton.setVisibility(View.VISIBLE);
            }
            View decorView = OnlineVideoZoomer.this.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= 19) {
                // The bars stay hidden, and a swipe shows them only briefly.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            resetAutohide();
        }
    }

    /**
     * Leaves lock mode; the controls and bars return only if the control bar was hidden, and only
     * then is the unlock button hidden.
     */
    class UnlockClickListener implements View.OnClickListener {
        public void onClick(View view) {
            locked = false;
            if (controlContainer.getVisibility() == View.GONE) {
                controlContainer.setVisibility(View.VISIBLE);
                unLockButton.setVisibility(View.GONE);
                View decorView = getWindow().getDecorView();
                if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                }
                resetAutohide();
            }
        }
    }

    /**
     * Maps progress to the surface size: width is screenWidth plus progress and height keeps the
     * video ratio, e.g. screenWidth 1080, progress 540 and a 1920x1080 video give 1620 x 911.
     */
    class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        ZoomSeekListener() {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touching the zoom bar keeps the controls shown.
            controlContainer.setVisibility(View.VISIBLE);
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (width > 0) {
                holder.setFixedSize(Math.round(screenWidth + progress), Math.round((screenWidth + progress) * height / width));
            }
            resetAutohide();
            // getScrollBarSize needs API 16; at zero zoom the vertical view goes to half of
            // getMaxScrollAmount() less the scroll bar size.
            if (progress == 0 && Build.VERSION.SDK_INT >= 16) {
                vScrollView.scrollTo(0, Math.round(vScrollView.getMaxScrollAmount() / 2 - vScrollView.getScrollBarSize()));
            }
        }
    }

    /**
     * touched is true only while the user drags, so progress set by updateDuration never seeks.
     * The max is the duration in ms, so progress is a position in ms passed straight to seekTo.
     */
    class DurationSeekListener implements SeekBar.OnSeekBarChangeListener {
        boolean touched = false;

        public void onStartTrackingTouch(SeekBar seekBar) {
            this.touched = true;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            this.touched = false;
        }

        DurationSeekListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (this.touched) {
                player.seekTo(progress);
                resetAutohide();
            }
        }
    }


    /**
     * Adds one to zoom progress on each scale event, whatever the direction; its detector is built
     * in onCreate.
     */
    public class MyOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            zoomSlider.setProgress(zoomSlider.getProgress() + 1);
            return true;
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    /**
     * Spreading adds scaleFactor x 30 to zoom progress and pinching in subtracts scaleFactor x 30;
     * e.g. progress 100 with 1.05 gives (int) 131.5 = 131, and with 0.95 gives (int) 71.5 = 71.
     * The seek bar clamps the result to its range.
     */
    class MyPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        MyPinchListener() {
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            Log.i("ZoomFactor", String.valueOf(scaleFactor));
            try {
                if (scaleFactor > 1.0f) {
                    zoomSlider.setProgress((int) (zoomSlider.getProgress() + scaleFactor * 30.0f));
                } else {
                    zoomSlider.setProgress((int) (zoomSlider.getProgress() - scaleFactor * 30.0f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }
    }

    /**
     * Shows each watch-later file by name without .ser, e.g. Music.ser as Music. Its constructor
     * adds the "new folder" header to listView, so listView must already be set.
     */
    class PileAdapter extends ArrayAdapter {
        File[] piles;
        Context ctx;

        public PileAdapter(Context ctx, File[] piles) {
            super(ctx, R.layout.watch_later_folder_row, piles);
            this.piles = piles;
            this.ctx = ctx;
            View header = LayoutInflater.from(OnlineVideoZoomer.this).inflate(R.layout.watch_later_new_folder, null, false);
            OnlineVideoZoomer.this.listView.addHeaderView(header);
            ((Button) header.findViewById(R.id.newFolderBtn)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OnlineVideoZoomer.this.watchLaterDialog.dismiss();
                    OnlineVideoZoomer.this.showNewFolderDialog();
                }
            });
        }

        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A fresh row is inflated on each call rather than reusing convertView.
            View row = ((LayoutInflater) OnlineVideoZoomer.this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.watch_later_folder_row, null, false);
            ((TextView) row.findViewById(R.id.picker_textView)).setText(this.piles[position].getName().replace(".ser", ""));
            return row;
        }
    }

    /**
     * Ticks every 1000 ms from onCreate and onRestart until onStop clears the handler. From the
     * fourth tick after a reset, while the player is set to play, it fades out the unlock button
     * and controls and hides the bars; the count keeps rising, so this repeats each second until
     * an interaction resets it, and paused playback keeps the controls up.
     */
    class autoHideControls implements Runnable {
        autoHideControls() {
        }

        public void run() {
            autoHideCount++;
            if (autoHideCount >= 4) {

                try {
                    if (player.getPlayWhenReady() && player != null) {
                        if (unLockButton.getVisibility() == View.VISIBLE) {
                            unLockButton.startAnimation(AnimationUtils.loadAnimation(OnlineVideoZoomer.this, android.R.anim.fade_out));
                            unLockButton.setVisibility(View.GONE);
                        }
                        if (controlContainer.getVisibility() == View.VISIBLE) {
                            controlContainer.startAnimation(AnimationUtils.loadAnimation(OnlineVideoZoomer.this, android.R.anim.fade_out));
                            controlContainer.setVisibility(View.GONE);
                        }
                        View decorView = getWindow().getDecorView();
                        if (Build.VERSION.SDK_INT >= 19) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reposted even when hiding throws, so the tick keeps running.
            autoHidehandler.postDelayed(this, 1000);
        }
    }

    /**
     * Updates the slider and the left label only while playing, e.g. 65000 ms shows 00:01:05.
     */
    class updateDuration implements Runnable {
        updateDuration() {
        }

        public void run() {
            if (!I_AM_NOT_IN_ACTIVITY) {
                if (player != null) {

                    try {
                        if (player.getPlayWhenReady()) {
                            durationSlider.setProgress((int) player.getCurrentPosition());
                            long currentPosition = player.getCurrentPosition();
                            String positionText = String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(currentPosition), TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentPosition)), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
                            leftDuration.setText(positionText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Not reposted once I_AM_NOT_IN_ACTIVITY is set, which is how onPause ends the
                // loop.
                durationhandler.postDelayed(this, 1);
            }
        }
    }
}
