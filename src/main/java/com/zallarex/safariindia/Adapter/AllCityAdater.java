/*
 * Turns a list of AllCityModel into grid cells, each inflated from custom_city_adapter. A cell
 * shows an underlined "View Here" label, the city name and a picture that Picasso loads. getView
 * reuses a recycled cell when it gets one and rebinds every view for the new position.
 */
package com.zallarex.safariindia.Adapter;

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

import com.zallarex.safariindia.Model.AllCityModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllCityAdater extends ArrayAdapter<AllCityModel> {
    Context context;
    ImageView iv_city_image;
    private List<AllCityModel> modelList;
    private int resourse;
    private LayoutInflater inflater;

    public AllCityAdater(Context context, List<AllCityModel> users) {

        // The same list goes to super, so the counts and items ArrayAdapter reports match
        // modelList.get here.
        super(context, R.layout.custom_city_adapter, users);
        modelList = users;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // With a null root the XML root's layout_ parameters are not applied to the inflated
            // cell.
            convertView = inflater.inflate(R.layout.custom_city_adapter, null);
        }
        AllCityModel detail = modelList.get(position);

        TextView tv_view_here = (TextView) convertView.findViewById(R.id.tv_view_here);
        String mystring = "View Here";
        SpannableString content = new SpannableString(mystring);
        // Both spans cover the whole 9-character text, from 0 to 9. Typeface.NORMAL adds no extra
        // styling.
        content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
        content.setSpan(new StyleSpan(Typeface.NORMAL), 0, mystring.length(), 0);
        tv_view_here.setText(content);

        TextView tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
        tv_city_name.setText(detail.getCity_name().toString());
        // The field is overwritten on every call, so it only holds the image of the cell bound
        // last.
        iv_city_image = (ImageView) convertView.findViewById(R.id.iv_city_image);
        String tt = Add_URLS.All_CITY_IMAGES;
        // A null image name loads the launcher icon. Any other name loads the city image base plus
        // the name with spaces turned into %20.
        if (detail.getCity_image() == null) {

            Picasso.with(convertView.getContext())
                    .load(R.mipmap.ic_launcher)
                    .into(iv_city_image);
        } else {
            Picasso.with(convertView.getContext())
                    .load(tt + detail.getCity_image().replaceAll(" ", "%20"))
                    .into(iv_city_image);
        }

        return convertView;
    }


}
