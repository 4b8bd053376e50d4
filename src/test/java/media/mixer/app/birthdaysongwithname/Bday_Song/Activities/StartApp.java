package media.mixer.app.birthdaysongwithname.Bday_Song.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import media.mixer.app.birthdaysongwithname.Bday_Song.VoiceSong.model_lesson;
import media.mixer.app.birthdaysongwithname.R;

/**
 * The README's start, the host's part only (not a test, so the plain test run leaves it out):
 * puts the recording and song position given with -Drecording and -Dposition where the app's
 * earlier screens leave them, opens the merge screen under Robolectric, lets the merge finish and
 * prints both lists, then opens the creations screen and prints its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        String recording = new File(System.getProperty("recording")).getAbsolutePath();
        app.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putString("file2", recording).commit();
        app.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("position", System.getProperty("position", "1")).commit();
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        Activity_merge_all merge = Robolectric.buildActivity(Activity_merge_all.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Merged songs:");
        ListView results = merge.findViewById(R.id.listview);
        for (int i = 0; i < results.getCount(); i++) {
            File file = new File(((model_lesson) results.getItemAtPosition(i)).getDes());
            System.out.println("  " + text(results, i, R.id.title) + "  " + file + " (" + file.length() + " bytes)");
        }
        System.out.println("Other songs:");
        ListView others = merge.findViewById(R.id.listview_all);
        for (int i = 0; i < others.getCount(); i++) {
            System.out.println("  " + text(others, i, R.id.title));
        }

        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        System.out.println("My Creations:");
        ListView rows = creations.findViewById(R.id.list_creation);
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + text(rows, i, R.id.txt_title_name) + "  " + rows.getItemAtPosition(i));
        }
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
