/*
 * Tests Adim_Bolum, which loads an episode feed in the background and shows it in a grid. A local
 * EpisodeServer set up as the HTTP proxy serves each feed, and the @After hook stops it after
 * every test. The cases cover a full feed with its progress dialog and a tap through to Ads, a
 * feed with nothing listed that sends the user back to the menu, an entry missing a key that cuts
 * the list short, and an unreachable proxy that leaves an empty list on screen.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import feed.EpisodeServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EpisodeListTest {
    private EpisodeServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static Adim_Bolum open() throws InterruptedException {
        return waitForList(Robolectric.buildActivity(Adim_Bolum.class).setup().get());
    }

    /** Waits for the loader's background part, then runs its result on the main looper. */
    private static Adim_Bolum waitForList(Adim_Bolum screen) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, about five seconds in all, until the adapter is set.
        // On timeout it still returns and leaves the failure to the caller's asserts.
        for (int i = 0; i < 100 && screen.adapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void listsTheEpisodesAndATapOpensItsTrailerThroughAds() throws Exception {
        server = EpisodeServer.start().proxyTo();
        ActivityController<Adim_Bolum> controller = Robolectric.buildActivity(Adim_Bolum.class).create();
        // The progress dialog is already showing during create, before the feed arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        controller.start().resume().visible();
        Adim_Bolum screen = waitForList(controller.get());
        // Delivering the list dismisses the progress dialog.
        assertFalse(progress.isShowing());

        GridView grid = screen.findViewById(R.id.GridView1);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("2. Bölüm Fragmanı", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_txt)).getText().toString());
        // Tapping the row view starts Ads with katid "3" and the episode's id, title and trailer
        // code as extras.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent ads = shadowOf(screen).getNextStartedActivity();
        assertEquals(Ads.class.getName(), ads.getComponent().getClassName());
        assertEquals("3", ads.getStringExtra("katid"));
        assertEquals("102", ads.getStringExtra("frgid"));
        assertEquals("2. Bölüm Fragmanı", ads.getStringExtra("frgisim"));
        assertEquals("frg0102", ads.getStringExtra("frgytb"));

        screen.findViewById(R.id.butona).performClick();
        assertEquals(Adim0.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyFeedReturnsToTheMenu() throws Exception {
        server = new EpisodeServer("{\"2\": [{\"jsonid\": \"1\", \"jsonisim\": \"a\", \"jsonytb\": \"b\"}]}").proxyTo();
        Adim_Bolum screen = open();
        // Zero entries leaves an empty adapter and also sends the user back to Adim0.
        assertEquals(0, screen.adapter.getCount());
        assertEquals(Adim0.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEntryMissingAKeyKeepsTheEntriesBeforeIt() throws Exception {
        server = new EpisodeServer("{\"1\": [{\"jsonid\": \"1\", \"jsonisim\": \"a\", \"jsonytb\": \"b\"},"
                + " {\"jsonid\": \"2\", \"jsonisim\": \"c\"}, {\"jsonid\": \"3\", \"jsonisim\": \"d\", \"jsonytb\": \"e\"}]}").proxyTo();
        Adim_Bolum screen = open();
        // The second entry lacks jsonytb, so parsing stops there; the complete third entry is not
        // listed either.
        assertEquals(1, screen.adapter.getCount());
        assertEquals("a", screen.episodeList.get(0).get(Adim_Bolum.JSON_NAME_KEY));
    }

    @Test
    public void anUnreachableFeedGivesAnEmptyList() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // All HTTP now goes to the closed port, so the feed fetch fails on connect.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        Adim_Bolum screen = open();
        assertEquals(0, screen.adapter.getCount());
        // Unlike an empty feed, a failed fetch keeps the screen open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
