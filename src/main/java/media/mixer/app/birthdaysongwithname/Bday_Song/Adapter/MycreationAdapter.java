/*
 * Backs a list of saved audio files: each row shows a title from List_title_name and offers
 * play/pause, delete and share for the file path at the same index in DataList. One MediaPlayer,
 * mp, is shared by all rows, and previous_play holds the index of the row last started. getView
 * reads both to decide which row to draw highlighted, and the click handlers change them and then
 * ask the list to redraw. playSong swaps in a fresh player for each song, and its completion
 * listener redraws the rows when a song ends. Deleting goes through remove, which drops the path
 * from the lists and deletes the file on disk.
 */
package media.mixer.app.birthdaysongwithname.Bday_Song.Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import media.mixer.app.birthdaysongwithname.Bday_Song.Activities.CreationActivity;
import media.mixer.app.birthdaysongwithname.R;

@SuppressLint("NewApi")
public class MycreationAdapter extends ArrayAdapter<String> {


    private SparseBooleanArray mSelectedItemsIds;
    Context myContext;
    private String[] filepath;
    public MediaPlayer mp;

    /**
     * Index of the row last started by a play tap. It starts at 0 and only marks a row as
     * highlighted while mp is also playing.
     */
    private int previous_play;

    /**
     * File paths, index-aligned with List_title_name. This is the same list handed to the
     * ArrayAdapter superclass, so removing from it also shrinks the adapter's count.
     */
    List<String> DataList;
    List<String> List_title_name;

    LayoutInflater inflater;

    public MycreationAdapter(Context context, int textViewResourceId,
                             List<String> objects, List<String> list_title_name) {
        super(context, textViewResourceId, objects);
        mSelectedItemsIds = new SparseBooleanArray();
        myContext = context;
        DataList = objects;
        List_title_name = list_title_name;
        inflater = LayoutInflater.from(context);
    }


    private Uri getImageUri(String path) {
        return Uri.parse("file://" + path);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        // A new row is inflated and its views are looked up once, then stored as the row's tag,
        // and recycled rows reuse that holder. The first inflation also creates mp, which the
        // isPlaying check below needs to be non-null.
        if (convertView == null) {

            holder = new ViewHolder();

            vi = inflater.inflate(R.layout.list_item_mycreation, null);
            if (mp == null) {
                mp = new MediaPlayer();
            }

            holder.titleText = vi.findViewById(R.id.txt_title_name);
            holder.cellImage = vi.findViewById(R.id.img_cell);
            holder.equalizerImage = vi.findViewById(R.id.eq_image);

            holder.deleteButton = vi.findViewById(R.id.img_delete);
            holder.shareButton = vi.findViewById(R.id.img_share);
            holder.playPauseButton = vi.findViewById(R.id.img_play_pause);

            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();

        }

        holder.titleText.setText(List_title_name.get(position));

        // Restore the highlighted state of the row that is currently playing, and the plain state
        // of every other row
        if (mp.isPlaying() && position == previous_play) {
            holder.playPauseButton.setImageResource(R.drawable.ic_pause);
            holder.deleteButton.setImageResource(R.drawable.ic_delete_white);
            holder.shareButton.setImageResource(R.drawable.ic_share_white);
            holder.cellImage.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(Color.parseColor("#FFFFFF"));

        } else {

            holder.playPauseButton.setImageResource(R.drawable.ic_play);
            holder.deleteButton.setImageResource(R.drawable.ic_delete);
            holder.shareButton.setImageResource(R.drawable.ic_share);
            holder.cellImage.setVisibility(View.GONE);
            holder.titleText.setTextColor(Color.parseColor("#000000"));
        }

        // Listeners are set again on every bind, so the captured position and holder match the
        // row's current index rather than the index the view was first inflated for.
        holder.playPauseButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Nothing is playing (never started, stopped, finished, or the fallback
                        // idle player), so this row starts. notifyDataSetChanged redraws all rows
                        // so any old highlight is cleared, and this row is also styled directly.
                        if (!mp.isPlaying()) {

                            previous_play = position;
                            notifyDataSetChanged();
                            playSong(DataList.get(position));
                            holder.cellImage.setVisibility(View.VISIBLE);
                            holder.deleteButton.setImageResource(R.drawable.ic_delete_white);
                            holder.shareButton.setImageResource(R.drawable.ic_share_white);
                            holder.playPauseButton.setImageResource(R.drawable.ic_pause);
                            holder.cellImage.setVisibility(View.VISIBLE);
                            holder.titleText.setTextColor(Color.parseColor("#ffffff"));


                        } else {


                            if (position == previous_play) {

                                previous_play = position;

                                // Stopping leaves mp stopped rather than released. isPlaying then
                                // reports false, so the next tap on any row takes the first
                                // branch, and playSong releases this player.
                                mp.stop();

                                holder.playPauseButton.setImageResource(R.drawable.ic_play);
                                holder.deleteButton.setImageResource(R.drawable.ic_delete);
                                holder.shareButton.setImageResource(R.drawable.ic_share);
                                holder.cellImage.setVisibility(View.GONE);
                                holder.titleText.setTextColor(Color.parseColor("#000000"));


                            } else {

                                // playSong releases the current player before starting this row, so
                                // only one song plays at a time.
                                previous_play = position;
                                notifyDataSetChanged();
                                playSong(DataList.get(position));
                                holder.cellImage.setVisibility(View.VISIBLE);
                                holder.deleteButton.setImageResource(R.drawable.ic_delete_white);
                                holder.shareButton.setImageResource(R.drawable.ic_share_white);
                                holder.titleText.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                });


        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion only happens after confirmation, and the No button just closes the
                // dialog.
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(
                        myContext);
                alert_confirm.setMessage("Do you  want to delete selected record(s)?");

                alert_confirm.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                alert_confirm.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The path (and its file) is removed first; the title list holds
                                // no paths, so its entry at position is still this row's title.
                                remove(DataList.get(position));
                                List_title_name.remove(position);
                                dialog.dismiss();
                                notifyDataSetChanged();
                                Toast.makeText(myContext, "Deleted.", Toast.LENGTH_SHORT).show();
                                // Once the last title is removed, CreationActivity.emptyView is
                                // made visible.
                                if (List_title_name.size() == 0) {
                                    CreationActivity.emptyView.setVisibility(View.VISIBLE);
                                }

                            }
                        });

                AlertDialog alert = alert_confirm.create();
                alert.show();

            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Offers the file through a chooser. The stream is the path converted by
                // getImageUri, and the text carries the app name and a store link built from this
                // package name.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/mp3");
                intent.putExtra(Intent.EXTRA_TEXT, myContext.getResources().getString(R.string.app_name) + " " + "Created By : " + "https://play.google.com/store/apps/details?id=" + myContext.getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, getImageUri(DataList.get(position)));
                myContext.startActivity(Intent
                        .createChooser(intent, "Share audio File"));
            }
        });


        return vi;
    }

    /**
     * Releases the current player, then replaces mp with a new player created for path and starts
     * it; when path can't be read, an idle player takes its place and nothing plays.
     */
    public void playSong(String path) {
        // mp must be non-null here, which holds once getView has inflated its first row.
        mp.release();


        // MediaPlayer.create returns a prepared player, or null when the source can't be prepared.
        // In the null case a new idle player is used instead, so later isPlaying and release calls
        // still have an object to work on.
        mp = MediaPlayer.create(myContext, Uri.parse(path));
        if (mp == null) {
            mp = new MediaPlayer();
            return;
        }
        mp.start();

        mp.setOnCompletionListener(new PlaybackCompletionListener());
    }

    /**
     * When a song ends, isPlaying turns false, so the redraw returns every row, including the one
     * that was playing, to its plain look.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            MycreationAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element equal to the path from each list, deletes that file on disk and
     * redraws. The title list holds titles, so it only loses an entry here if one of its titles
     * equals the path.
     */
    @Override
    public void remove(String object) {
        DataList.remove(object);
        List_title_name.remove(object);
        File file = new File(object);
        file.delete();
        notifyDataSetChanged();
    }


    /**
     * Caches a row's view references so getView looks them up only when the row is first inflated,
     * not on every rebind.
     */
    private class ViewHolder {

        TextView titleText;
        ImageView cellImage, equalizerImage, deleteButton, shareButton, playPauseButton;

    }
}
