/*
 * Robolectric tests of the merge screen Activity_merge_all and of ShareActivity. open seeds the
 * recording path under "file"/"file2" and the chosen song index under "Login"/"position", the
 * values the screen reads. It also makes AsyncTask work run on the calling thread, then opens the
 * screen and idles so the merge finishes before assertions. The tests check the merged result and
 * its length, merging from the other-songs list, failure cases, tapping a result, the back arrow,
 * and sharing.
 */
package media.mixer.app.birthdaysongwithname.Bday_Song.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import media.mixer.app.birthdaysongwithname.Bday_Song.VoiceSong.model_lesson;
import media.mixer.app.birthdaysongwithname.R;

@RunWith(RobolectricTestRunner.class)
public class MergeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Puts the recording and the song position where the earlier screens leave them, and opens the screen. */
    private Activity_merge_all open(String recordPath, String position) {
        // commit writes synchronously, so the values are in place before the activity reads them
        // in onCreate.
        app.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putString("file2", recordPath).commit();
        app.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("position", position).commit();
        // A direct executor runs each task's background step at once, so the merge finishes during
        // setup.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        Activity_merge_all activity = Robolectric.buildActivity(Activity_merge_all.class).setup().get();
        // Delivers the tasks' main-thread results, which fill the list and hide the progress view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A raw song in the recording's format stands for the user's recording. */
    private String recording() throws Exception {
        // The raw song is copied into the cache folder so the screen gets a real file path, as it
        // would for a recording.
        File file = new File(app.getCacheDir(), "recording.m4a");
        try (InputStream in = app.getResources().openRawResource(R.raw.remix1)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    private static String title(ListView list, int position) {
        // Inflates the row with no convertView, so its title can be read without laying out the
        // list.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static model_lesson result(Activity_merge_all activity, int position) {
        // The results adapter's items are model_lesson rows whose des holds the merged file's
        // path.
        return (model_lesson) ((ListView) activity.findViewById(R.id.listview)).getAdapter().getItem(position);
    }

    @Test
    public void mergesChosenSongWithRecordingOnOpen() throws Exception {
        // Position "0" selects "Happy Birthday Song" as the song to merge.
        Activity_merge_all activity = open(recording(), "0");

        ListView results = activity.findViewById(R.id.listview);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Happy Birthday Song", title(results, 0));
        Track merged = MovieCreator.build(result(activity, 0).getDes()).getTracks().get(0);
        // Duration divided by timescale is seconds; for example, 132300 at a timescale of 44100 is
        // 3.0 s, inside the 0.2 s tolerance.
        assertEquals(3.0, (double) merged.getDuration() / merged.getTrackMetaData().getTimescale(), 0.2);
        // The progress overlay must be hidden once the merge is done.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progressbar_main).getVisibility());
        // The ad stand-in loads no ad; the screen logs the error it reports.
        assertFalse(ShadowLog.getLogsForTag("adserror").isEmpty());
    }

    @Test
    public void createFromOtherSongsAddsResultsAndDropsThoseSongs() throws Exception {
        Activity_merge_all activity = open(recording(), "0");
        ListView others = activity.findViewById(R.id.listview_all);
        // With song 0 chosen, the other three songs are offered.
        assertEquals(3, others.getAdapter().getCount());
        assertEquals("Bar Bar din ye aye", title(others, 0));

        // Two creates, the second tapped while the first merge still waits to run.
        List<Runnable> merges = new ArrayList<>();
        // Collects the tasks instead of running them, so both taps queue their merges before
        // either runs.
        ShadowPausedAsyncTask.overrideExecutor(merges::add);
        others.getAdapter().getView(0, null, others).findViewById(R.id.btn_create).performClick();
        // Both taps hit row 0, yet results 1 and 2 hold two different songs, so the first tap has
        // already moved the list on.
        others.getAdapter().getView(0, null, others).findViewById(R.id.btn_create).performClick();
        for (Runnable merge : merges) {
            // A second apart, so each result gets its own file name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Runs the queued background step; the main-thread result is delivered by the idle
            // after the loop.
            merge.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        ListView results = activity.findViewById(R.id.listview);
        // The first merge plus the two created from other songs.
        assertEquals(3, results.getAdapter().getCount());
        assertEquals("Bar Bar din ye aye", title(results, 1));
        assertEquals("Happy Birthday to you ", title(results, 2));
        assertTrue(new File(result(activity, 1).getDes()).isFile());
        assertNotEquals(result(activity, 0).getDes(), result(activity, 1).getDes());
        others = activity.findViewById(R.id.listview_all);
        // Three offered songs minus the two created leaves one.
        assertEquals(1, others.getAdapter().getCount());
        assertEquals("Remix song of Happy Birthday", title(others, 0));
    }

    @Test
    public void noSongFolderOrNoRecordingAddsNoResult() throws Exception {
        // A file where the song folder goes keeps the folder from being made.
        File root = Environment.getExternalStorageDirectory();
        // The storage root must exist for createNewFile to make the blocking file.
        root.mkdirs();
        File blocker = new File(root, "Birthdaysongs");
        assertTrue(blocker.createNewFile());
        Activity_merge_all activity = open(recording(), "1");

        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        // A failed merge adds no row and shows the "something wrong" toast.
        assertEquals("something wrong", ShadowToast.getTextOfLatestToast());

        blocker.delete();
        // Cleared so the next check cannot pass on the first case's toast.
        ShadowToast.reset();
        // A recording path with no file behind it must also add no result.
        activity = open("Record audio", "1");

        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("something wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnResultOpensShareScreenWithItsFile() throws Exception {
        Activity_merge_all activity = open(recording(), "2");
        ListView results = activity.findViewById(R.id.listview);

        // Simulates a tap on result row 0.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        // The share screen gets the merged file's path, not the song title.
        assertEquals(result(activity, 0).getDes(), started.getStringExtra("RECORD_URL"));
    }

    @Test
    public void backArrowClosesScreen() {
        Activity_merge_all activity = open("Record audio", "1");

        activity.findViewById(R.id.iv_Back).performClick();

        // The back arrow finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareScreenSendsItsFileThroughChooser() {
        String path = "/sdcard/BirthdaySongWithName/1.mp3";
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("RECORD_URL", path)).setup().get();

        share.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        // The shared stream URI must equal the file URI of the given path.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
