/*
 * Shows a preview of the image asset named by the "data" extra under resim/. On request it scales
 * that image to the screen size and sets it as the system wallpaper. After a successful set it
 * opens Ads with durum "tamam"; for katid "2" Ads comes back here with that extra, which shows the
 * wallok dialog. Back goes to Adim1 with katid and katisim, and a banner ad and a share button
 * work as on the melody screen.
 */
package com.eldevia.zenledex;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.zenledex.ui.WallpaperDialogListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class Adim_Wallpaper extends AppCompatActivity {



    /**
     * Opens Adim1 with the katid and katisim extras this screen received, then finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        String katid = intent.getStringExtra("katid");
        String katisim = intent.getStringExtra("katisim");
        Intent grid = new Intent(getApplicationContext(), Adim1.class);
        grid.putExtra("katid", katid);
        grid.putExtra("katisim", katisim);
        startActivity(grid);

        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_layout);

        Intent intent = getIntent();
        String katid = intent.getStringExtra("katid");
        String katisim = intent.getStringExtra("katisim");
        final String data = intent.getStringExtra("data");
        String dataisim = intent.getStringExtra("dataisim");
        final String durum = intent.getStringExtra("durum");

        // Reklam için. Eğer durum tamam ise popup göster
        if (null != durum && durum.equals("tamam")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog is not cancelable, so only OK closes it, and WallpaperDialogListener
            // handles that press.
            builder.setMessage(getString(R.string.wallok))
                    .setCancelable(false)
            .setPositiveButton("OK", new WallpaperDialogListener(this));

            AlertDialog alert = builder.create();
            alert.show();


        }


        ImageView iv = (ImageView) findViewById(R.id.preview);
        // The preview and the set button both read the asset at resim/ plus data.
        String strImageFile = "resim/" + data;
        AssetManager am = getAssets();
        InputStream open = null;
        try {
            open = am.open(strImageFile);
        } catch (IOException e) {
            // If the asset cannot be opened, onCreate stops here. The preview stays empty, no
            // button gets a listener and no banner loads.
            return;
        }
        // The Drawable is fully built from the stream before the stream is closed below.
        Drawable d = Drawable.createFromStream(open, null);
        try {
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        iv.setImageDrawable(d);

        // back button
        Button but = (Button) findViewById(R.id.butona);
        Button but2 = (Button) findViewById(R.id.action_wallyap);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // load ad

        Button readmore = (Button) findViewById(R.id.butonb);


        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        AdView adView = (AdView) findViewById(R.id.adView);

        // Create ad request.

        Bundle extras = new Bundle();
        // The same "T" content rating cap as the other ad requests in this app.
        extras.putString("max_ad_content_rating", "T");

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        adView.loadAd(adRequest);

        // share the Google Play link
        readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getApplicationContext().getPackageName();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The asset is opened and decoded again here as a Bitmap, rather than reusing the
                // preview Drawable.
                String strImageFile = "resim/" + data;
                AssetManager am = getAssets();
                InputStream open = null;
                try {
                    open = am.open(strImageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // set wallpaper

                Bitmap dimension = BitmapFactory.decodeStream(open);
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                DisplayMetrics dis = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dis);
                int height = dis.heightPixels;
                int width = dis.widthPixels;
                // Stretches the image to the exact display size in pixels and ignores its aspect
                // ratio, so a 1200x1600 image on a 1080x2340 display becomes 1080x2340. The final
                // true turns on filtering.
                Bitmap bitmap = Bitmap.createScaledBitmap(dimension, width, height,
                        true);
                WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());

                try {
                    // openAdsScreen runs only when setBitmap returns without an IOException. On
                    // failure the screen stays open.
                    m.setBitmap(bitmap);
                    // goto ad screen
                    openAdsScreen();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes the same extras to Ads plus durum "tamam", then finishes. The return from Ads
     * therefore creates a new instance of this screen, and that instance shows the wallok dialog.
     */
    public void openAdsScreen() {
        Intent intent = getIntent();
        String katid = intent.getStringExtra("katid");
        String katisim = intent.getStringExtra("katisim");
        String data = intent.getStringExtra("data");
        String dataisim = intent.getStringExtra("dataisim");
        Intent ads = new Intent(getApplicationContext(), Ads.class);
        ads.putExtra("katid", katid);
        ads.putExtra("katisim", katisim);
        ads.putExtra("data", data);
        ads.putExtra("dataisim", dataisim);
        String durum = "tamam";

        ads.putExtra("durum", durum);
        startActivity(ads);

        finish();
    }
}
