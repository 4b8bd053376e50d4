package media.mixer.app.birthdaysongwithname.Bday_Song.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import media.mixer.app.birthdaysongwithname.R;

/**
 * Shows a merged song by name and shares it; the file's path comes in the extra RECORD_URL.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The extra must be present, since new File(null) throws NullPointerException. It is final
        // so the click listener can capture it.
        final String recordUrl = getIntent().getStringExtra("RECORD_URL");
        ((TextView) findViewById(R.id.txt_file_name)).setText(new File(recordUrl).getName());
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same share as a row of the creations list.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/mp3");
                // The store link is built from this app's own package name.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + "Created By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + recordUrl));
                startActivity(Intent.createChooser(intent, "Share audio File"));
            }
        });
    }
}
