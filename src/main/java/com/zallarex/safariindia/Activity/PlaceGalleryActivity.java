/*
 * Shows the photos and videos of one place and opens the enquiry form. onCreate reads the
 * AllCityPlaceModel from the intent, titles the screen and wires the enquiry button. It then calls
 * getImages and getVideos, which each send one GET with the place id appended and fill their own
 * list and grid. The two requests run independently, so either grid may fill first, and each
 * failure shows its own toast through the shared ToastOnError. A parse error in one response
 * leaves only that grid empty.
 */
package com.zallarex.safariindia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallarex.safariindia.Adapter.AllGalleryAdapter;
import com.zallarex.safariindia.Adapter.AllGalleryPlayAdapter;
import com.zallarex.safariindia.Model.AllCityPlaceModel;
import com.zallarex.safariindia.Model.AllGalleryImageModel;
import com.zallarex.safariindia.Model.AllVideoPlayShowModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.zallarex.safariindia.app.AppController;
import com.zallarex.safariindia.dialog.ForgotDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one place, the AllCityPlaceModel passed under "Allplacedata": a grid of its photos, a
 * grid of its videos, and the enquiry form.
 */
public class PlaceGalleryActivity extends AppCompatActivity {
    /**
     * Backs the photo grid; only the img_name of each element is kept.
     */
    List<AllGalleryImageModel> imagemodel;
    List<AllVideoPlayShowModel> videomodel;
    GridView gv_photos, gv_videos;
    TextView tv_title;
    AllCityPlaceModel details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_gallery);
        imagemodel = new ArrayList<AllGalleryImageModel>();
        videomodel = new ArrayList<AllVideoPlayShowModel>();
        gv_photos = (GridView) findViewById(R.id.gv_photos);
        gv_videos = (GridView) findViewById(R.id.gv_videos);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Needs a Serializable AllCityPlaceModel under this key; its place id selects both the
        // photo list and the video list.
        details = (AllCityPlaceModel) getIntent().getExtras().getSerializable("Allplacedata");
        tv_title.setText(details.getPlace_name());
        findViewById(R.id.btn_enquiry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag "enquiry" lets the fragment be found later with findFragmentByTag; show
                // commits the fragment asynchronously, so the dialog appears once the main looper
                // runs.
                new ForgotDialog().show(getSupportFragmentManager(), "enquiry");
            }
        });
        // Both requests are queued before either answers, and neither waits on the other.
        getImages();
        getVideos();
    }

    /* Loads the photos of the selected place into the first grid */
    public void getImages() {
        imagemodel.clear();
        StringRequest strReq = new StringRequest(Request.Method.GET, Add_URLS.ALL_CITY_PLACE_Gallery + details.getPlace_id(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must be a top-level JSON array; an element without
                            // img_name aborts the loop and the adapter is then not set.
                            JSONArray parentarray = new JSONArray(response);
                            for (int i = 0; i < parentarray.length(); i++) {
                                AllGalleryImageModel model = new AllGalleryImageModel();
                                model.setImg_name(parentarray.getJSONObject(i).getString("img_name"));
                                imagemodel.add(model);
                            }
                            // Reached only after the whole array parsed; the adapter gets the
                            // application context.
                            gv_photos.setAdapter(new AllGalleryAdapter(PlaceGalleryActivity.this.getApplicationContext(), imagemodel));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new ToastOnError());
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /* Loads the videos of the selected place into the second grid */
    public void getVideos() {
        videomodel.clear();
        StringRequest strReq = new StringRequest(Request.Method.GET, Add_URLS.ALL_CITY_PLACE_Video + details.getPlace_id(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Same contract as the photo list, with video_name and video_img
                            // required in each element.
                            JSONArray parentarray = new JSONArray(response);
                            for (int i = 0; i < parentarray.length(); i++) {
                                JSONObject parentobject = parentarray.getJSONObject(i);

                                AllVideoPlayShowModel model = new AllVideoPlayShowModel();

                                model.setVideo_name(parentobject.getString("video_name"));
                                model.setVideo_img(parentobject.getString("video_img"));
                                videomodel.add(model);
                            }
                            gv_videos.setAdapter(new AllGalleryPlayAdapter(PlaceGalleryActivity.this.getApplicationContext(), videomodel));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new ToastOnError());
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * One error listener class serves both requests, so a failure of both shows the toast twice.
     */
    private class ToastOnError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(PlaceGalleryActivity.this, "No internet connnection...", Toast.LENGTH_SHORT).show();
        }
    }
}
