/*
 * Tests Adim_Melodi, the screen that plays one bundled melody and can set it as the ringtone.
 * Before each test a MediaStore provider is registered for the "media" authority and every track
 * is made 61 500 ms long, so durations and seek ranges are known. The cases drive the play, pause,
 * resume and stop buttons and the seek bar, the end of a track, release of the player on back and
 * on destroy, the permission requests at creation, and the ringtone path: copy from assets,
 * MediaStore row, default ringtone, and confirmation through Ads.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MelodiTest {
    @Before
    public void host() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Any source reports a 61 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(61500, 0));
    }

    private static Intent extras(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("katid", "1")
                .putExtra("katisim", "Melodi").putExtra("data", "kalpagrisix.mp3").putExtra("dataisim", "Kalp Ağrısı");
    }

    private static Adim_Melodi open(Intent intent) {
        return Robolectric.buildActivity(Adim_Melodi.class, intent).setup().get();
    }

    private static String text(Adim_Melodi screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Compares all four enabled flags at once, so a failure shows the whole button state.
     */
    private static void assertEnabled(Adim_Melodi s, boolean play, boolean pause, boolean resume, boolean stop) {
        assertArrayEquals(new boolean[] {play, pause, resume, stop}, new boolean[] {s.playButton.isEnabled(),
                s.pauseButton.isEnabled(), s.resumeButton.isEnabled(), s.stopButton.isEnabled()});
    }

    @Test
    public void playsPausesResumesSeeksAndStops() {
        Adim_Melodi screen = open(extras(Adim_Melodi.class));
        assertEquals("Kalp Ağrısı", text(screen, R.id.header_text));
        assertEnabled(screen, true, false, false, false);

        screen.playButton.performClick();
        MediaPlayer player = screen.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals("Çalıyor…", ShadowToast.getTextOfLatestToast());
        // One seek bar step is 10 ms: 61 500 ms / 10 = 6150 steps.
        assertEquals(6150, screen.seekBar.getMax());
        // Times show as whole seconds rounded down, so 61 500 ms reads "61 sec".
        assertEquals("61 sec", text(screen, R.id.tv_duration));
        assertEquals("0 sec", text(screen, R.id.tv_pass));
        assertEnabled(screen, false, true, false, true);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20400));
        // After 20 400 ms, 20 s have passed and 61 − 20 = 41 remain; progress is at least 2000
        // steps, which is 20 s.
        assertEquals("20 sec", text(screen, R.id.tv_pass));
        assertEquals("41 sec", text(screen, R.id.tv_due));
        assertTrue(screen.seekBar.getProgress() >= 2000);

        screen.pauseButton.performClick();
        assertFalse(player.isPlaying());
        // While paused, play and resume are enabled and pause and stop are not.
        assertEnabled(screen, true, false, true, false);
        screen.resumeButton.performClick();
        assertTrue(player.isPlaying());
        assertEnabled(screen, true, true, false, true);

        // A user seek (fromUser true) to step 5000 moves the player to 5000 × 10 = 50 000 ms.
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onProgressChanged(screen.seekBar, 5000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000, player.getCurrentPosition());
        // A change that does not come from the user leaves the position at 50 000 ms.
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onProgressChanged(screen.seekBar, 100, false);
        assertEquals(50000, player.getCurrentPosition());

        // play again, enabled after pause and resume, replaces the player and releases the old one
        screen.playButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(screen.mediaPlayer.isPlaying());

        screen.stopButton.performClick();
        // Stop drops the player reference entirely instead of pausing.
        assertEquals(null, screen.mediaPlayer);
        assertEnabled(screen, true, false, false, false);
    }

    @Test
    public void theEndOfTheTrackResetsTheButtons() {
        Adim_Melodi screen = open(extras(Adim_Melodi.class));
        screen.playButton.performClick();
        // 62 s runs past the 61.5 s end, so completion resets the screen the way stop does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals(null, screen.mediaPlayer);
        assertEnabled(screen, true, false, false, false);
    }

    @Test
    public void backStopsPlaybackAndReturnsToTheList() {
        Adim_Melodi screen = open(extras(Adim_Melodi.class));
        screen.playButton.performClick();
        MediaPlayer player = screen.mediaPlayer;
        screen.findViewById(R.id.butona).performClick();
        // Back releases the player before it returns to Adim1 with the category extras.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Adim1.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("katid"));
        assertEquals("Melodi", next.getStringExtra("katisim"));
        assertTrue(screen.isFinishing());

        // a screen destroyed while playing, as on rotation, releases its player
        ActivityController<Adim_Melodi> destroyed = Robolectric.buildActivity(Adim_Melodi.class, extras(Adim_Melodi.class)).setup();
        destroyed.get().playButton.performClick();
        MediaPlayer playing = destroyed.get().mediaPlayer;
        destroyed.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    private static void denyWriteSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED for WRITE_SETTINGS makes the system report that the app may not change
        // settings.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void creationAsksForStorageAndTheWriteSettingsPage() {
        denyWriteSettings();
        Adim_Melodi screen = open(extras(Adim_Melodi.class));
        // With settings denied, creation requests storage write permission and opens this
        // package's write-settings page; that page is started before the permission request
        // activity.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.eldevia.zenledex", settings.getDataString());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void setAsRingtoneCopiesRegistersAndConfirmsThroughAds() throws Exception {
        Adim_Melodi screen = open(extras(Adim_Melodi.class));
        // a row left by an earlier ringtone of the same path
        ContentValues earlier = new ContentValues();
        earlier.put(MediaStore.MediaColumns.DATA, screen.ringtoneFile.getAbsolutePath());
        screen.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, earlier);
        // The earlier row has the same DATA path and must be replaced, so after the tap only one
        // row remains.
        screen.findViewById(R.id.action_ringyap).performClick();

        try (InputStream asset = screen.getAssets().open("muzik/kalpagrisix.mp3")) {
            // The copied file must match the asset under muzik/ byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(screen.ringtoneFile.toPath()));
        }
        // The target file name does not follow the chosen melody's name.
        assertTrue(screen.ringtoneFile.getPath().endsWith("Ringtones/erkencikus.mp3"));
        try (Cursor rows = screen.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            // The row's title is the melody's dataisim.
            assertEquals("Kalp Ağrısı", rows.getString(rows.getColumnIndex(MediaStore.MediaColumns.TITLE)));
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
            // The default ringtone URI ends with the new row's id, read from the query's first
            // column.
            assertEquals(rows.getLong(0), Long.parseLong(ringtone.getLastPathSegment()));
        }

        Intent ads = shadowOf(screen).getNextStartedActivity();
        assertEquals("kalpagrisix.mp3", ads.getStringExtra("data"));
        assertTrue(screen.isFinishing());
        // Ads receives the melody's extras and the screen finishes; the confirmation text is
        // checked on the route back through Ads.
        assertEquals("Zil sesi ayarlandı.", Screens.confirmedThroughAds(ads, Adim_Melodi.class));
    }

    @Test
    public void aRingtoneThatCannotBeCopiedOrSetIsNeitherRegisteredNorConfirmed() {
        Adim_Melodi missing = open(extras(Adim_Melodi.class).putExtra("data", "yok.mp3"));
        missing.findViewById(R.id.action_ringyap).performClick();
        // An asset that does not exist stops the action before anything is set: the screen stays
        // open and no default ringtone exists.
        assertFalse(missing.isFinishing());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(missing, RingtoneManager.TYPE_RINGTONE));

        denyWriteSettings();
        Adim_Melodi denied = open(extras(Adim_Melodi.class));
        denied.findViewById(R.id.action_ringyap).performClick();
        // With settings denied, the tap opens the write-settings page instead, and no MediaStore
        // row is left behind.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(denied).getNextStartedActivity().getAction());
        assertFalse(denied.isFinishing());
        try (Cursor rows = denied.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
