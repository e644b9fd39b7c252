/*
 * Drives the Ads screen, which sits between a pick and its target: katid "1" leads to Adim_Melodi
 * and "2" leads to Adim_Wallpaper. The pick's extras are carried along and Ads finishes itself.
 * Offline it leads on at once. Online it waits for the interstitial to load, show and close, and
 * leads on with a toast when no ad is ready; any other category stays put. The last test checks
 * that every screen attaches a request to its banner while the episode feed is served locally.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import feed.EpisodeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static Intent extras(Class<?> screen, String katid, String durum) {
        // Sets every extra a caller passes; assertLedOn checks that the same values arrive at the
        // next screen.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("katid", katid).putExtra("katisim", "K")
                .putExtra("data", "d").putExtra("dataisim", "D").putExtra("durum", durum);
    }

    private static Ads create(String katid, String durum) {
        return Robolectric.buildActivity(Ads.class, extras(Ads.class, katid, durum)).create().get();
    }

    private static void assertLedOn(Ads ads, Class<?> screen, String durum) {
        Intent next = shadowOf(ads).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("K", next.getStringExtra("katisim"));
        assertEquals("d", next.getStringExtra("data"));
        assertEquals("D", next.getStringExtra("dataisim"));
        assertEquals(durum, next.getStringExtra("durum"));
        // Leading on always finishes Ads, so back never returns to it.
        assertTrue(ads.isFinishing());
    }

    @Test
    public void offlineLeadsOnAtOnceAndAnOtherCategoryStays() {
        Screens.offline();
        assertLedOn(create("1", null), Adim_Melodi.class, null);
        assertLedOn(create("2", "tamam"), Adim_Wallpaper.class, "tamam");
        // Only the value "tamam" in durum is passed on; "baska" arrives at the target as null.
        assertLedOn(create("1", "baska"), Adim_Melodi.class, null);

        // Category "3" has no target, so the screen neither starts anything nor finishes.
        Ads stays = create("3", null);
        assertNull(shadowOf(stays).getNextStartedActivity());
        assertFalse(stays.isFinishing());
    }

    @Test
    public void onlineTheLoadedInterstitialShowsAndLeadsOnWhenClosed() {
        Ads ads = create("2", "tamam");
        // Online, nothing starts until the main looper runs the ad load.
        assertNull(shadowOf(ads).getNextStartedActivity());
        assertEquals("stand-in-interstitial", ads.interstitialAd.unitId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.interstitialAd.shown);
        assertLedOn(ads, Adim_Wallpaper.class, "tamam");
        // No toast appears when the ad did show.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anInterstitialThatIsNotReadyLeadsOnWithAToast() {
        Ads notLoaded = create("1", null);
        // Replaces the ad that create() set up with a fresh one that never loads, so the looper
        // run finds it not ready.
        notLoaded.interstitialAd = new InterstitialAd(notLoaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertLedOn(notLoaded, Adim_Melodi.class, null);
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());

        Ads failing = create("2", null);
        failing.interstitialAd = new InterstitialAd(failing);
        failing.interstitialAd.a.e = () -> {
            throw new RemoteException("gone");
        };
        shadowOf(Looper.getMainLooper()).idle();
        // Even when the assigned lambda throws, the screen still leads on, and the asserted text
        // is the first log entry under the app's tag.
        assertLedOn(failing, Adim_Wallpaper.class, null);
        assertEquals("#008 Must be called on the main UI thread.", ShadowLog.getLogsForTag("zenledex").get(0).msg);

        Ads gone = create("1", null);
        // With no ad object at all the screen still leads on.
        gone.interstitialAd = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertLedOn(gone, Adim_Melodi.class, null);
    }

    @Test
    public void theSkipImageLeadsOnAtOnce() {
        Ads ads = create("1", "tamam");
        // The skip image leads on before any ad load has run.
        ads.findViewById(R.id.kapat).performClick();
        assertLedOn(ads, Adim_Melodi.class, "tamam");
        // the interstitial that loads after the skip neither shows nor leads on again
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ads.interstitialAd.shown);
        assertNull(shadowOf(ads).getNextStartedActivity());
    }

    @Test
    public void everyScreenLoadsABanner() throws Exception {
        // Routes HTTP through the local episode server so Adim_Bolum's feed fetch resolves; it is
        // stopped in finally even when an assert fails.
        EpisodeServer server = EpisodeServer.start().proxyTo();
        try {
            Activity[] screens = {
                Robolectric.buildActivity(Adim0.class).setup().get(),
                Robolectric.buildActivity(Adim1.class, extras(Adim1.class, "1", null)).setup().get(),
                Robolectric.buildActivity(Adim_Bolum.class).setup().get(),
                Robolectric.buildActivity(Adim_Melodi.class, extras(Adim_Melodi.class, "1", null)).setup().get(),
                Robolectric.buildActivity(Adim_Wallpaper.class, extras(Adim_Wallpaper.class, "2", null).putExtra("data", "resim01.jpg")).setup().get(),
            };
            // Banner ids line up with the screens array by index; only Adim_Melodi uses adView2.
            int[] banners = {R.id.adView, R.id.adView, R.id.adView, R.id.adView2, R.id.adView};
            for (int i = 0; i < screens.length; i++) {
                assertNotNull(screens[i].getClass().getSimpleName(), ((AdView) screens[i].findViewById(banners[i])).request);
            }
            // The ads SDK must have been started with the asserted app id.
            assertEquals("stand-in-banner", MobileAds.appId);
        } finally {
            server.stop();
        }
    }
}
