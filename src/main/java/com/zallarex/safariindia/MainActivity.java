/*
 * Home screen logic. onCreate sets the toolbar as action bar, starts ServiceTest and calls
 * getState. getState sends a GET to Add_URLS.ALL_STATE, and on the main thread turns each element
 * of the returned JSON array into a HomeAllStateModel in statemodel. A HomeStateGridViewAdapter
 * with the custom_grid_main layout then shows that list. Only after a response does the grid get
 * its click listener, which passes the tapped model to Main2Activity.
 */
package com.zallarex.safariindia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallarex.safariindia.Activity.Main2Activity;
import com.zallarex.safariindia.Adapter.HomeStateGridViewAdapter;
import com.zallarex.safariindia.Model.HomeAllStateModel;
import com.zallarex.safariindia.Notification.ServiceTest;
import com.zallarex.safariindia.app.Add_URLS;
import com.zallarex.safariindia.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: a grid of all states; tapping one opens Main2Activity for it. It also starts the
 * notification service.
 */
public class MainActivity extends AppCompatActivity {
    Toolbar myToolbar;
    GridView simpleGrid;
    /**
     * Backs the grid; getState empties it before each request.
     */
    List<HomeAllStateModel> statemodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        statemodel = new ArrayList<HomeAllStateModel>();
        simpleGrid = (GridView) findViewById(R.id.simpleGridView);
        // Runs on every creation of this activity; if the service is already running, Android
        // delivers another start command to that same instance instead of creating a new one.
        startService(new Intent(this, ServiceTest.class));
        getState();
    }

    /* Loads all states into the grid */
    public void getState() {
        statemodel.clear();
        StringRequest strReq = new StringRequest(Request.Method.GET, Add_URLS.ALL_STATE,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Every element needs all five keys read below; a missing key or wrong
                            // type throws, so no adapter is set and the grid stays empty.
                            JSONArray parentarray = new JSONArray(response);
                            for (int i = 0; i < parentarray.length(); i++) {
                                JSONObject parentobject = parentarray.getJSONObject(i);

                                HomeAllStateModel model = new HomeAllStateModel();

                                // getInt also accepts a numeric string such as "3", but throws on
                                // non-numeric text.
                                model.setState_id(parentobject.getInt("state_id"));
                                model.setState_name(parentobject.getString("state_name"));
                                model.setState_desc(parentobject.getString("state_desc"));
                                model.setLandscape_image(parentobject.getString("landscape_image"));
                                model.setState_image(parentobject.getString("state_image"));
                                statemodel.add(model);
                            }
                            // Unlike the other screens, this adapter gets the activity itself as
                            // context, along with the cell layout.
                            simpleGrid.setAdapter(new HomeStateGridViewAdapter(MainActivity.this, R.layout.custom_grid_main, statemodel));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Attached even after a parse error; the tapped cell's HomeAllStateModel
                        // goes into the intent under "homeallstatemodel".
                        simpleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                HomeAllStateModel model = (HomeAllStateModel) parent.getItemAtPosition(position);
                                Intent state = new Intent(MainActivity.this, Main2Activity.class);
                                state.putExtra("homeallstatemodel", model);
                                startActivity(state);
                            }
                        });
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "No internet connnection...", Toast.LENGTH_SHORT).show();
            }
        });

        // Goes through the application-wide Volley queue, whose callbacks run on the main thread.
        AppController.getInstance().addToRequestQueue(strReq);
    }
}
