/*
 * Menu grid adapter that pairs each name in isim with the drawable resource at the same index in
 * icons. The count comes from isim, so icons must have at least that many entries.
 */
package app.zenledex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevia.zenledex.Adim0;
import com.eldevia.zenledex.R;

public class MenuAdapter extends BaseAdapter{
    public String[] isim ;
    public Context context;
    public int[] icons;
    /**
     * Static, so every constructor replaces it and all instances use the inflater from the adapter
     * created last.
     */
    public static LayoutInflater layoutInflater=null;

    public MenuAdapter(Adim0 act, String[] isim, int[] icons) {
        this.isim = isim; // isim/txt
        this.context = act;
        this.icons= icons;
        layoutInflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.isim.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A fresh view is inflated with no parent each time; the recycled view argument is not
        // used.
        View vi = layoutInflater.inflate(R.layout.adim_ana_ic, null);
        TextView txt = (TextView)vi.findViewById(R.id.grid_txt);
        ImageView img = (ImageView)vi.findViewById(R.id.grid_img);
        txt.setText(isim[i]);
        img.setImageResource(icons[i]);

        return vi;
    }

}
