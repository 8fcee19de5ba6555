/*
 * Lists the places of one city. onCreate takes the AllCityModel from the intent, puts its name in
 * the title and calls getPlaces. getPlaces sends one GET to Add_URLS.ALL_CITY_PLACE with the city
 * id appended. Volley hands the returned JSON array back on the main thread, where it becomes
 * AllCityPlaceModel items in placemodel and is shown through an AllCityPlaceAdapter. The click
 * listener is attached only once a response arrives, and passes the tapped model to
 * PlaceGalleryActivity; a failed request shows a toast and leaves the grid empty.
 */
package com.zallarex.safariindia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallarex.safariindia.Adapter.AllCityPlaceAdapter;
import com.zallarex.safariindia.Model.AllCityModel;
import com.zallarex.safariindia.Model.AllCityPlaceModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.zallarex.safariindia.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one city, the AllCityModel passed under "Allcitydata": its name and a grid of its
 * places; tapping a place opens PlaceGalleryActivity for it.
 */
public class CityPlaceActivity extends AppCompatActivity {
    /**
     * Backs the grid's adapter; getPlaces empties it before sending each request so places from an
     * earlier load are not kept.
     */
    List<AllCityPlaceModel> placemodel;
    GridView simpleGrid;
    TextView tv_title;
    AllCityModel details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_place);
        placemodel = new ArrayList<AllCityPlaceModel>();
        simpleGrid = (GridView) findViewById(R.id.simpleGridView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The intent must carry extras with a Serializable AllCityModel under this key; without
        // any extras getExtras returns null and this line throws.
        details = (AllCityModel) getIntent().getExtras().getSerializable("Allcitydata");
        tv_title.setText(details.getCity_name());
        getPlaces();
    }

    /* Loads the places of the selected city into the grid */
    public void getPlaces() {
        placemodel.clear();
        // The id is appended as decimal text, so a city id of 7 requests ALL_CITY_PLACE followed
        // by "7".
        StringRequest strReq = new StringRequest(Request.Method.GET, Add_URLS.ALL_CITY_PLACE + details.getCity_id(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a top-level JSON array. A missing key in any
                            // element throws JSONException, which skips setAdapter, so the grid
                            // stays empty even for the elements already parsed.
                            JSONArray parentarray = new JSONArray(response);
                            for (int i = 0; i < parentarray.length(); i++) {
                                JSONObject parentobject = parentarray.getJSONObject(i);

                                AllCityPlaceModel model = new AllCityPlaceModel();

                                model.setPlace_id(parentobject.getInt("place_id"));
                                model.setPlace_name(parentobject.getString("place_name"));
                                model.setPlace_image(parentobject.getString("place_image"));
                                placemodel.add(model);
                            }
                            simpleGrid.setAdapter(new AllCityPlaceAdapter(CityPlaceActivity.this.getApplicationContext(), placemodel));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Attached even after a parse error; getItemAtPosition returns the model
                        // that the adapter holds for the tapped cell.
                        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                AllCityPlaceModel model = (AllCityPlaceModel) parent.getItemAtPosition(position);
                                Intent place = new Intent(CityPlaceActivity.this, PlaceGalleryActivity.class);
                                place.putExtra("Allplacedata", model);
                                startActivity(place);
                            }
                        });
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every VolleyError, HTTP error statuses included, gives this same message.
                Toast.makeText(CityPlaceActivity.this, "No internet connnection...", Toast.LENGTH_SHORT).show();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq);
    }
}
