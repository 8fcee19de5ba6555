/*
 * Shows one state's detail screen: a banner ad, the state's name, description and two images taken
 * from the HomeAllStateModel passed in the launching Intent, plus a grid of that state's cities
 * fetched over the network. onCreate binds every view and fills the header first, then calls
 * getCategory. The Volley response from getCategory fills discovermodel and puts a new
 * AllCityAdater on the grid. Tapping a city opens CityPlaceActivity with that city's model. The
 * toolbar icon opens MainActivity, the back image returns to the previous screen, and the profile
 * image shares a store link.
 */
package com.zallarex.safariindia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallarex.safariindia.Adapter.AllCityAdater;
import com.zallarex.safariindia.MainActivity;
import com.zallarex.safariindia.Model.AllCityModel;
import com.zallarex.safariindia.Model.HomeAllStateModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.zallarex.safariindia.app.AppController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity {
    ImageView iv_portrait;
    Toolbar myToolbar;
    TextView tvReadMore;
    List<AllCityModel> discovermodel;
    GridView simpleGrid;
    ImageView iv_landscape, profile_image, iv_back, ivReadMore;
    TextView tv_state_name, tv_state_descripton_one;
    HomeAllStateModel details;
    int id;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Create an ad.

        mAdView = new AdView(this);
        mAdView.setAdUnitId("MY_AD_UNIT_ID");
        mAdView.setAdSize(AdSize.BANNER);

        // From here on mAdView refers to the AdView in the layout, so the banner request below
        // loads into the view that is on screen.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The navigation icon starts MainActivity with a new Intent and does not finish this
        // screen; iv_back below goes back with onBackPressed instead.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(Main2Activity.this, MainActivity.class);
                startActivity(home);
            }
        });


        discovermodel = new ArrayList<AllCityModel>();
        simpleGrid = (GridView) findViewById(R.id.simpleGridView_two); // init GridView
        iv_landscape = (ImageView) findViewById(R.id.iv_landscape);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        // Builds a plain-text ACTION_SEND whose subject is the app's label and whose text ends
        // with a Play Store link built from the package name. It is shown through a chooser so the
        // user picks the app that sends it.
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int applicationNameId = getApplicationInfo().labelRes;
                final String appPackageName = getPackageName();
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        getString(applicationNameId));
                String text = "View my favorite holiday destination  on Indian Safari. Download app on google play store ";
                String link = "https://play.google.com/store/apps/details?id="
                        + appPackageName;
                i.putExtra(android.content.Intent.EXTRA_TEXT, text + " " + link);
                startActivity(Intent.createChooser(i, "Share link:"));
            }
        });

        tv_state_name = (TextView) findViewById(R.id.tv_state_name);
        tv_state_descripton_one = (TextView) findViewById(R.id.tv_state_descripton);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);

        // The launching Intent must carry extras, because getExtras() returns null when there are
        // none. If the "homeallstatemodel" key is missing, details is null and both the header and
        // the grid stay empty.
        details = (HomeAllStateModel) getIntent().getExtras().getSerializable("homeallstatemodel");
        if (details != null) {

            tv_state_name.setText(details.getState_name().toString());
            tv_state_descripton_one.setText(details.getState_desc().toString());
            // Each image address is the state image base followed by the file name with spaces
            // turned into %20, so "red fort.jpg" becomes "red%20fort.jpg". getLandscape_image is
            // loaded into iv_portrait and getState_image into iv_landscape.
            String tt = Add_URLS.All_STATE_IMAGES;

            Picasso.with(Main2Activity.this)
                    .load(tt + details.getLandscape_image().replaceAll(" ", "%20"))

                    .into(iv_portrait);
            Picasso.with(Main2Activity.this)
                    .load(tt + details.getState_image().replaceAll(" ", "%20"))

                    .into(iv_landscape);
        }

        // The grid fills asynchronously. The request starts only after the header views are set,
        // and only for a state.
        if (details != null) {
            getCategory();
        }
    }

    /* Loads the cities of the selected state into the grid */
    public void getCategory() {
        // Clearing first makes a repeated call rebuild the list instead of appending duplicates.
        // This same list object is handed to the adapter below.
        discovermodel.clear();
        // GET on ALL_CITY with the state id appended, so id 5 requests ALL_CITY + "5". Volley
        // delivers both callbacks on the main thread, which makes touching the views there
        // allowed.
        StringRequest strReqone = new StringRequest(Request.Method.GET, Add_URLS.ALL_CITY + details.getState_id(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON array of objects, each with city_id,
                            // city_image, city_name and city_desc. A non-array body or a missing
                            // key throws JSONException. The cities parsed before the failure then
                            // stay in discovermodel, but no new adapter is set.
                            JSONArray parentarray = new JSONArray(response);
                            for (int i = 0; i < parentarray.length(); i++) {
                                JSONObject parentobject = parentarray.getJSONObject(i);

                                AllCityModel model = new AllCityModel();

                                model.setCity_id(parentobject.getInt("city_id"));
                                model.setCity_image(parentobject.getString("city_image"));
                                model.setCity_name(parentobject.getString("city_name"));
                                model.setCity_desc(parentobject.getString("city_desc"));
                                discovermodel.add(model);
                            }
                            // A new adapter is built on every response over the shared
                            // discovermodel list, using the application context.
                            final AllCityAdater gridViewAdapter = new AllCityAdater(Main2Activity.this.getApplicationContext(), discovermodel);
                            simpleGrid.setAdapter(gridViewAdapter); // set grid view adapter
                            gridViewAdapter.notifyDataSetChanged();
                            gridViewAdapter.notifyDataSetInvalidated();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The listener is set outside the try, so it is attached even when parsing
                        // fails. getItemAtPosition reads from the grid's adapter, so a position
                        // maps to the same index in discovermodel.
                        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                AllCityModel model = (AllCityModel) parent.getItemAtPosition(position);
                                Intent city = new Intent(Main2Activity.this, CityPlaceActivity.class);
                                city.putExtra("Allcitydata", model);
                                startActivity(city);
                            }
                        });
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Every Volley error, whether a timeout, an error status or no network, shows this
                // same toast and leaves the grid as it was.
                Toast.makeText(Main2Activity.this, "No internet connnection...", Toast.LENGTH_SHORT).show();


            }


        }) {


        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReqone);
    }
}
