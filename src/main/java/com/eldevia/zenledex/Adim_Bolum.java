/*
 * Lists episodes for a series whose id comes from a string resource. An AsyncTask fetches JSON
 * from a remote listing address built from that id and copies the id, name and video fields of
 * each entry into episodeList. That list then goes to an EpisodeAdapter on the grid. A progress
 * dialog is shown in onPreExecute and dismissed in onPostExecute, and back and the first button
 * return to Adim0.
 */
package com.eldevia.zenledex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.zenledex.ui.EpisodeAdapter;

import app.util.Helpers;
import app.util.MiscUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adim_Bolum extends Activity {
	 
	public GridView gridView;
    public ProgressDialog progressDialog;
    public JSONArray episodes;
    /**
     * These keys name the fields read from each JSON entry and are reused as the keys of each row
     * map, so the rows carry the same names as the JSON.
     */
    public static String JSON_ID_KEY = "jsonid";
    public static String JSON_NAME_KEY = "jsonisim";
    public static String JSON_VIDEO_KEY = "jsonytb";
    /**
     * Holds the whole response first, then each entry in turn while the loop runs.
     */
    public JSONObject currentJson;
    public ArrayList<HashMap<String, String>> episodeList;    
    public EpisodeAdapter adapter;
		
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),Adim0.class);
		startActivity(intent); 
		finish();
	}
			
	@SuppressWarnings("rawtypes")
  	@Override
	public void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		    			
  		setContentView(R.layout.adim_ana);  	
  		
  		TextView textView = (TextView) findViewById(R.id.header_text);
        textView.setText(R.string.app_name);
        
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
	    	
	    	buton3.setVisibility(View.INVISIBLE);
	    	buton4.setVisibility(View.INVISIBLE);
	    	buton5.setVisibility(View.INVISIBLE);
	    	buton6.setVisibility(View.INVISIBLE);	    	
	    	buton1.setBackgroundResource(R.drawable.blist);
	    	
		    buton1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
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
  	  		
  		//Listing Menu Items
  		EpisodeLoader episodeLoader = new EpisodeLoader();
  		episodeLoader.execute();
		
     }

	public class EpisodeLoader extends AsyncTask<Void, Void, Void> {

		@SuppressWarnings("unused")
		@Override
		public Void doInBackground(Void... arg0) {
			// A fresh list is made on each run before the fetch, so onPostExecute always gets a
			// list, empty or partial if fetching or parsing fails.
			episodeList=new ArrayList<HashMap<String, String>>();
			//Get Json Values From URL
			String url = MiscUtils.joinStrings(
					"http://www.content-host.example/mobil/dizi_fragman.php?gorev=listele&dizi=",
					getString(R.string.json_diziid));	  			
			try
			{
				currentJson = Helpers.fetchJson(url);
				// The entries sit under "degerler"; isNull(0) is also true for an empty array, in
				// which case the activity starts Adim0 and finishes instead of building rows.
				episodes = currentJson.getJSONArray("degerler");
				if (episodes.isNull(0)) {
					Intent intent = new Intent(getApplicationContext(), Adim0.class);
					startActivity(intent); 
					finish();		 
				} else {
  						  		    
				for (int i = 0; i < episodes.length(); i++) {
					HashMap<String, String> episodeData = new HashMap<String, String>();
					currentJson = episodes.getJSONObject(i);
					// getString throws JSONException when a field is missing; the catch below ends
					// the loop, keeping only the rows added before it.
					episodeData.put(JSON_ID_KEY, currentJson.getString(JSON_ID_KEY));
					episodeData.put(JSON_NAME_KEY, currentJson.getString(JSON_NAME_KEY));
					episodeData.put(JSON_VIDEO_KEY, currentJson.getString(JSON_VIDEO_KEY));
					episodeList.add(episodeData);
				 }
				}
				
			}
			catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		public void onPostExecute(Void result) {  

  		    	// Runs on the main thread after the background work, binds the collected rows to
  		    	// the grid and then closes the dialog opened in onPreExecute.
  		    	gridView = (GridView)findViewById(R.id.GridView1);   	    
  		    	adapter = new EpisodeAdapter(Adim_Bolum.this, episodeList);
  		    	gridView.setAdapter(adapter);
  		    	progressDialog.dismiss();
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Shown on the main thread before the background fetch starts; it stays up until
			// onPostExecute dismisses it.
			progressDialog = new ProgressDialog(Adim_Bolum.this);
			progressDialog.setTitle(getString(R.string.msg2));
			progressDialog.setMessage(getString(R.string.msg1));
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}

	}
}
