/*
 * Builds the list of saved creations. It reads the files in the Utils.Foldername folder under
 * external storage and sorts them into parallel path and title lists, then hands both to
 * MycreationAdapter. The static emptyView is shared with the adapter, so either side can show or
 * hide it. onDestroy stops the adapter's player if a song is still playing when the screen closes.
 */
package media.mixer.app.birthdaysongwithname.Bday_Song.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.mixer.app.birthdaysongwithname.Bday_Song.Adapter.MycreationAdapter;
import media.mixer.app.birthdaysongwithname.Bday_Song.Utilities.Utils;
import media.mixer.app.birthdaysongwithname.R;

/**
 * Lists the saved creations, the files that the merge screen writes into Utils.Foldername.
 */
public class CreationActivity extends AppCompatActivity {

    /**
     * Shown when there are no creations; MycreationAdapter shows it when the last one is deleted.
     */
    public static View emptyView;

    /**
     * Kept as a field so onDestroy can reach the adapter's player.
     */
    private MycreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        // Reassigned on every onCreate, so the static field points at the newest screen's view.
        emptyView = findViewById(R.id.create11);

        List<String> paths = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // listFiles returns null when the folder does not exist or is not a directory; the check
        // below leaves both lists empty in that case.
        File[] files = new File(Environment.getExternalStorageDirectory(), Utils.Foldername).listFiles();
        if (files != null) {
            // File sorts by pathname as text, so "10.mp3" comes before "2.mp3".
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
                titles.add(file.getName());
            }
        }
        // The empty view shows only when no files were found, including when the folder is
        // missing.
        emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);

        // Entry i of paths and entry i of titles describe the same file.
        adapter = new MycreationAdapter(this, R.layout.list_item_mycreation, paths, titles);
        ((ListView) findViewById(R.id.list_creation)).setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that is closed before any song was played.
        if (adapter.mp != null && adapter.mp.isPlaying()) {
            adapter.mp.stop();
        }
    }
}
