/*
 * Sits between an action screen and its return. It loads an interstitial ad and then sends the
 * user on to the melody or wallpaper screen chosen by the katid extra. The ad request starts at
 * once. With no Wi-Fi or mobile connection the screen moves on immediately; otherwise the ad
 * listener either shows the ad or moves on. The skip button, closing the ad, the no-network path
 * and the not-ready paths all end in openNextScreen, which forwards the extras it received and
 * finishes this screen.
 */
package com.eldevia.zenledex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.Helpers;

import c.d.b.a.f.a.e42;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Ads extends Activity {
    public InterstitialAd interstitialAd;

    private static Random rand = new Random();



    /**
     * Returns false for every key and never calls the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsscreen);

        // skipbutton

        ImageView skipButton = (ImageView) findViewById(R.id.kapat);
        // The skip button moves on at any time, even while the ad is still loading.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAd(Ads.this);
            }
        });

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();
        // Loading starts before the network check, so the listener below is attached after the
        // request has already been sent.
        interstitialAd.loadAd(adRequest);

        // if no network, skip directly
        Context context = getApplicationContext();
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        try {
            // Only the Wi-Fi and mobile types count as connected. Any other type, or any exception
            // in this block, leaves both flags false.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(netInfo.getTypeName());
                haveConnectedWifi = true;
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(netInfo.getTypeName());
                haveConnectedMobile = true;
            }

        } catch (Exception e) {
            System.out.println("Exception at network connection....." + e);
        }

        // Without a counted connection, the next screen opens at once and the ad listener is never
        // set.
        if (haveConnectedWifi == true || haveConnectedMobile == true) {
            // Do nothing
        } else {
            openNextScreen();
            return;
        }


        // In onAdLoaded(), interstitialAd.show() is called only when the check on x.e returns true.
        // Any other outcome, including a RemoteException or a null interstitialAd, opens the next
        // screen with a toast. Once this screen is finishing, as after a skip, onAdLoaded() does
        // nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isFinishing()) {
                    return;
                }
                boolean ret;
                if (null != interstitialAd) {
                    e42 x = interstitialAd.a;
                    if (x == null) {
                        // A NullPointerException ends the callback.
                        throw new NullPointerException();
                    }
                    try {
                        ret = x.e != null ? x.e.H() : false;
                    } catch (RemoteException e) {
                        Helpers.logError("#008 Must be called on the main UI thread.", e);
                        ret = false;
                    }

                    // When the ad is shown, this screen waits for onAdClosed to move on.
                    if (ret) {
                        interstitialAd.show();
                    } else {

                        openNextScreen();
                        Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    openNextScreen();
                    Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
                }
            }
            // onAdClosed() leaves the same way the skip button does.
            @Override
            public void onAdClosed() {
                skipAd(Ads.this);
            }
        });




    }

    /**
     * Static entry used by the skip button and by onAdClosed; it runs openNextScreen on the given
     * screen.
     */
    public static void skipAd(Ads ads) {
        ads.openNextScreen();
    }

    /**
     * Picks the target from katid: "1" opens Adim_Melodi and "2" opens Adim_Wallpaper. Any other
     * value starts nothing and leaves this screen open. Each target receives katid, katisim, data
     * and dataisim.
     */
    public final void openNextScreen() {
        Intent intent = getIntent();
        String katid = intent.getStringExtra("katid");
        String katisim = intent.getStringExtra("katisim");
        final String data = intent.getStringExtra("data");
        String dataisim = intent.getStringExtra("dataisim");
        final String durum = intent.getStringExtra("durum");
        final String frgid=intent.getStringExtra("frgid");

        final String frgisim=intent.getStringExtra("frgisim");
        final String frgytb = intent.getStringExtra("frgytb");


        // after an action, go back with the confirmation flag
        if (null != durum && durum.equals("tamam")) {
            if (katid.equals("1")) {
                Intent melodi = new Intent(getApplicationContext(), Adim_Melodi.class);
                melodi.putExtra("katid", katid);
                melodi.putExtra("katisim", katisim);
                melodi.putExtra("data", data);
                melodi.putExtra("dataisim", dataisim);
                melodi.putExtra("durum", durum);
                startActivity(melodi);
                finish();
            }


            if (katid.equals("2")) {
                Intent wallpaper = new Intent(getApplicationContext(), Adim_Wallpaper.class);
                wallpaper.putExtra("katid", katid);
                wallpaper.putExtra("katisim", katisim);
                wallpaper.putExtra("data", data);
                wallpaper.putExtra("dataisim", dataisim);
                wallpaper.putExtra("durum", durum);
                startActivity(wallpaper);
                finish();
            }

            // skip, for wallpapers and melodies
        } else {
            if (katid.equals("1")) {
                Intent melodi = new Intent(getApplicationContext(), Adim_Melodi.class);
                melodi.putExtra("katid", katid);
                melodi.putExtra("katisim", katisim);
                melodi.putExtra("data", data);
                melodi.putExtra("dataisim", dataisim);
                startActivity(melodi);
                finish();
            }


            if (katid.equals("2")) {
                Intent wallpaper = new Intent(getApplicationContext(), Adim_Wallpaper.class);
                wallpaper.putExtra("katid", katid);
                wallpaper.putExtra("katisim", katisim);
                wallpaper.putExtra("data", data);
                wallpaper.putExtra("dataisim", dataisim);
                startActivity(wallpaper);
                finish();
            }
        }
    }



}
