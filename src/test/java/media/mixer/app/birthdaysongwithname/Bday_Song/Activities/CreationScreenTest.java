/*
 * Robolectric tests of the creations screen. Each test writes one-byte files into the creations
 * folder and registers media info for them with ShadowMediaPlayer so the player can handle them.
 * It then opens CreationActivity and drives rows by clicking their buttons and idling the main
 * looper. The tests cover listing and the empty view, play and pause across rows, a song playing
 * to its end, an unreadable file, delete confirmation, and the share intent.
 */
package media.mixer.app.birthdaysongwithname.Bday_Song.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import media.mixer.app.birthdaysongwithname.Bday_Song.Adapter.MycreationAdapter;
import media.mixer.app.birthdaysongwithname.Bday_Song.Utilities.Utils;
import media.mixer.app.birthdaysongwithname.R;

@RunWith(RobolectricTestRunner.class)
public class CreationScreenTest {

    /**
     * Resolved against Robolectric's external storage, the same place CreationActivity lists from.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Utils.Foldername);
    private CreationActivity activity;
    private ListView list;

    /** Saves creations as the merge screen does, registers them as the device's codecs would, and opens the list. */
    private File[] open(String... names) throws Exception {
        // The folder must exist before files can be written into it.
        folder.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(folder, names[i]);
            // One byte is enough: playback under Robolectric follows the registered media info,
            // not the file contents.
            Files.write(files[i].toPath(), new byte[] {1});
            // MediaInfo(1000, 0) gives a 1000 ms duration with no preparation delay, so a song
            // ends one second after it starts.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files[i].getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // setup takes the activity through create, start and resume, so the list exists before the
        // rows are looked up.
        activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        list = activity.findViewById(R.id.list_creation);
        // Runs posted work so the rows are laid out as ListView children before any tap.
        idle();
        return files;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position, int button) {
        // getChildAt indexes visible children, which matches list positions here because all rows
        // fit on screen.
        list.getChildAt(position).findViewById(button).performClick();
        idle();
    }

    private int playIcon(int position) {
        ImageView icon = list.getChildAt(position).findViewById(R.id.img_play_pause);
        // getCreatedFromResId yields the drawable's resource id, so the icon can be compared with
        // R.drawable.ic_play or ic_pause.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private MycreationAdapter adapter() {
        return (MycreationAdapter) list.getAdapter();
    }

    @Test
    public void listsSavedCreationsOrSaysThereAreNone() throws Exception {
        open("1.mp3", "2.mp3");
        assertEquals(2, list.getChildCount());
        // Sorted listing puts "2.mp3" at row 1.
        assertEquals("2.mp3", ((TextView) list.getChildAt(1).findViewById(R.id.txt_title_name)).getText().toString());
        assertEquals(View.GONE, CreationActivity.emptyView.getVisibility());

        for (File file : folder.listFiles()) {
            file.delete();
        }
        // A fresh activity reassigns the static emptyView, so the next check reads the new
        // screen's view.
        activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, CreationActivity.emptyView.getVisibility());
    }

    @Test
    public void playStopsOnSecondTapAndSwitchesToAnotherRow() throws Exception {
        File[] files = open("1.mp3", "2.mp3");

        tap(0, R.id.img_play_pause);
        assertTrue(adapter().mp.isPlaying());
        assertEquals(DataSource.toDataSource(files[0].getAbsolutePath()), shadowOf(adapter().mp).getDataSource());
        assertEquals(R.drawable.ic_pause, playIcon(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_cell).getVisibility());
        // A row inflated while it plays, as on a scroll, keeps the playing song in hand.
        MediaPlayer playing = adapter().mp;
        // Inflates a fresh row for position 1 with no convertView, as a scroll would, while row 0
        // is still playing.
        adapter().getView(1, null, list);
        assertSame(playing, adapter().mp);

        tap(1, R.id.img_play_pause);
        assertEquals(DataSource.toDataSource(files[1].getAbsolutePath()), shadowOf(adapter().mp).getDataSource());
        assertTrue(adapter().mp.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(0));
        assertEquals(R.drawable.ic_pause, playIcon(1));

        // A second tap on the playing row stops it rather than restarting it.
        tap(1, R.id.img_play_pause);
        assertFalse(adapter().mp.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(1));

        // A song that plays to its end gives its row back its plain look.
        tap(0, R.id.img_play_pause);
        // Two seconds passes the registered 1000 ms duration, so the completion callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(adapter().mp.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(0));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_cell).getVisibility());
    }

    @Test
    public void playOfACreationThatCannotBeReadPlaysNothing() throws Exception {
        folder.mkdirs();
        // No codec is registered for it, as for a file that is gone or damaged.
        Files.write(new File(folder, "0.mp3").toPath(), new byte[] {1});
        // "0.mp3" sorts before "1.mp3", so the file with no media info is row 0 and the readable
        // one is row 1.
        open("1.mp3");

        tap(0, R.id.img_play_pause);
        assertFalse(adapter().mp.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(0));

        // A failed row must not stop a later row from playing.
        tap(1, R.id.img_play_pause);
        assertTrue(adapter().mp.isPlaying());
    }

    @Test
    public void deleteAsksAndRemovesRowAndFileOnYesOnly() throws Exception {
        File[] files = open("1.mp3", "2.mp3");

        tap(0, R.id.img_delete);
        // Cancelling leaves both the row and the file in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list.getCount());
        assertTrue(files[0].exists());

        tap(0, R.id.img_delete);
        // Confirming removes the file and the row and shows the "Deleted." toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getCount());
        assertFalse(files[0].exists());
        assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
        // One row remains, so the empty view stays hidden.
        assertEquals(View.GONE, CreationActivity.emptyView.getVisibility());

        tap(0, R.id.img_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getCount());
        assertFalse(files[1].exists());
        // Deleting the last row makes the adapter show the empty view.
        assertEquals(View.VISIBLE, CreationActivity.emptyView.getVisibility());
    }

    @Test
    public void shareSendsTheFileThroughChooser() throws Exception {
        File[] files = open("1.mp3");

        tap(0, R.id.img_share);

        // The started activity is the chooser; the send intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));
    }
}
