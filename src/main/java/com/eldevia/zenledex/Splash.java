/*
 * Shows the splash layout, waits two seconds on a background thread and then opens Adim0. The
 * splash finishes itself whenever it is paused.
 */
package com.eldevia.zenledex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        Thread thread = new Thread(){
            public void run(){
                try{
                    // The sleep runs off the main thread, so the layout stays responsive. The
                    // finally block opens Adim0 even if the sleep is interrupted.
                    sleep(2000);
                }
                catch (InterruptedException e){
                    e.printStackTrace();
                }
                finally {
                    Intent mainActivity = new Intent(Splash.this, Adim0.class); // opens 0. adim
                    startActivity(mainActivity);
                }
            }
        };
        thread.start();
    }

    @Override
    public void onPause(){ // when user doesnt wait for splash 2 seconds to complete
        super.onPause();
        finish();
    }
}
