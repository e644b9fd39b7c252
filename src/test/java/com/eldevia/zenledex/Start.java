/*
 * Drives the real start-up path once and reports by printing rather than asserting. The
 * media-store provider, the player's fake media info and the feed proxy are set before Splash is
 * built, so they are in place from its first call. Adim0 is then built from Splash's hand-off
 * Intent, and its header, its grid categories and any dialog still showing are printed.
 */
package com.eldevia.zenledex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import feed.EpisodeServer;
import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its Android host here: the stand-ins for the device's media
 * store and the episode feed's server are set up, Splash is launched, and what Adim0 then shows is
 * printed. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Every source the player opens reports a duration of 3000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        EpisodeServer.start().proxyTo();

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash shows its layout; waiting for its hand-off...");
        Intent next = null;
        // Polls every 100 ms for at most 50 rounds, about five seconds; if nothing arrives, next
        // stays null.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Adim0 menu = Robolectric.buildActivity(Adim0.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Adim0: " + ((TextView) menu.findViewById(R.id.header_text)).getText());
        GridView grid = menu.findViewById(R.id.GridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView item = grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_txt);
            System.out.println("  category: " + item.getText());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can be null or already dismissed, so only a dialog still showing is
        // printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + Screens.message((AlertDialog) dialog));
        }
    }
}
