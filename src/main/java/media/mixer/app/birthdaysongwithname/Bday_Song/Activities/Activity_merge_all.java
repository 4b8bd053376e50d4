/*
 * Merges a chosen birthday song with the user's recording. Two raw audio parts are copied to
 * external storage, then the first part, the recording and the second part are joined in that
 * order into one new file, whose path is added to a list of created songs. onCreate reads the
 * recording path and a song index from shared preferences, fills the list of other songs and
 * starts one merge task. Each create button on that list starts another merge for its song and
 * drops it from the list. Tapping a created song opens the share screen with its file path, and
 * one MediaPlayer field, replaced on each play, backs row playback.
 */
package media.mixer.app.birthdaysongwithname.Bday_Song.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coremedia.iso.boxes.Container;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import media.mixer.app.birthdaysongwithname.Bday_Song.Utilities.Utils;
import media.mixer.app.birthdaysongwithname.Bday_Song.VoiceSong.model_lesson;
import media.mixer.app.birthdaysongwithname.R;

public class Activity_merge_all extends AppCompatActivity {

    /**
     * Empty until a copy succeeds. The merge step compares it with "" to decide whether there is
     * anything to merge, and a failed copy resets it to "".
     */
    String firstSongPath = "";
    /**
     * Path of the copied second part, set by the background task alongside firstSongPath and read
     * as the third merge input.
     */
    String secondSongPath;
    /**
     * Raw resource ids for the next merge task. Each task copies them into its own final fields
     * when it is made.
     */
    int firstSongRes;
    int secondSongRes;

    private ListView list_of_data, list_of_data_all;

    private ImageView iv_Back;

    /**
     * Row in the created-song list whose file was last started. Rows compare against it, together
     * with mp.isPlaying(), to choose the highlighted look.
     */
    int playingIndex;

     RelativeLayout progressLayout;
    private InterstitialAd interstitialAd;
/**
 * The single player for row playback. playSong releases it and assigns a new one, so code must
 * read this field each time rather than keep a reference.
 */
private  MediaPlayer mp;
    /**
     * secondSongResIds, titles and firstSongResIds are parallel: one index picks the closing part,
     * the title and the opening part of one song. For index 2 that is R.raw.girl_wish2, "Happy
     * Birthday to you " and R.raw.girl_wish1.
     */
    int[] secondSongResIds = {
            //---------------------------------------- 2nd Song ----------------------------------------//

            R.raw.happy2, R.raw.happpy_bday2, R.raw.girl_wish2,
            R.raw.remix2,
    };

    /**
     * Must keep the same length as the two id arrays, since loadAllSongs indexes all three with
     * the same i.
     */
    String[] titles = {

            //---------------------------------------- Song Titles ----------------------------------------//

            "Happy Birthday Song",
            "Bar Bar din ye aye",
            "Happy Birthday to you ",
            "Remix song of Happy Birthday",

    };

    String selectedTitle = "";

    /**
     * Merged songs, each holding its title and its output file path in des. It only grows, so a
     * row index taken from a snapshot adapter stays valid here.
     */
    ArrayList<model_lesson> createdSongs = new ArrayList<>();
    /**
     * Songs not yet merged, backing the create list. A create tap removes its row and rebuilds the
     * adapter so row positions match this list again.
     */
    ArrayList<model_lesson> remainingSongs = new ArrayList<>();


    MyCustomAdapter myCustomAdapter = null;
    MyCustomAdapter1 allAdapter = null;

    /**
     * Recording path from preference "file2". The literal "Record audio" here makes the merge step
     * skip merging and show a toast.
     */
    String recordPath = "";
    /**
     * Song index as text, defaulting to "1". It must parse to an index from 0 to 3, or onCreate
     * throws while indexing the arrays.
     */
    String positionStr = "";

    int[] firstSongResIds = {

            //---------------------------------------- 1st Song ----------------------------------------//

            R.raw.happy1, R.raw.happpy_bday1, R.raw.girl_wish1,
            R.raw.remix1,

    };
    /**
     * Copies a raw resource to a file in 1024-byte chunks, overwriting any existing file; both
     * streams are closed even when opening the file, a read or a write throws.
     */
    private void CopyRAWtoSDCard(int id, String path) throws IOException {
        InputStream in = getResources().openRawResource(id);
        FileOutputStream out = null;
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            out = new FileOutputStream(path);
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Builds the interstitial from the placement id in R.string.fb_inter. After each dismissal the
     * listener loads a fresh ad, so a later share tap can find one ready.
     */
    private void initFBInterstitial(Context context) {
        interstitialAd =
                new InterstitialAd(
                        this, context.getResources().getString(R.string.fb_inter));
        interstitialAd.setAdListener(
                new InterstitialAdListener() {
                    @Override
                    public void onError(
                            Ad ad, AdError adError) {
                        // Errors are only logged; nothing here retries the load.
                        Log.e("adserror"," "+adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {


                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (interstitialAd != null) {
                            loadFBInterstitial();
                        }

                    }
                });
    }

    /**
     * Does nothing until initFBInterstitial has set interstitialAd.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_all);
        // Init must come before load, because loadFBInterstitial skips the load while
        // interstitialAd is null.
        initFBInterstitial(this);
        loadFBInterstitial();
        iv_Back = findViewById(R.id.iv_Back);
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressLayout = findViewById(R.id.rl_progressbar_main);

        mp = new MediaPlayer();

        recordPath = getSharedPreferences("file", Context.MODE_PRIVATE).getString("file2", "");
        Log.i("NIKITA", "MergeAll--onCreate: ....." + recordPath);
        positionStr = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("position", "1");
        Log.i("NIKITA", "MergeAll--onCreate: ....." + positionStr);

        list_of_data = findViewById(R.id.listview);
        // Row i indexes createdSongs directly, and that row's des, the merged file path, goes to
        // ShareActivity as RECORD_URL. Playback is stopped first so the song does not keep playing
        // behind the share screen.
        list_of_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if(mp.isPlaying()){
                mp.stop();
                mp.release();
            }
                Intent intent = new Intent(Activity_merge_all.this, ShareActivity.class);
                intent.putExtra("RECORD_URL", createdSongs.get(i).getDes());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Runs after the share screen is started and shows an ad only if one has loaded.
                showFBInterstitial();
            }
        });


        list_of_data_all = findViewById(R.id.listview_all);
        // The create list is filled before the first merge starts, with every song except the one
        // at positionStr.
        loadAllSongs();


        // Worked example: positionStr "1" gives R.raw.happpy_bday1, R.raw.happpy_bday2 and "Bar
        // Bar din ye aye".
        firstSongRes = firstSongResIds[Integer.parseInt(positionStr)];
        secondSongRes = secondSongResIds[Integer.parseInt(positionStr)];
        selectedTitle = titles[Integer.parseInt(positionStr)];


        // The three fields above must be set before this line, because the new task copies them in
        // its field initializers.
        new DownloadJSON(this).execute();
    }



    /**
     * Builds the create list from every title index except the chosen one. With positionStr "1" it
     * holds indices 0, 2 and 3 in that order. The adapter takes a snapshot of remainingSongs.
     */
    void loadAllSongs() {

        for (int i = 0; i < titles.length; i++) {

            if (i != Integer.parseInt(positionStr)) {
                model_lesson model_lesson = new model_lesson();
                model_lesson.setTitle(titles[i]);
                model_lesson.setSong1(firstSongResIds[i]);
                model_lesson.setSong2(secondSongResIds[i]);

                remainingSongs.add(model_lesson);
            }
        }

        allAdapter = new MyCustomAdapter1(this, Activity_merge_all.this, R.layout.layout_list_item, remainingSongs);
        list_of_data_all.setAdapter(allAdapter);

    }


    /**
     * Copies the two song parts and merges them with the recording off the UI thread. onPreExecute
     * shows the progress overlay first, and onPostExecute hides it and rebuilds the created-song
     * list. The String parameters and the result carry nothing, and null is returned.
     */
    public class DownloadJSON extends AsyncTask<String, String, String> {

        final Activity_merge_all activityMergeAll;
        boolean done = false;
        // The song is read when the task is made, so a create tapped while an earlier merge runs
        // doesn't change that merge's song or title.
        final int firstSongRes = Activity_merge_all.this.firstSongRes;
        final int secondSongRes = Activity_merge_all.this.secondSongRes;
        final String selectedTitle = Activity_merge_all.this.selectedTitle;

        public DownloadJSON(Activity_merge_all activityMergeAll) {
            this.activityMergeAll = activityMergeAll;

        }

        @Override
        protected String doInBackground(String... strings) {
            return buildSongs(strings);
        }

        /**
         * Works in two steps: copy the current song's parts to files, then merge those files with
         * the recording and record the output.
         */
        protected String buildSongs(String... params) {
            if (!Activity_merge_all.this.positionStr.equals("")) {
                int[] songResIds = new int[2];            //adding two song resources in array
                songResIds[0] = firstSongRes;
                songResIds[1] = secondSongRes;

                // Both parts go to the same folder as 0.m4a and 1.m4a, overwriting earlier copies,
                // so every merge reuses these two file names.
                for (int i = 0; i < songResIds.length; i++) {
                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root + "/" + "Birthdaysongs");

                    // mkdirs returns false when the folder already exists, so isDirectory is also
                    // checked. If neither holds, no copy is made and the path fields keep their
                    // earlier values.
                    if (myDir.mkdirs() || myDir.isDirectory()) {
                        try {
                            CopyRAWtoSDCard(songResIds[i], root + "/" + "Birthdaysongs" + File.separator + i + ".m4a");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Without its copy the song can't be merged: an empty path stops the merge.
                            Activity_merge_all.this.firstSongPath = "";
                            break;
                        }

                        if (i == 0){
                            Activity_merge_all.this.firstSongPath = myDir.getAbsolutePath() + "/" + i + ".m4a";  //first position of array
                        }else {
                            Activity_merge_all.this.secondSongPath = myDir.getAbsolutePath() + "/" + i + ".m4a";  //second position of array
                        }

                    }
                }
            }
            // The merge runs only when a first part was copied and the recording is not the
            // "Record audio" marker; otherwise the else branch shows the toast.
            if (!Activity_merge_all.this.firstSongPath.equals("") && !Activity_merge_all.this.recordPath.equals("Record audio")) {
                try {


                    // The array order is the play order: tracks are collected in this order and
                    // AppendTrack joins them as collected.
                    String[] mediaPaths = new String[3];            //first song, recording and second song paths in array
                    mediaPaths[0] = Activity_merge_all.this.firstSongPath;
                    mediaPaths[1] = Activity_merge_all.this.recordPath;
                    mediaPaths[2] = Activity_merge_all.this.secondSongPath;


                    Movie[] inMovies = new Movie[mediaPaths.length];

                    for (int i = 0; i < mediaPaths.length; i++) {
                        inMovies[i] = MovieCreator.build(mediaPaths[i]);
                    }

                    List<Track> videoTracks = new LinkedList<>();
                    List<Track> audioTracks = new LinkedList<>();

                    // Tracks are sorted by handler type, "soun" for audio and "vide" for video,
                    // and any other track is dropped. With three audio-only inputs, audioTracks
                    // holds three tracks and the result gets one joined audio track.
                    for (Movie m : inMovies) {
                        for (Track t : m.getTracks()) {
                            if (t.getHandler().equals("soun")) {
                                audioTracks.add(t);
                            }
                            if (t.getHandler().equals("vide")) {
                                videoTracks.add(t);
                            }
                        }
                    }
                    Movie result = new Movie();
                    // Each kind is appended into a single track, and a kind with no tracks is left
                    // out of the result.
                    if (audioTracks.size() > 0) {
                        result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                    }
                    if (videoTracks.size() > 0) {
                        result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
                    }
                    Container out = new DefaultMp4Builder().build(result);
                    File path = Environment.getExternalStorageDirectory();
                    File dirs = new File(path + "/" + Utils.Foldername);
                    // mkdir makes only the last folder level, and its result is ignored. A missing
                    // folder shows up as an exception from FileOutputStream, which is caught
                    // below.
                    dirs.mkdir();
                    // A millisecond timestamp names each output, so successive merges don't
                    // overwrite each other. The path is kept in the static outputFilePath as well
                    // as in the new list entry.
                    outputFilePath = path + "/" + Utils.Foldername + "/" + System.currentTimeMillis() + ".mp3";
                    FileOutputStream fos = new FileOutputStream(new File(outputFilePath));
                    // The stream is closed even when writing the container throws.
                    try {
                        out.writeContainer(fos.getChannel());
                    } finally {
                        fos.close();
                    }

                    // Only a fully written file is added to createdSongs. The list shows it once
                    // showResult runs on the UI thread.
                    model_lesson createdSong = new model_lesson();

                    createdSong.setTitle(selectedTitle);
                    createdSong.setDes(outputFilePath);

                    createdSongs.add(createdSong);


                } catch (Exception e) {
                    // Any failure from reading, joining or writing lands here. It is logged and a
                    // toast is posted to the UI thread.
                    Log.d("edddd",e+"");
                    Activity_merge_all.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Activity_merge_all.this, "something wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                // A toast must be shown from the UI thread
                Activity_merge_all.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Activity_merge_all.this, "something wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        /**
         * The new adapter snapshots createdSongs, so the list shows every song merged so far,
         * including this one when the merge succeeded.
         */
        protected void showResult(String result) {
            Activity_merge_all.this.progressLayout.setVisibility(View.GONE);
            myCustomAdapter = new MyCustomAdapter(Activity_merge_all.this, Activity_merge_all.this, R.layout.layout_list_item, createdSongs);
            list_of_data.setAdapter(myCustomAdapter);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the overlay is up while the copy and
            // merge run.
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows created songs. Each row is inflated afresh, so its look is set again from mp and
     * playingIndex every time the list redraws.
     */
    private class MyCustomAdapter extends ArrayAdapter<model_lesson> {
        final Activity_merge_all activity;
        /**
         * Copy made in the constructor; getCount and getView read only this copy, so changes to
         * the source list show only through a new adapter.
         */
        private ArrayList<model_lesson> adapter_List = new ArrayList<>();

        public MyCustomAdapter(Activity_merge_all activity, Context context, int layoutResourceId, ArrayList<model_lesson> data) {
            super(context, layoutResourceId, data);
            this.activity = activity;
            adapter_List.addAll(data);
        }

        @Override
        public int getCount() {
            return adapter_List.size();
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.imgView = convertView.findViewById(R.id.imgview);
            holder.playBtn = convertView.findViewById(R.id.btn_play);

            holder.playBtn.setVisibility(View.GONE);
            holder.cellImg = convertView.findViewById(R.id.img_cell);
            holder.subtitle = convertView.findViewById(R.id.subtitle);
            // When the player is idle, neither branch runs and the new row keeps the layout's own
            // look. "#bfFFFFFF" is white with alpha 0xbf, about 75% opaque.
            if (mp.isPlaying()) {
                if (position == playingIndex) {
                    holder.playBtn.setImageResource(R.drawable.ic_pause);
                    holder.cellImg.setVisibility(View.VISIBLE);
                    holder.title.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.subtitle.setTextColor(Color.parseColor("#bfFFFFFF"));
                } else {
                    holder.cellImg.setVisibility(View.GONE);
                    holder.title.setTextColor(Color.parseColor("#000000"));
                    holder.subtitle.setTextColor(Color.parseColor("#bf000000"));
                }
            }
            holder.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mp != null) {
                        // Three cases: idle starts this row, playing this row stops it, and
                        // playing another row switches to this one.
                        if (!mp.isPlaying()) {

                            playSong(adapter_List.get(position).getDes());
                            playingIndex = position;
                            holder.cellImg.setVisibility(View.VISIBLE);
                            holder.playBtn.setImageResource(R.drawable.ic_pause);
                            holder.cellImg.setVisibility(View.VISIBLE);
                            holder.title.setTextColor(Color.parseColor("#FFFFFF"));


                            holder.subtitle.setTextColor(Color.parseColor("#bfFFFFFF"));

                        } else {

                            // This row is playing, so it is stopped and its row goes back to the
                            // play look.
                            if (position == playingIndex) {

                                holder.playBtn.setImageResource(R.drawable.ic_play);
                                holder.cellImg.setVisibility(View.GONE);
                                holder.title.setTextColor(Color.parseColor("#000000"));
                                holder.subtitle.setTextColor(Color.parseColor("#bfffffff"));

                                playingIndex = position;

                                mp.stop();

                            } else {
                                // Another row is playing. The redraw is queued before playSong and
                                // playingIndex change, so when it happens the old row loses its
                                // highlight.
                                myCustomAdapter.notifyDataSetChanged();

                                playSong(adapter_List.get(position).getDes());

                                playingIndex = position;
                                holder.cellImg.setVisibility(View.VISIBLE);
                                holder.title.setTextColor(Color.parseColor("#000000"));

                                holder.subtitle.setTextColor(Color.parseColor("#bf000000"));
                            }
                        }
                    }
                }
            });

            // Title comes from the snapshot at this position.
            holder.title.setText(adapter_List.get(position).getTitle());

            return convertView;
        }

        private class ViewHolder {
            ImageView playBtn;
            ImageView imgView;
            TextView title;
            TextView subtitle;
            ImageView cellImg;

        }
    }

    /**
     * Lists songs not yet merged, each with a create button. Like MyCustomAdapter, it inflates
     * every row anew and counts only its own snapshot.
     */
    private class MyCustomAdapter1 extends ArrayAdapter<model_lesson> {
        Activity_merge_all activity;
        private ArrayList<model_lesson> adapter_List = new ArrayList<>();

        public MyCustomAdapter1(Activity_merge_all mainActivity, Context context, int layoutResourceId, ArrayList<model_lesson> data) {
            super(context, layoutResourceId, data);
            this.activity = mainActivity;
            adapter_List.addAll(data);
        }

        @Override
        public int getCount() {
            return adapter_List.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.imgView = convertView.findViewById(R.id.imgview);
            holder.playBtn = convertView.findViewById(R.id.btn_play);
            holder.createBtn = convertView.findViewById(R.id.btn_create);


            holder.playBtn.setVisibility(View.GONE);


            if (activity.mp.isPlaying()) {
                if (position == activity.playingIndex) {
                    holder.playBtn.setImageResource(R.drawable.ic_pause);

                }
            }

            holder.title.setText(adapter_List.get(position).getTitle());
            holder.createBtn.setVisibility(View.VISIBLE);

            holder.createBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The row's song becomes the activity's current song. The task started below
                    // copies these values, so they stay with that merge even if another row is
                    // tapped while it runs.
                    firstSongRes = adapter_List.get(position).getSong1();
                    secondSongRes = adapter_List.get(position).getSong2();
                    selectedTitle = adapter_List.get(position).getTitle();

                    // Removing the row and building a new adapter keeps row positions equal to
                    // list indices. The old adapter's snapshot would still show the removed row.
                    remainingSongs.remove(position);

                    allAdapter = new MyCustomAdapter1(Activity_merge_all.this, Activity_merge_all.this, R.layout.layout_list_item, remainingSongs);
                    list_of_data_all.setAdapter(allAdapter);

                    // Each tap starts its own task, which adds one more entry to createdSongs if
                    // its merge succeeds.
                    new DownloadJSON(Activity_merge_all.this).execute();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView playBtn;
            ImageView imgView;
            TextView title;
            Button createBtn;

        }
    }


    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
// playSong always leaves mp non-null, so this release has a player to act on.
mp.release();
    }

    public void playSong(String songFile) {
        // The old player is released before the new one is made.
        mp.release();
        mp = MediaPlayer.create(Activity_merge_all.this, Uri.parse(songFile));
        // MediaPlayer.create returns null when it can't prepare the file.
        if (mp == null) {
            // The file can't be read: an idle player stands in, and nothing plays.
            mp = new MediaPlayer();
            return;
        }

        mp.start();
        // Set after start. When the song ends the created list redraws, and because isPlaying is
        // then false the highlight is dropped.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                myCustomAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Static, so it is shared by every instance and holds the path of the last file written by any
     * merge.
     */
    public static String outputFilePath = "";

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the ad only once it has loaded. Its dismissal then triggers a new load through the
     * listener.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

}
