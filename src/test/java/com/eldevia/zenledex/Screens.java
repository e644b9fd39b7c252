/*
 * Static helpers over Robolectric's shadow state. The network is cleared through the
 * ConnectivityManager shadow, and dialogs are read from the last one that ShadowDialog recorded,
 * so a test must act before it reads. The Ads round trip checks that both hops carry the "tamam"
 * status, and ends on the dialog of the reopened screen.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What several tests share: going offline, the dialog on screen, and the way back through Ads. */
final class Screens {
    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no dialog recorded, getLatestDialog gives null, and this line throws a
        // NullPointerException rather than an assertion error.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs Ads with the intent a screen sent it, opens the screen it leads back to, and returns the message shown there. */
    static String confirmedThroughAds(Intent ads, Class<? extends Activity> screen) {
        assertEquals(Ads.class.getName(), ads.getComponent().getClassName());
        assertEquals("tamam", ads.getStringExtra("durum"));
        Ads interstitial = Robolectric.buildActivity(Ads.class, ads).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(interstitial).getNextStartedActivity();
        assertEquals(screen.getName(), back.getComponent().getClassName());
        assertEquals("tamam", back.getStringExtra("durum"));
        Robolectric.buildActivity(screen, back).setup();
        return message(shownDialog());
    }
}
