package quavotro.javanpalmerdev.zoomyoutubeplayer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * The README's start, kept out of the plain test run: does the host's part in starting the player
 * from the system properties video_URL, video_title, video_url_youtube and, when given,
 * video_length_ms (the media's length, told to Robolectric's MediaPlayer), then prints what the
 * screen shows a few seconds later.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPlayer {

    @Test
    public void start() {
        String url = System.getProperty("video_URL");
        if (System.getProperty("video_length_ms") != null) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(System.getProperty("video_length_ms")), 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineVideoZoomer.class)
                .putExtra("video_URL", url)
                .putExtra("video_title", System.getProperty("video_title"))
                .putExtra("video_url_youtube", System.getProperty("video_url_youtube"));
        OnlineVideoZoomer activity = Robolectric.buildActivity(OnlineVideoZoomer.class, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("left label: " + ((TextView) activity.findViewById(R.id.leftDuration)).getText());
        System.out.println("right label: " + ((TextView) activity.findViewById(R.id.rightDuration)).getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + message.getText());
        } else {
            System.out.println("dialog: none");
        }
    }
}
