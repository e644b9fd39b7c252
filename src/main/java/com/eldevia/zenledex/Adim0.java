/*
 * Runs the home screen. It first prepares a local SQLite database copied from assets. When Wi-Fi
 * or mobile data is active, it reads a stored counter to choose which one-time dialog to show. It
 * then loads a banner ad, wires the share button and fills a grid from the parallel category
 * arrays. Tapping a cell opens the next screen with the category id and name as extras and
 * finishes this activity, while the back key asks for confirmation before ending the process.
 */
package com.eldevia.zenledex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.zenledex.ui.ActionClickListener;
import app.zenledex.ui.AssetDatabaseHelper;
import app.zenledex.ui.MenuAdapter;
import app.zenledex.ui.OptionClickListener;
import app.zenledex.ui.StoragePermissionListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class Adim0 extends Activity {
	
	ArrayList<HashMap<String, String>> ilkList = new ArrayList<HashMap<String, String>>();
	public AssetDatabaseHelper dbHelper = null;
	public SQLiteDatabase database = null;
    public GridView gridView;
    /**
     * categoryNames, categoryIcons and categoryIds are parallel: index i of each describes the
     * same grid cell, so all three must keep the same length and order.
     */
    public static String[] categoryNames = {"Melodi","Duvar Kağıdı"};
    public static int[] categoryIcons = {R.drawable.anabt1,R.drawable.anabt2};
	public static String[] categoryIds = {"1","2"};
	
	@Override
	public void onBackPressed() {

		AlertDialog.Builder AlertBox = new AlertDialog.Builder(this);
		AlertBox.setMessage(AlertBox.getContext().getText(R.string.yazi1));
		AlertBox.setCancelable(false);
		// Confirming ends the whole app by killing its process, not just this activity; declining
		// only closes the dialog.
		AlertBox.setPositiveButton(AlertBox.getContext().getText(R.string.yazi2), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				moveTaskToBack(true); //Closes The Application
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
        });
		AlertBox.setNegativeButton(AlertBox.getContext().getText(R.string.yazi3), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				dialog.cancel();
            }
        });
		AlertBox.create().show();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);    
    	
    	// Showing the Activity View From XML FIle To The Display
    	setContentView(R.layout.adim_ana);
    	
    	TextView textView = (TextView) findViewById(R.id.header_text);
        textView.setText(R.string.app_name);
    	
    	dbHelper = new AssetDatabaseHelper(this);
    	try {
    		// When the helper reports needsUpgrade, any existing database file is deleted first so
    		// the copy from assets replaces it; clearing the flag afterwards stops this helper
    		// from copying a second time.
    		if (dbHelper.needsUpgrade) {
    			File dbFile = new File(AssetDatabaseHelper.dbPath + "Dbde.db");
    			if (dbFile.exists()) {
    				dbFile.delete();
    			}
    			dbHelper.copyDatabaseFromAssets();
    			dbHelper.needsUpgrade = false;
    		}
    	} catch (IOException e) {
    		// A failed copy is turned into an Error, so the activity does not go on with a missing
    		// or partial database.
    		throw new Error("UnableToUpdateDatabase");
    	} try {
    		database = dbHelper.getWritableDatabase();
    	} catch (SQLException e) {
    		throw e;
    	}
    	
    	boolean connectStatus = false;
    	try {    		
    	    ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	    // getActiveNetworkInfo returns null when no network is up; the resulting exception is
    	    // caught below, connectStatus stays false, and both counter dialogs are skipped while
    	    // offline.
    	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    	    if(activeNetwork.getType()==ConnectivityManager.TYPE_WIFI){
    	    	System.out.println(activeNetwork.getTypeName());
    	    	connectStatus = true;
    	      }
    	    if(activeNetwork.getType()==ConnectivityManager.TYPE_MOBILE){
    	    	System.out.println(activeNetwork.getTypeName());
    	    	connectStatus = true;
    	      }   	 
    	    
    	} catch (Exception e) {
    		System.out.println("Exception at network connection....."+e);
    	}
    	if(connectStatus!=false){	  	   
		// The counter is read through a separate read-only handle that is closed right after the
		// query; getString(1) takes the second column of the row whose _id is 1.
		dbHelper.database = SQLiteDatabase.openDatabase(AssetDatabaseHelper.dbPath + "Dbde.db", null, SQLiteDatabase.OPEN_READONLY);
		Cursor searchQuery = dbHelper.database.rawQuery("SELECT * FROM sayac where _id=1", null);
		searchQuery.moveToFirst();
        String sayi1 = searchQuery.getString(1);
        searchQuery.close();
        dbHelper.database.close();
        // A counter of "1" shows the permission notice and stores "2" through saveCounter, so a
        // later online launch takes the second branch instead; any value other than "1" or "2"
        // shows neither dialog.
        if (sayi1.equals("1")){ 
    		AlertDialog.Builder Builder4 = new AlertDialog.Builder(Adim0.this);
    	    Builder4.setTitle("Izın Bilgisi");
    	    Builder4.setMessage(getString(R.string.izinuyari));
    	    Builder4.setCancelable(false);
    	    Builder4.setPositiveButton("OK", new StoragePermissionListener(this));
    	    Builder4.create().show();
        	dbHelper.saveCounter("2");            	
        }    	    
        // The local sayi1 is still the value read earlier, so at most one of the two dialogs
        // appears per launch; its buttons are handled by ActionClickListener and
        // OptionClickListener, each given this activity.
        if (sayi1.equals("2")){  
        	AlertDialog.Builder AlertBox = new AlertDialog.Builder(Adim0.this);
        	AlertBox.setTitle(AlertBox.getContext().getText(R.string.oyver));
        	AlertBox.setIcon(R.drawable.loadinglogo);
    		AlertBox.setPositiveButton(getString(R.string.yazi2), new ActionClickListener(this));
    		AlertBox.setNegativeButton(getString(R.string.yazi3), new OptionClickListener(this));
    		AlertBox.create().show();
        	}
        }
    	
		//Admob
		MobileAds.initialize(this, getString(R.string.banner_ad_unit_id)); 
		AdView adView = (AdView) findViewById(R.id.adView);
	    Bundle extras = new Bundle();
	    // The ad request carries a maximum content rating of "T" as an AdMob network extra.
	    extras.putString("max_ad_content_rating", "T");
	    adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    	
	    //Navigation Buttons	    
		Button buton1 = (Button)findViewById(R.id.butona);
		Button buton2 = (Button)findViewById(R.id.butonb);		
		Button buton3 = (Button)findViewById(R.id.butonc);
    	Button buton4 = (Button)findViewById(R.id.butond);
    	Button buton5 = (Button)findViewById(R.id.butone);
    	Button buton6 = (Button)findViewById(R.id.butonf);
    	
    	// Only the first two of the six buttons in the shared layout are used on this screen; the
    	// other four are hidden.
    	buton3.setVisibility(View.INVISIBLE);
    	buton4.setVisibility(View.INVISIBLE);
    	buton5.setVisibility(View.INVISIBLE);
    	buton6.setVisibility(View.INVISIBLE);
    	
    	buton1.setBackgroundResource(R.drawable.blist);
    	
	    buton2.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 	    	  
	 			// Shares a store link built from this app's own package name as plain text, sent
	 			// to whichever app handles ACTION_SEND.
	 			String packagename1 = getApplicationContext().getPackageName();  
	 		    String govde = "https://play.google.com/store/apps/details?id="+packagename1;	 		   
	 		    
	 		    Intent sendIntent = new Intent();
	 		    sendIntent.setAction(Intent.ACTION_SEND);
	 		    sendIntent.putExtra(Intent.EXTRA_TEXT,govde );
	 		    sendIntent.setType("text/plain");
	 		    startActivity(sendIntent);
	 		}
	 	});
	    
	    //Listing Main Menu Categories
	    gridView = (GridView)findViewById(R.id.GridView1);
		
		MenuAdapter adapter = new MenuAdapter(this, categoryNames, categoryIcons);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@SuppressWarnings("rawtypes")
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{ 
				Intent intent;
				String name;
				// Positions count from zero: a cell whose position plus one is 3 goes to
				// Adim_Bolum and every other cell to Adim1, both with the cell's id as "katid" and
				// its name as "katisim". Example: tapping the second cell (position 1) sends katid
				// "2" and the second name to Adim1.
				if(position+1 == 3) {				
					intent = new Intent(getApplicationContext(), Adim_Bolum.class);
					intent.putExtra("katid",  categoryIds[position]);
					name = categoryNames[position];
				}else { 
					intent = new Intent(getApplicationContext(), Adim1.class);
					intent.putExtra("katid", categoryIds[position]);
					name = categoryNames[position];
				}
				intent.putExtra("katisim", name);
				startActivity(intent);
				// Finishing removes the home screen from the stack; the next screens return here
				// by starting Adim0 again.
				finish();			
			}
		});	
    }
}
