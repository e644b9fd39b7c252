/*
 * Shows the items of the category picked on the home screen, chosen by the "katid" extra: id 1
 * lists five audio entries and id 2 lists ten images. Each tap checks for an active Wi-Fi or
 * mobile connection. That result, combined with a random number drawn once in onCreate, decides
 * whether the tap goes through Ads or straight to the player or wallpaper screen. The category and
 * item are passed as extras and this screen finishes, while back and the first button return to
 * Adim0.
 */
package com.eldevia.zenledex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.zenledex.ui.ImageTextAdapter;

import app.util.MiscUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Adim1 extends Activity {

	ArrayList<HashMap<String, String>> ilkList1 = new ArrayList<HashMap<String, String>>();
	/**
	 * titles, images and numbers are parallel for the image category; numbers[i] builds the file
	 * name shown for titles[i].
	 */
	public static String[] titles = {"Resim 1", "Resim 2","Resim 3","Resim 4","Resim 5","Resim 6","Resim 7","Resim 8","Resim 9","Resim 10"};
	public static int[] images = {R.drawable.wall_resim01, R.drawable.wall_resim02, R.drawable.wall_resim03, R.drawable.wall_resim04,
		R.drawable.wall_resim05, R.drawable.wall_resim06, R.drawable.wall_resim07, R.drawable.wall_resim08, R.drawable.wall_resim09,
		R.drawable.wall_resim10};
    public static String[] numbers = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10"};
    		
	/**
	 * categories, files and categoryIcons are parallel for the audio category, so index i of each
	 * describes the same cell; every entry uses the same icon.
	 */
	public static String[] categories = {"Jenerik","Aslanbey Zeybeği","Kalp Ağrısı","Masal Gibi","Şadoğulları"};
	public static String[] files = {"jenerikv2x.mp3","aslanbeyzeybekx.mp3","kalpagrisix.mp3","masalgibix.mp3","sadogullarix.mp3"};
	public static int[] categoryIcons = {R.drawable.anabt1,R.drawable.anabt1,R.drawable.anabt1,R.drawable.anabt1,R.drawable.anabt1};
		
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), Adim0.class);
		startActivity(intent); 
		finish();
	
	}
			
  	@Override
  	public void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		
  		// Showing the Activity View From XML FIle To The Display
  		setContentView(R.layout.adim_ana);
  		
  		//Showing Random Processes  		
  		Random r = new Random();
		// Drawn once per screen creation, so every tap on this screen takes the same branch;
		// nextInt(6) gives 0 to 5, so while online the Ads route has a one-in-six chance per
		// visit.
		int sayi = r.nextInt(6);
        
		Intent ilkintent = getIntent();
		String id = ilkintent.getStringExtra("katid");
		String katisim = ilkintent.getStringExtra("katisim");
			
		// parseInt throws if "katid" is missing or not numeric; Adim0 sends "1" or "2" from its id
		// array, and any other number leaves the grid empty with no click listener.
		int nid = Integer.parseInt(id);
		
		TextView textView = (TextView) findViewById(R.id.header_text);
        textView.setText(katisim);
  		
  		//Admob
  		MobileAds.initialize(this, getString(R.string.banner_ad_unit_id)); 
  		AdView adView = (AdView) findViewById(R.id.adView);
  	    Bundle extras = new Bundle();
  	    extras.putString("max_ad_content_rating", "T");
  	    adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

			//Navigation Buttons
				Button buton1 = (Button)findViewById(R.id.butona);
				Button buton2 = (Button)findViewById(R.id.butonb);		
				Button buton3 = (Button)findViewById(R.id.butonc);
		    	Button buton4 = (Button)findViewById(R.id.butond);
		    	Button buton5 = (Button)findViewById(R.id.butone);
		    	Button buton6 = (Button)findViewById(R.id.butonf);
		    	
		    	// As on the home screen, only the first two of the six layout buttons are used
		    	// here.
		    	buton3.setVisibility(View.INVISIBLE);
		    	buton4.setVisibility(View.INVISIBLE);
		    	buton5.setVisibility(View.INVISIBLE);
		    	buton6.setVisibility(View.INVISIBLE);
		    	
		    	buton1.setBackgroundResource(R.drawable.blist);
		    	
			    buton1.setOnClickListener(new View.OnClickListener() {
			 		public void onClick(View v) {
			 	    	  
			 			// The first button acts like the back key, so it also starts Adim0 and
			 			// finishes this screen.
			 			onBackPressed();
			 		} 	 
			 	}); 	   
			    
			    buton2.setOnClickListener(new View.OnClickListener() {
			 		public void onClick(View v) {
			 	    	  
			 			String packagename1 = getApplicationContext().getPackageName();  
			 		    String govde = "https://play.google.com/store/apps/details?id="+packagename1;	 
			 		    
			 		    Intent sendIntent = new Intent();
			 		    sendIntent.setAction(Intent.ACTION_SEND);
			 		    sendIntent.putExtra(Intent.EXTRA_TEXT,govde );
			 		    sendIntent.setType("text/plain");
			 		    startActivity(sendIntent);
			 		} 	  
			 	}); 

	    //Listing Items in the Category that selected
		GridView gridView = (GridView)findViewById(R.id.GridView1);
		
		// The audio grid: names come from categories, and the file for a tapped cell comes from
		// files at the same position.
		if (nid == 1){
    	
    	ImageTextAdapter adapter2 = new ImageTextAdapter(this, categories, categoryIcons);
		gridView.setAdapter(adapter2);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView parent, View view, int position, long rowId)
			{ 
				Context context = getApplicationContext();
				boolean connectStatus = false;
		    	try {    		
		    	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    	    // With no active network this is null, the exception is caught below, and
		    	    // connectStatus stays false, so the tap opens Adim_Melodi directly.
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
				Intent intent;
				// Only when online and sayi is 2 does the tap go to Ads; in both other cases it
				// opens Adim_Melodi with the same four extras. Example: online with sayi 2,
				// tapping position 3 sends data "masalgibix.mp3" and dataisim "Masal Gibi" to Ads.
				if(connectStatus!=false) {
					if (sayi==2) {
							intent = new Intent(getApplicationContext(), Ads.class);
							intent.putExtra("katid", id);
							intent.putExtra("katisim", katisim);
							intent.putExtra("data", files[position]);
							String sd= categories[position];
							intent.putExtra("dataisim", sd);
							startActivity(intent);
							finish();
					}else {
						intent = new Intent(getApplicationContext(), Adim_Melodi.class);
						intent.putExtra("katid", id);
						intent.putExtra("katisim", katisim);
						intent.putExtra("data", files[position]);
						String sd= categories[position];
						intent.putExtra("dataisim", sd);
						startActivity(intent);
						finish();
					}
				}else {
					intent = new Intent(getApplicationContext(), Adim_Melodi.class);
					intent.putExtra("katid", id);
					intent.putExtra("katisim", katisim);
					intent.putExtra("data", files[position]);
					String sd= categories[position];
					intent.putExtra("dataisim", sd);
					startActivity(intent);
					finish();
			} 
			}
	    });
    	}
    	// The image grid: the file name is not stored but built from numbers when a cell is
    	// tapped.
    	if (nid==2){    	
        	
    		ImageTextAdapter adapter2 = new ImageTextAdapter(this, titles, images);
    		gridView.setAdapter(adapter2);
    		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    		{
    			public void onItemClick(AdapterView parent, View view, int position, long rowId)
    			{    				    				
    				// Example: position 0 takes numbers[0], "01", so data becomes "resim01.jpg".
    				String data = MiscUtils.newBuilder("resim").append(numbers[position]).append(".jpg").toString();
    				Context context = getApplicationContext();
    				boolean connectStatus = false;
    		    	try {    		
    		    	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
    				Intent intent;
    				// Same routing rule as the audio grid: Ads only when online and sayi is 2,
    				// otherwise Adim_Wallpaper, and this screen finishes either way.
    				if(connectStatus!=false) {
    					if (sayi==2) {
	    					intent = new Intent(getApplicationContext(), Ads.class);
	    					intent.putExtra("katid", id);
	    					intent.putExtra("katisim", katisim);
	    					intent.putExtra("data", data);
	    					String sd= titles[position];
	    					intent.putExtra("dataisim", sd);
	    					startActivity(intent);
	    					finish();
    					}else {
    						intent = new Intent(getApplicationContext(), Adim_Wallpaper.class);
        					intent.putExtra("katid", id);
        					intent.putExtra("katisim", katisim);
        					intent.putExtra("data", data);
        					String sd= titles[position];
        					intent.putExtra("dataisim", sd);
        					startActivity(intent);
        					finish();
    					}
    				}else {
    					intent = new Intent(getApplicationContext(), Adim_Wallpaper.class);
    					intent.putExtra("katid", id);
    					intent.putExtra("katisim", katisim);
    					intent.putExtra("data", data);
    					String sd= titles[position];
    					intent.putExtra("dataisim", sd);
    					startActivity(intent);
    					finish();
    				} 
    			}
    	    });
        	}
	}
}
