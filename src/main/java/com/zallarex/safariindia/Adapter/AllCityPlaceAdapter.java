/*
 * Turns a list of AllCityPlaceModel into grid cells built from the same custom_city_adapter layout
 * the city grid uses. Each cell shows a bold, underlined "View Here" label, the place name and the
 * place picture. getView reuses recycled cells and rebinds the label, the name and the image on
 * every call.
 */
package com.zallarex.safariindia.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallarex.safariindia.Model.AllCityPlaceModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllCityPlaceAdapter extends ArrayAdapter<AllCityPlaceModel> {
    Context context;
    String tt;
    private List<AllCityPlaceModel> modelList;
    private int resourse;
    private LayoutInflater inflater;
    private long enqueue;
    ImageView iv_city_image;
    private DownloadManager dm;
    ImageView iv_all_place, iv_all_place_download;

    public AllCityPlaceAdapter(Context context, List<AllCityPlaceModel> users) {

        // The list given to super is the one read by position in getView, so the grid's item count
        // and the bound models stay in step.
        super(context, R.layout.custom_city_adapter, users);
        modelList = users;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A recycled cell is reused as is, and every view in it is set again below so that no
            // value from its previous position remains.
            convertView = inflater.inflate(R.layout.custom_city_adapter, null);
        }
        AllCityPlaceModel detail = modelList.get(position);

        TextView tv_view_here = (TextView) convertView.findViewById(R.id.tv_view_here);
        String mystring = "View Here";
        SpannableString content = new SpannableString(mystring);
        content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
        // Bold here, where the city grid uses Typeface.NORMAL; the underline still spans all 9
        // characters.
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, mystring.length(), 0);
        tv_view_here.setText(content);

        TextView tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
        tv_city_name.setText(detail.getPlace_name().toString());
        iv_city_image = (ImageView) convertView.findViewById(R.id.iv_city_image);
        String tt = Add_URLS.All_place_IMAGES;
        // A null place image shows the launcher icon. Otherwise the address is the place image
        // base plus the name with spaces turned into %20, so "old fort.png" becomes
        // "old%20fort.png".
        if (detail.getPlace_image() == null) {

            Picasso.with(convertView.getContext())
                    .load(R.mipmap.ic_launcher)
                    .into(iv_city_image);
        } else {
            Picasso.with(convertView.getContext())
                    .load(tt + detail.getPlace_image().replaceAll(" ", "%20"))
                    .into(iv_city_image);
        }

        return convertView;
    }


}
