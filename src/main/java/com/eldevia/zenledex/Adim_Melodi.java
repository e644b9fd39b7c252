/*
 * Plays one bundled audio asset, named by the "data" extra and read from the muzik/ asset folder,
 * with play, pause, resume and stop buttons, a seek bar and second labels. It can also copy that
 * asset to a fixed file in the external Ringtones folder and register it as the default ringtone.
 * All playback paths share the mediaPlayer field and end in stopPlayback, which releases the
 * player and cancels the posted progress updater. Setting the ringtone hands off to Ads with durum
 * "tamam"; for katid "1" Ads comes back here with that extra, which shows the confirmation dialog.
 * Back goes to Adim1 with katid and katisim.
 */
package com.eldevia.zenledex;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.zenledex.ui.MelodiDialogListener;
import app.zenledex.ui.ProgressUpdater;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Adim_Melodi extends AppCompatActivity {

    /**
     * Posted on handler once Play starts. stopPlayback removes exactly the instance stored here,
     * so this field must hold the runnable that was posted.
     */
    public Runnable progressUpdater;
    public Activity activity;
    public Button playButton, stopButton, pauseButton, resumeButton;
    public SeekBar seekBar;
    public TextView passedText, durationText, dueText;
    public Handler handler;
    /**
     * Null when nothing is loaded. Every use either checks for null or runs after Play has
     * assigned it, and stopPlayback sets it back to null after release.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Milliseconds per seek bar step, and also the delay before the first progress post. For a
     * 30000 ms track the bar max is 3000, and dragging to 1500 seeks to 1500 * 10 = 15000 ms.
     */
    public int timeScale = 10;
    /**
     * Set once in the constructor, so every ringtone copy overwrites the same file, whichever
     * asset it came from.
     */
    public File ringtoneDir, ringtoneFile;
    /**
     * Kept as fields so the finally block in copyMusicToFile can reach the streams it opened.
     */
    public OutputStream fileOutput;
    public AssetManager assetManager;
    public InputStream assetInput;

    /**
     * Only builds the two paths; nothing is created on disk until copyMusicToFile runs.
     */
    public Adim_Melodi() {
        ringtoneDir = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        ringtoneFile = new File(ringtoneDir, "erkencikus.mp3");
    }
    /*
        Copies the music file from assets to the ringtone file on external storage
     */
    public static boolean copyMusicToFile(Adim_Melodi self, String musicName) {
        // Any failure, including a missing asset, is printed and returns false, so the caller can
        // tell that the file was not written. Both streams are closed either way.
        try {
            // FileOutputStream does not create missing parent folders, so the folder is made
            // before the output is opened.
            if (!self.ringtoneDir.exists()) {
                self.ringtoneDir.mkdirs();
            }
            self.assetManager = self.getAssets();
            self.assetInput = self.assetManager.open("muzik/" + musicName);
            // Truncates any earlier copy, so the file holds only this asset's bytes.
            self.fileOutput = new FileOutputStream(self.ringtoneFile);
            int read;
            byte[] tempAudioData = new byte[1024];
            // Copies in 1024-byte chunks and writes only the count just read. A 2500-byte asset
            // goes across as 1024, 1024 and 452 bytes, and then read returns -1.
            while ((read = self.assetInput.read(tempAudioData)) != -1) {
                self.fileOutput.write(tempAudioData, 0, read);
            }
            self.assetInput.close();
            self.fileOutput.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                self.assetInput.close();
                self.fileOutput.close();
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Stops playback first. Then it opens Adim1 with the katid and katisim extras this screen
     * received, and finishes this screen so it does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        // Stop music
        stopPlayback();

        // move 1
        Intent intent = getIntent();
        String katid = intent.getStringExtra("katid");
        String katisim = intent.getStringExtra("katisim");
        Intent grid = new Intent(getApplicationContext(), Adim1.class);
        grid.putExtra("katid",katid);
        grid.putExtra("katisim",katisim);
        startActivity(grid);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp3_layout);

        /*-----------------------------------
         External permission
         -----------------------------------*/
       String [] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int REQUEST_CODE = 1;
        // The request is asynchronous, so onCreate carries on before the user answers.
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, writing the default ringtone needs the separate write settings grant.
            // That grant is given on a system settings page for this package, not through a
            // runtime dialog.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }


        Intent intent = getIntent();
        String katid = intent.getStringExtra("katid");
        String katisim = intent.getStringExtra("katisim");
        // data names the file under muzik/ that is used both for playback and for the ringtone
        // copy. dataisim becomes the header text and the ringtone title.
        String data = intent.getStringExtra("data");
        String dataisim=intent.getStringExtra("dataisim");
        String durum=intent.getStringExtra("durum");

        // Reklam için. Eğer durum tamam ise popup göster
        if (null != durum && durum.equals("tamam")) {
            //melodiok
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so it closes only through OK, which MelodiDialogListener handles.
            builder.setMessage(getString(R.string.melodiok))
                    .setCancelable(false)
                    .setPositiveButton("OK", new MelodiDialogListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        }



        Context context = getApplicationContext();
        activity = this;

        playButton = (Button) findViewById(R.id.btn_play);
        stopButton = (Button) findViewById(R.id.btn_stop);
        pauseButton = (Button) findViewById(R.id.btn_pause);
        resumeButton = (Button) findViewById(R.id.btn_resume);

        seekBar = (SeekBar) findViewById(R.id.seek_bar);

        passedText = (TextView) findViewById(R.id.tv_pass);
        durationText = (TextView) findViewById(R.id.tv_duration);
        dueText = (TextView) findViewById(R.id.tv_due);

        handler = new Handler();

        // Only Play starts enabled, since stop, pause and resume all need a player.
        stopButton.setEnabled(false);
        pauseButton.setEnabled(false);
        resumeButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play is enabled again after pause and resume, so a player left from before is
                // released first.
                stopPlayback();
                try {
                    mediaPlayer = new MediaPlayer();
                    // openFd returns a descriptor into the package file. The offset and length
                    // passed to setDataSource then pick out just this asset.
                    AssetFileDescriptor afd = getAssets().openFd("muzik/" + data);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // The player does not need the descriptor once setDataSource returns, so it is
                    // closed right away.
                    afd.close();
                    // prepare blocks until the player is ready, so start here and getDuration
                    // below see a prepared player.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    Toast.makeText(getApplicationContext(), getString(R.string.caliyor), Toast.LENGTH_LONG).show();
                    // When the track ends on its own, the player is released and the buttons
                    // return to the start state, with only Play enabled.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            stopPlayback();
                            stopButton.setEnabled(false);
                            resumeButton.setEnabled(false);
                            pauseButton.setEnabled(false);
                            playButton.setEnabled(true);
                        }
                    });
                } catch (Exception e) {
                    // The player could not play the asset: it is released and the buttons stay.
                    stopPlayback();
                    return;
                }

                // Reached only after a successful start, because the catch returns early. The
                // labels show whole seconds as they stand at the moment of starting.
                updateTimeLabels();

                // The bar counts timeScale-millisecond steps, which matches the progress *
                // timeScale scaling in the seek listener.
                seekBar.setMax(mediaPlayer.getDuration() / timeScale);

                // A new updater is made for each start. It is stored before posting so that
                // stopPlayback can cancel this same instance.
                progressUpdater = new ProgressUpdater(Adim_Melodi.this);
                handler.postDelayed(progressUpdater, timeScale);

                // While playing, Pause and Stop are enabled and Play and Resume are not.
                playButton.setEnabled(false);
                resumeButton.setEnabled(false);
                pauseButton.setEnabled(true);
                stopButton.setEnabled(true);

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the buttons to the start state after releasing the player.
                stopPlayback();
                stopButton.setEnabled(false);
                resumeButton.setEnabled(false);
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);

            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isPlaying check keeps a missing or already paused player from being paused.
                // In those cases the buttons stay as they are.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();

                    // The net state after a pause is Resume and Play enabled, Pause and Stop
                    // disabled, because Play's last setEnabled(true) wins.
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                    playButton.setEnabled(false);
                    resumeButton.setEnabled(true);
                    playButton.setEnabled(true);

                }
            }
        });

        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start on a paused player continues from where it stopped. Afterwards Pause, Play
                // and Stop are enabled and Resume is not.
                if (mediaPlayer != null) {
                    mediaPlayer.start();

                    resumeButton.setEnabled(false);
                    pauseButton.setEnabled(true);
                    playButton.setEnabled(true);
                    stopButton.setEnabled(true);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {

                // fromUser is false when code moves the bar with setProgress, so only drags reach
                // seekTo and programmatic updates never feed back into the player.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress * timeScale);
                }
            }
        });

        TextView header = (TextView) findViewById( R.id.header_text);
        header.setText(dataisim);

        // back button
        Button but=(Button)findViewById(R.id.butona);
        Button but2 = (Button) findViewById(R.id.action_ringyap);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /*
         Create ringtone using music asset
         */
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the write settings grant, setting the default ringtone below would throw,
                // so that settings page opens again and nothing is written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(Adim_Melodi.this)) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
                    return;
                }
                // If the copy fails, nothing is registered and the screen stays as it is.
                if (!copyMusicToFile(Adim_Melodi.this, data)) {
                    return;
                }
                /*
                Set ringtone
                 */
                ContentValues values = new ContentValues();
                // DATA points the MediaStore row at the copied file. SIZE is read after the copy,
                // so it is the byte count just written.
                values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, dataisim);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
                // Flags the entry for ringtone and notification use, and keeps it out of alarm and
                // music lists.
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                ContentResolver resolver = getContentResolver();
                // Deletes any earlier row for the same path before inserting, so repeated taps do
                // not pile up entries for the one fixed file. The path is quoted inline in the
                // selection string.
                resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "='" + ringtoneFile.getAbsolutePath() + "'", null);
                // The content URI returned for the new row is what becomes the default ringtone.
                Uri ringtoneUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                // This needs the write settings grant checked above.
                RingtoneManager.setActualDefaultRingtoneUri(Adim_Melodi.this, RingtoneManager.TYPE_RINGTONE, ringtoneUri);

                // open ads screen

                Intent intent = getIntent();
                // These extras are read again from the launching intent. The locals shadow the
                // outer data and dataisim and hold the same values.
                String katid = intent.getStringExtra("katid");
                String katisim = intent.getStringExtra("katisim");
                String data = intent.getStringExtra("data");
                String dataisim=intent.getStringExtra("dataisim");

                // When katid is "1", Ads returns to this screen with durum "tamam", and that makes
                // onCreate show the melodiok dialog.
                Intent ads = new Intent(Adim_Melodi.this, Ads.class);
                ads.putExtra("katid", katid);
                ads.putExtra("katisim", katisim);
                ads.putExtra("data", data);
                ads.putExtra("dataisim", dataisim);
                String durum = "tamam";

                ads.putExtra("durum", durum);
                startActivity(ads);

                // Because this screen finishes, the return from Ads builds a new instance of it.
                finish();
            }
        });



        // load ad
        Button readmore = (Button) findViewById(R.id.butonb);


        // Initialized with the banner unit id string resource before the banner request is sent.
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        AdView adView = (AdView) findViewById(R.id.adView2);

        // Create ad request.

        Bundle extras = new Bundle();
        // Caps ad content at the "T" rating through network extras handed to the AdMob adapter.
        extras.putString("max_ad_content_rating", "T");

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        adView.loadAd(adRequest);

        // share the Google Play link
        readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a store page link, built from this app's package name, as plain text.
                // Because it uses ACTION_SEND, the system picks the receiving app.
                String appPackageName = getApplicationContext().getPackageName();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });


    }


    /** A screen destroyed while playing, as on rotation, releases its player. */
    @Override
    protected void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /**
     * All three values are whole seconds from integer division. passed is total minus remaining,
     * so passed and remaining always add up to total. For 30500 ms at position 10200 ms: total is
     * 30, remaining is 20300 / 1000 = 20, and passed is 10. Needs a non-null, prepared player.
     */
    public void updateTimeLabels() {
        final int totalTime = mediaPlayer.getDuration() / 1000;
        final int dueTime = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000;
        final int passedTime = totalTime - dueTime;
        passedText.setText(passedTime + " sec");
        durationText.setText(totalTime + " sec");
        dueText.setText(dueTime + " sec");
    }

    /**
     * Does nothing once mediaPlayer is null, so it can run again and again; back, stop,
     * completion, Play and onDestroy all call it.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field after release keeps later handlers from touching the released
            // player.
            mediaPlayer = null;

            // The updater is cancelled only inside the player check. handler is null only if this
            // runs before onCreate has created it.
            if (handler != null)
                handler.removeCallbacks(progressUpdater);
        }
    }





}
