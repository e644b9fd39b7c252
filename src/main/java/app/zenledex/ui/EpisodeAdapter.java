/*
 * Supplies views for a list or grid from a list of string maps, one map per item. For each
 * position it inflates a new row, shows the item's name value, and attaches a click handler.
 * Tapping a row starts the Ads activity with the item's id, name and video values as extras. The
 * adapter keeps the caller's list itself, so the count follows that list.
 */
package app.zenledex.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevia.zenledex.Adim_Bolum;
import com.eldevia.zenledex.Ads;
import com.eldevia.zenledex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EpisodeAdapter extends BaseAdapter{
    public ArrayList<HashMap<String, String>> data;
    public Context context;
    public LayoutInflater inflater;
    
    /**
     * Shared by all rows: each getView call and each click overwrites it, so it only holds the
     * item touched last.
     */
    public HashMap<String, String> resultp = new HashMap<String, String>();

    public EpisodeAdapter(Context context,ArrayList<HashMap<String, String>> videoItems) {
        this.context = context;
        this.data = videoItems;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Items cannot be fetched through the adapter; callers read data directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declare Variables
        TextView txt;
        ImageView img;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated on every call and convertView is ignored; attachToRoot is false
        // so the parent adds the view itself.
        View itemView = inflater.inflate(R.layout.adim_frag_ic, parent, false);
        // Get the item at this position
        resultp = data.get(position);

        // Locate the views
        txt = (TextView) itemView.findViewById(R.id.grid_txt);
        img = (ImageView) itemView.findViewById(R.id.grid_img);
        
        txt.setText(resultp.get(Adim_Bolum.JSON_NAME_KEY));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                
                // Looks up the item again from the captured position, because resultp may point at
                // another row by the time of the click.
                resultp = data.get(position);
                Intent intent = new Intent(context, Ads.class);
                // katid is always the fixed string "3"; the other three extras come from this
                // item's id, name and video entries.
                intent.putExtra("katid","3");
                intent.putExtra("frgid",
                        resultp.get(Adim_Bolum.JSON_ID_KEY));
                intent.putExtra("frgisim",
                        resultp.get(Adim_Bolum.JSON_NAME_KEY));
                intent.putExtra("frgytb",
                        resultp.get(Adim_Bolum.JSON_VIDEO_KEY));
                context.startActivity(intent);
            }
        });

        return itemView;
    }

}
