/*
 * Drives OnlineVideoZoomer through Robolectric's activity controller, so each test reaches the
 * player only through its Intent extras, its views, its lifecycle and the files it writes. The
 * helpers share the controller and activity fields, so start must run before any other helper, and
 * each later start replaces both. Time moves only when idle advances the main looper, and
 * buffering, the position labels, auto-hide and the ad request all wait on it. Dialogs are read
 * through the latest one ShadowDialog saw, and saved lists are read back with the activity's own
 * convertToObject.
 */
package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts OnlineVideoZoomer as its host does, with an Intent and Robolectric's MediaPlayer told
 * the media's length (90 s), and acts on its screen as a user would. One test for each thing the
 * player does, then the rules that those rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineVideoZoomerTest {

    /**
     * Each start registers a MediaInfo for whatever URL it is given; the error test builds its
     * Intent without start, so its URL has none.
     */
    private static final String URL = "http://media.test/video.mp4";
    /**
     * The page link that the history and the folders store, and what the saved lists are compared
     * with.
     */
    private static final String LINK = "https://page.test/watch?v=1";

    /**
     * Kept so that tests can step the lifecycle (pause, stop, restart, configuration change) of
     * the activity they started.
     */
    private ActivityController<OnlineVideoZoomer> controller;
    private OnlineVideoZoomer activity;
    /** How long Robolectric's MediaPlayer takes to prepare the media. */
    private int prepareMs = 0;

    /**
     * Registers the media before setup, so it is there when the lifecycle calls run; a second call
     * leaves the earlier activity alive and only drops the references to it.
     */
    private void start(String url, String link) {
        // 90000 ms is what the duration label shows as 00:01:30 and what the seek slider takes as
        // its maximum.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, prepareMs));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineVideoZoomer.class)
                .putExtra("video_URL", url).putExtra("video_title", "A video").putExtra("video_url_youtube", link);
        // setup runs create, start, post-create, resume and visible in one call.
        controller = Robolectric.buildActivity(OnlineVideoZoomer.class, intent).setup();
        activity = controller.get();
    }

    /**
     * With prepareMs left at 0, the 10 ms of idle is enough for preparation to finish and playback
     * to begin.
     */
    private void startAndPlay() {
        start(URL, LINK);
        idle(10);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then, delayed ones
     * included.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so GONE and INVISIBLE both read as hidden.
     */
    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The 10 ms idle runs any work that the click posted before the test looks at the screen.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    /**
     * Down and up 50 ms apart at one point, sent through the activity so they pass down the whole
     * view tree as a finger's would; without a move, no scroll happens.
     */
    private void tap() {
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 160, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 160, 100, 0));
    }

    /**
     * Returns the last dialog shown even once it is dismissed, which is why the tests check
     * isShowing rather than null.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * For example, "Music" gives WatchLaterPiles/Music.ser under the app's files directory.
     */
    private File folder(String name) {
        return new File(activity.getFilesDir(), "WatchLaterPiles/" + name + ".ser");
    }

    /**
     * Reads with the activity's own reader, so the test checks the file in the form the activity
     * itself loads.
     */
    private List<String> links(File file) {
        List<String> links = new ArrayList<>();
        for (eVideo video : activity.convertToObject(file)) {
            links.add(video.getVlink());
        }
        return links;
    }

    /**
     * The list lives in the watch-later dialog, so it has to be read after the click and its idle.
     */
    private ListView openWatchLater() {
        click(R.id.watchLaterBtn);
        return (ListView) dialog().findViewById(R.id.dialogListView);
    }

    /** Opens the new-folder dialog from the watch-later dialog's first row and types the name. */
    private Dialog newFolder(String typed) {
        // The new-folder button sits in the list's first row, so it is found through the list
        // view.
        openWatchLater().findViewById(R.id.newFolderBtn).performClick();
        idle(10);
        Dialog dialog = dialog();
        EditText field = (EditText) dialog.findViewById(R.id.editField);
        // Added one character per edit, as typing would make them, so the refused characters in
        // the name test go through the same path.
        for (char c : typed.toCharArray()) {
            field.append(String.valueOf(c));
        }
        // The dialog is returned even when it stays open, so the refusal tests can check that it
        // is still showing.
        dialog.findViewById(R.id.saveBtn).performClick();
        return dialog;
    }

    /** Picks a folder of the watch-later dialog, the rows after the new-folder row. */
    private void pickFolder(int row) {
        ListView list = openWatchLater();
        // Row 0 is the new-folder row, so row 1 is the first folder.
        shadowOf(list).performItemClick(row);
    }

    /**
     * Reads a private field of the activity by reflection, since the ad state has no accessor.
     */
    private Object field(String name) throws Exception {
        Field field = OnlineVideoZoomer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void playsTheUrlAndShowsItsDurationAndPosition() {
        // A 500 ms preparation keeps the buffering dialog up until the clock passes it.
        prepareMs = 500;
        start(URL, LINK);
        assertTrue(dialog().isShowing());
        assertEquals("Buffering...", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        idle(500);
        assertFalse(dialog().isShowing());
        // 90000 ms is 90 s, that is 0 h 1 min 30 s, so the label reads 00:01:30.
        assertEquals("00:01:30", text(R.id.rightDuration));
        assertEquals(90000, activity.durationSlider.getMax());
        // 2.5 s later the label shows whole seconds, 00:00:02, while the slider's progress is
        // checked only from below.
        idle(2500);
        assertEquals("00:00:02", text(R.id.leftDuration));
        assertTrue(activity.durationSlider.getProgress() >= 2500);
    }

    // The source type follows the URL's ending.
    @Test
    public void picksTheSourceTypeByTheUrlsEnding() throws Exception {
        startAndPlay();
        // The method is private, so it is called by reflection with both the Uri and its string
        // form.
        Method build = OnlineVideoZoomer.class.getDeclaredMethod("buildAppropiateMediaSource", Uri.class, String.class);
        build.setAccessible(true);
        // The two arrays pair by index: .mpd gives DASH, .ism/Manifest gives SmoothStreaming,
        // .m3u8 gives HLS, and an ending like .webm falls through to the extractor source.
        String[] urls = {"http://m.test/a.mpd", "http://m.test/a.ism/Manifest", "http://m.test/a.m3u8", "http://m.test/a.webm"};
        Class<?>[] types = {DashMediaSource.class, SsMediaSource.class, HlsMediaSource.class, ExtractorMediaSource.class};
        for (int i = 0; i < urls.length; i++) {
            Uri uri = Uri.parse(urls[i]);
            // The URL is the failure message, so a wrong pick names the URL it came from.
            assertSame(urls[i], types[i], build.invoke(activity, uri, uri.toString()).getClass());
        }
    }

    @Test
    public void savesTheVideoFirstInTheRecentHistory() {
        startAndPlay();
        // After a single play, the history holds just this page link.
        assertEquals(Collections.singletonList(LINK), links(new File(activity.getFilesDir(), "MostRecent/recent.ser")));
    }

    // One entry per link, latest first, 101 entries at most.
    @Test
    public void historyMovesASeenLinkToTheFrontAndKeeps101() {
        startAndPlay();
        File recent = new File(activity.getFilesDir(), "MostRecent/recent.ser");
        ArrayList<eVideo> list = new ArrayList<>();
        // 105 entries, old0 to old104, four more than the limit, so the cut shows.
        for (int i = 0; i < 105; i++) {
            eVideo video = new eVideo();
            video.setVlink("https://page.test/watch?v=old" + i);
            list.add(video);
        }
        // Written after the first start, so the second start reads these 105 entries and not the
        // first start's single one.
        activity.saveSerializeFile(list, recent);
        // Trace: old50 is taken out of the 105 and put first, giving old50, old0…old49,
        // old51…old104; cut to 101 this ends at old100, with old0 second and old50 once.
        start(URL, "https://page.test/watch?v=old50");
        List<String> links = links(recent);
        assertEquals(101, links.size());
        assertEquals("https://page.test/watch?v=old50", links.get(0));
        assertEquals("https://page.test/watch?v=old0", links.get(1));
        assertEquals(1, Collections.frequency(links, "https://page.test/watch?v=old50"));
        // Opening the same link again, when it is already first, leaves the list as it was.
        start(URL, "https://page.test/watch?v=old50");
        assertEquals(links, links(recent));
    }

    @Test
    public void playPauseTogglesAndRestartsAfterTheEnd() {
        startAndPlay();
        // Pausing shows the pause view, and the position does not move over 2 s.
        click(R.id.pauseAndPlay);
        assertTrue(shown(R.id.pauseView));
        long position = activity.player.getCurrentPosition();
        idle(2000);
        assertEquals(position, activity.player.getCurrentPosition());
        click(R.id.pauseAndPlay);
        assertFalse(shown(R.id.pauseView));
        idle(2000);
        // Two seconds of play move the position by 2000 ms, within 50 ms.
        assertEquals(position + 2000, activity.player.getCurrentPosition(), 50);
        // 90 s of idle runs past the end of the media, so pressing play starts again from 0 and
        // reaches about 1000 ms a second later.
        idle(90000);
        click(R.id.pauseAndPlay);
        idle(1000);
        assertEquals(1000, activity.player.getCurrentPosition(), 50);
    }

    // A rebuilt player returns to the position of the old one.
    @Test
    public void rebuildsThePlayerAtTheSamePosition() {
        startAndPlay();
        idle(5000);
        // The settings dialog is opened first, since its speed button is what builds the new
        // player here.
        click(R.id.settingBtn);
        SimpleExoPlayer before = activity.player;
        long position = before.getCurrentPosition();
        // The holder's callback count is taken before the rebuild, to be compared with the count
        // after it.
        int callbacks = shadowOf(activity.mPreview).getFakeSurfaceHolder().getCallbacks().size();
        dialog().findViewById(R.id.sp_faster_btn).performClick();
        idle(10);
        assertNotSame(before, activity.player);
        assertEquals(position, activity.player.getCurrentPosition(), 50);
        // The old player is released, and with it its hold on the surface.
        assertEquals(callbacks, shadowOf(activity.mPreview).getFakeSurfaceHolder().getCallbacks().size());
        // The position is read at pause, because after stop the player field is null.
        idle(1000);
        controller.pause();
        position = activity.player.getCurrentPosition();
        controller.stop();
        assertEquals(null, activity.player);
        // restart and resume build a player again, and it returns to the position read at pause.
        controller.restart().resume();
        idle(10);
        assertEquals(position, activity.player.getCurrentPosition(), 50);
        // After the rebuild, fast-forward still steps by 30 s from the kept position.
        click(R.id.fastForwardBtn);
        assertEquals(position + 30000, activity.player.getCurrentPosition(), 50);
        click(R.id.pauseAndPlay);
        assertTrue(activity.player.getPlayWhenReady());
        assertFalse(shown(R.id.pauseView));
    }

    @Test
    public void seeksByDraggingAndByThe30SecondButtons() {
        startAndPlay();
        View slider = activity.durationSlider;
        // The touch goes to the slider's centre in window coordinates: half of 90 s is 45 s, with
        // 1 s allowed for the slider's padding.
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float y = at[1] + slider.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + slider.getWidth() / 2f, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0] + slider.getWidth() / 2f, y, 0));
        idle(10);
        long position = activity.player.getCurrentPosition();
        assertEquals(45000, position, 1000);
        click(R.id.fastForwardBtn);
        assertEquals(position + 30000, activity.player.getCurrentPosition(), 50);
        // Forward once then back twice: position + 30000 − 60000 = position − 30000, about 15 s.
        click(R.id.rewindBtn);
        click(R.id.rewindBtn);
        assertEquals(position - 30000, activity.player.getCurrentPosition(), 50);
    }

    @Test
    public void zoomsBySliderAndPinchAndResetsOnRotation() {
        startAndPlay();
        final int[] size = new int[2];
        // The holder is replaced by one that records setFixedSize, so the size the zoom asks for
        // can be read.
        activity.holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public void setFixedSize(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        };
        int screenWidth = activity.screenWidth;
        activity.zoomSlider.setProgress(activity.zoomSlider.getMax());
        // Full zoom is 6 screen widths with the height kept at 1080/1920 of it; for a 480 px
        // screen, 2880 by 1620.
        assertEquals(6 * screenWidth, size[0]);
        assertEquals(6 * screenWidth * 1080 / 1920, size[1]);
        // The zoom goes back to 0 first, so the pinch below starts from the unzoomed size.
        activity.zoomSlider.setProgress(0);
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        long time = SystemClock.uptimeMillis();
        // First finger at x 50; the second goes down at 250 and moves to 280, 320 and 360, so the
        // spread grows from 200 to 310 px.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 100, 0));
        float[] spread = {250, 280, 320, 360};
        for (int i = 0; i < spread.length; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 50;
            at[1].x = spread[i];
            at[0].y = at[1].y = 100;
            // The pointer index 1 is shifted into the action bits, so the down is the second
            // finger's.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // Each event carries both pointers, 10 ms after the previous one.
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i + 10, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        int zoom = activity.zoomSlider.getProgress();
        assertTrue(zoom > 0);
        // The surface width is the screen width plus the slider's progress, so the pinch sets the
        // progress in pixels.
        assertEquals(screenWidth + zoom, size[0]);
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        // A change to landscape puts the zoom back to 0.
        controller.configurationChange(landscape);
        assertEquals(0, activity.zoomSlider.getProgress());
        // The reset width is half the actual screen width, not the width saved at start.
        assertEquals(activity.getActualScreenWidth() / 2, size[0]);
    }

    @Test
    public void controlsShowOnTapHideAfterFourSecondsOrAScrollAndReturnOnResume() {
        startAndPlay();
        // At 3 s the controls are still up and by 5 s they are gone, so the auto-hide falls
        // between the two.
        idle(3000);
        assertTrue(shown(R.id.controlContainer));
        idle(2000);
        assertFalse(shown(R.id.controlContainer));
        tap();
        assertTrue(shown(R.id.controlContainer));
        // A drag scrolls the video, and Android tells the scroll listeners on the next frame it
        // draws; Robolectric draws none, so that call is made here.
        ReflectionHelpers.callInstanceMethod(activity.hScrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertFalse(shown(R.id.controlContainer));
        // A pause and resume brings the controls back and sets the window's system UI flags again.
        controller.pause().resume();
        assertTrue(shown(R.id.controlContainer));
        assertEquals(4102, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Stopped, the auto-hide tick stops; it starts again on the way back.
        controller.pause().stop();
        // autoHideCount is the tick counter, and it stays the same over 5 s while the activity is
        // stopped.
        int ticks = activity.autoHideCount;
        idle(5000);
        assertEquals(ticks, activity.autoHideCount);
        controller.restart().resume();
        // After the restart, the controls hide again within 5 s of the click, which shows the tick
        // has started once more.
        click(R.id.pauseAndPlay);
        idle(5000);
        assertFalse(shown(R.id.controlContainer));
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        startAndPlay();
        // Locking shows a toast that mentions "locked", hides the controls and shows only the
        // unlock button.
        click(R.id.lockButton);
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("locked"));
        assertFalse(shown(R.id.controlContainer));
        assertTrue(shown(R.id.unlockButton));
        // The unlock button hides on its own too, and a tap brings back only it, not the controls.
        idle(5000);
        assertFalse(shown(R.id.unlockButton));
        tap();
        assertTrue(shown(R.id.unlockButton));
        assertFalse(shown(R.id.controlContainer));
        // Unlocking brings the controls back and hides the unlock button.
        click(R.id.unlockButton);
        assertTrue(shown(R.id.controlContainer));
        assertFalse(shown(R.id.unlockButton));
    }

    // While locked, three taps within 300 ms toggle playback; slower ones do not.
    @Test
    public void threeQuickTapsTogglePlaybackWhileLocked() {
        startAndPlay();
        click(R.id.lockButton);
        // Taps 200 ms apart are too slow, so playback keeps going.
        for (int i = 0; i < 3; i++) {
            tap();
            idle(200);
        }
        assertTrue(activity.player.getPlayWhenReady());
        // 500 ms of idle keeps the earlier taps out of the next count; taps with no idle between
        // them share one clock time, so each three fall within 300 ms.
        idle(500);
        tap();
        tap();
        tap();
        assertFalse(activity.player.getPlayWhenReady());
        // A second quick three toggles playback back on and hides the pause view again.
        tap();
        tap();
        tap();
        assertTrue(activity.player.getPlayWhenReady());
        assertFalse(shown(R.id.pauseView));
    }

    @Test
    public void speedAndPitchDialogStepsBothValues() {
        startAndPlay();
        click(R.id.settingBtn);
        android.app.AlertDialog dialog = (android.app.AlertDialog) dialog();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.displayView1)).getText().toString());
        dialog.findViewById(R.id.sp_faster_btn).performClick();
        dialog.findViewById(R.id.p_low_btn).performClick();
        assertEquals("1.1", ((TextView) dialog.findViewById(R.id.displayView1)).getText().toString());
        assertEquals("0.9", ((TextView) dialog.findViewById(R.id.displayView2)).getText().toString());
        // The dialog's positive button closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(dialog.isShowing());
    }

    // Steps of 0.1 that stop at 0.5 and 1.5.
    @Test
    public void speedAndPitchStopAtTheirBounds() {
        startAndPlay();
        click(R.id.settingBtn);
        Dialog dialog = dialog();
        // Seven steps from 1 would reach 0.3 for speed and 1.7 for pitch; the values stop at 0.5
        // and 1.5.
        for (int i = 0; i < 7; i++) {
            dialog.findViewById(R.id.sp_slow_btn).performClick();
            dialog.findViewById(R.id.p_hign_btn).performClick();
        }
        assertEquals("0.5", ((TextView) dialog.findViewById(R.id.displayView1)).getText().toString());
        assertEquals("1.5", ((TextView) dialog.findViewById(R.id.displayView2)).getText().toString());
        // From 0.5 to 1.5 takes ten steps, so the two extra ones show the upper and lower stops.
        for (int i = 0; i < 12; i++) {
            dialog.findViewById(R.id.sp_faster_btn).performClick();
            dialog.findViewById(R.id.p_low_btn).performClick();
        }
        assertEquals("1.5", ((TextView) dialog.findViewById(R.id.displayView1)).getText().toString());
        assertEquals("0.5", ((TextView) dialog.findViewById(R.id.displayView2)).getText().toString());
    }

    @Test
    public void watchLaterAppendsTheVideoToAPickedFolder() {
        startAndPlay();
        // The parent directory is made first, so the two empty folder files can be written into
        // it.
        folder("Music").getParentFile().mkdirs();
        activity.saveSerializeFile(new ArrayList<eVideo>(), folder("Music"));
        activity.saveSerializeFile(new ArrayList<eVideo>(), folder("Anime"));
        ListView list = openWatchLater();
        // Three rows, the new-folder row plus two folders, with Music at row 2.
        assertEquals(3, list.getCount());
        // The row's label is read from the view the adapter builds, rather than from the list's
        // laid-out children.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Music", ((TextView) row.findViewById(R.id.picker_textView)).getText().toString());
        // Picking a folder adds the video, shows "Saved!" and closes the dialog.
        shadowOf(list).performItemClick(2);
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertEquals(Collections.singletonList(LINK), links(folder("Music")));
    }

    @Test
    public void newFolderIsCreatedHoldingTheVideo() {
        startAndPlay();
        // A new folder starts out holding the current video.
        Dialog dialog = newFolder("Mine");
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList(LINK), links(folder("Mine")));
        // Cancel in the new-folder dialog closes it without a toast.
        openWatchLater().findViewById(R.id.newFolderBtn).performClick();
        idle(10);
        dialog = dialog();
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    // Refused characters, short and existing names, a link already in the folder.
    @Test
    public void folderNamesAndDuplicateLinksAreRefused() {
        startAndPlay();
        // The slash, colon and newline are dropped, so "a/b:\n" is saved as ab.
        newFolder("a/b:\n");
        assertTrue(folder("ab").exists());
        // A single letter is refused as "Invalid Name" and the dialog stays open for another try.
        Dialog dialog = newFolder("x");
        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A name that is already a folder is refused, and the dialog stays open.
        dialog = newFolder("ab");
        assertEquals("Folder Already Exists!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Row 1 is ab, which already holds LINK, so it is refused and the file keeps its one
        // entry.
        pickFolder(1);
        assertEquals("Already Added!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        assertEquals(Collections.singletonList(LINK), links(folder("ab")));
    }

    @Test
    public void savesAFrameOfTheVideoOrThePlaceholder() throws Exception {
        startAndPlay();
        // No frame is registered for URL, so what is saved is the 96-pixel-wide placeholder.
        newFolder("Placeholder");
        byte[] saved = activity.convertToObject(folder("Placeholder")).get(0).getThumb().bitmapBytes;
        assertEquals(96, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());
        String url = "http://media.test/framed.mp4";
        // An 8 by 6 frame at time 1 for the second URL; the saved thumbnail's width of 8 shows the
        // frame was used.
        ShadowMediaMetadataRetriever.addFrame(url, 1, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        start(url, LINK);
        // Real sleeps rather than looper idling, up to 500 × 10 ms = 5 s, until a preview has been
        // made.
        for (int i = 0; i < 500 && activity.thumbnailPreview == null; i++) {
            Thread.sleep(10);
        }
        newFolder("Framed");
        saved = activity.convertToObject(folder("Framed")).get(0).getThumb().bitmapBytes;
        assertEquals(8, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());
    }

    @Test
    public void asksForTheAdOnceAndPlaysOnAfterIt() throws Exception {
        // With a 500 ms preparation, the ad is not asked for before preparation ends, and is there
        // after it.
        prepareMs = 500;
        start(URL, LINK);
        assertEquals(null, field("mInterstitialAd"));
        idle(500);
        Object ad = field("mInterstitialAd");
        assertTrue(ad != null);
        click(R.id.settingBtn);
        dialog().findViewById(R.id.sp_faster_btn).performClick();
        // Rebuilding the player keeps the same ad object, and playback goes on.
        idle(500);
        assertSame(ad, field("mInterstitialAd"));
        assertTrue(activity.player.getPlayWhenReady());
        Field pauseByAds = OnlineVideoZoomer.class.getDeclaredField("pauseByAds");
        pauseByAds.setAccessible(true);
        // With pauseByAds set, as if an ad had paused the video, a pause and resume starts
        // playback again and hides the pause view.
        pauseByAds.set(activity, true);
        controller.pause().resume();
        assertTrue(activity.player.getPlayWhenReady());
        assertFalse(shown(R.id.pauseView));
    }

    @Test
    public void anUnplayableUrlShowsTheErrorThatClosesThePlayer() {
        // Built without start, so no MediaInfo is registered for this URL and the player's error
        // dialog appears.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineVideoZoomer.class)
                .putExtra("video_URL", "http://media.test/unknown.mp4").putExtra("video_title", "A video")
                .putExtra("video_url_youtube", LINK);
        activity = Robolectric.buildActivity(OnlineVideoZoomer.class, intent).setup().get();
        idle(10);
        AlertDialog error = (AlertDialog) dialog();
        assertEquals("There was an Error!", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // Pressing OK on the error dialog finishes the activity.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }
}
