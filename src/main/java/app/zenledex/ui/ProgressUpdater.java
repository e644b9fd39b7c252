/*
 * Self-repeating task that moves the seek bar to the player position divided by timeScale and then
 * posts itself again after timeScale milliseconds. It reposts even when there is no player, so it
 * runs until its callbacks are removed.
 */
package app.zenledex.ui;

import com.eldevia.zenledex.Adim_Melodi;

public class ProgressUpdater implements Runnable{
    public final Adim_Melodi activity;
    
    public ProgressUpdater(Adim_Melodi activity){
        this.activity = activity;
    }
    
    @Override
    public void run(){
        if(activity.mediaPlayer != null) {
            // Example: at position 5000 with timeScale 1000 the progress becomes 5; timeScale must
            // not be 0.
            int current = activity.mediaPlayer.getCurrentPosition() / activity.timeScale;
            activity.seekBar.setProgress(current);
            activity.updateTimeLabels();
        }
        activity.handler.postDelayed(activity.progressUpdater, activity.timeScale);
    }
}
