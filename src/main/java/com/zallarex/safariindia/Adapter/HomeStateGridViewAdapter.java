/*
 * Fills grid cells from a list of HomeAllStateModel items, one cell per list position. Each cell
 * shows the state name and a picture that Picasso loads from All_STATE_IMAGES joined with the
 * item's landscape image name.
 */
package com.zallarex.safariindia.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallarex.safariindia.Model.HomeAllStateModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeStateGridViewAdapter extends ArrayAdapter {
    Context context;
    private LayoutInflater inflater;
    private int resourse;
    private List<HomeAllStateModel> modelList;

    public HomeStateGridViewAdapter(Context context, int resource, List<HomeAllStateModel> objects) {
        super(context, resource, objects);
        this.modelList = objects;
        this.resourse = resource;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated from custom_grid_main only when the grid offers no recycled
            // view. Otherwise the old view is reused and only its text and image are replaced
            // below.
            convertView = inflater.inflate(R.layout.custom_grid_main, null);
        }
        HomeAllStateModel detail = modelList.get(position);
        TextView t1 = (TextView) convertView.findViewById(R.id.title);
        t1.setText(detail.getState_name().toString());
        ImageView imageView = (ImageView) convertView.findViewById(R.id.thumbnail);
        String tt = Add_URLS.All_STATE_IMAGES;
        String s = tt+detail.getLandscape_image();
       // Only spaces are escaped, so a name such as "Tamil Nadu.jpg" becomes "Tamil%20Nadu.jpg" at
       // the end of the URL. Other characters pass through unchanged.
       String value=s.replaceAll(" ","%20");
        Log.e("stae","value"+value);
        // Picasso loads asynchronously and binds to this ImageView, so a recycled cell gets the
        // new position's picture rather than the old one.
        Picasso.with(convertView.getContext()).load(value).into(imageView);
        return convertView;
    }
}
