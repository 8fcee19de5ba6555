/*
 * Fills grid cells from custom_place_adapter with gallery images. Each cell has an image that
 * opens GalleryBigView and a download icon that queues the file with DownloadManager into a folder
 * under the public Downloads folder. getView stores the base address and the current model in
 * fields. The click handlers read modelList.get(position) themselves, so each handler acts on its
 * own cell's position rather than the one bound last.
 */
package com.zallarex.safariindia.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.zallarex.safariindia.Activity.GalleryBigView;
import com.zallarex.safariindia.Model.AllGalleryImageModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class AllGalleryAdapter extends ArrayAdapter<AllGalleryImageModel> {
    Context context;
    String tt;
    static DownloadManager downloadmanager;
    private List<AllGalleryImageModel> modelList;
    private int resourse;
    private LayoutInflater inflater;
    private long enqueue;
    AllGalleryImageModel detail;

    private DownloadManager dm;
    private static String servicestring;
    ImageView iv_all_place, iv_all_place_download;

    public AllGalleryAdapter(Context context, List<AllGalleryImageModel> users) {

        // The same list backs super and modelList, so ArrayAdapter's count matches the positions
        // read below.
        super(context, R.layout.custom_place_adapter, users);
        modelList = users;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_place_adapter, null);
        }
        iv_all_place = (ImageView) convertView.findViewById(R.id.iv_all_place);
        iv_all_place_download = (ImageView) convertView.findViewById(R.id.iv_all_place_download);
        // The field is set again on every bind, always to the gallery image base; the download
        // handler reads it later, when tapped.
        tt = Add_URLS.All_GALLERY_IMAGES;

        detail = modelList.get(position);
        // A missing name, or the literal text "null", shows the launcher icon.
        if (detail.getImg_name() == null || detail.getImg_name().equalsIgnoreCase("null")) {
            Picasso.with(convertView.getContext())
                    .load(R.mipmap.ic_launcher)
                    .into(iv_all_place);
        } else {
            Log.e("image", "value" + tt + detail.getImg_name().replaceAll(" ", "%20"));
            Picasso.with(convertView.getContext())
                    .load(tt + detail.getImg_name().replaceAll(" ", "%20"))
                    .into(iv_all_place);
        }


        // Listeners are replaced on every bind, so a recycled cell's image always opens the item
        // at its current position.
        iv_all_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent gallerybigview = new Intent(context, GalleryBigView.class);
                Log.e("Image Name", modelList.get(position).getImg_name());
                // The context may not be an Activity, and starting an Activity from a non-Activity
                // context without FLAG_ACTIVITY_NEW_TASK throws.
                gallerybigview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra carries only the escaped file name, without the gallery base address.
                gallerybigview.putExtra("gallerbigimage", modelList.get(position).getImg_name().replaceAll(" ", "%20"));
                context.startActivity(gallerybigview);

            }
        });
        iv_all_place_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File direct =
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                + "/indian safari/indiansafari images");

                // The folder is made under the public Downloads folder, where
                // setDestinationInExternalPublicDir below writes; Android 10 and later accept only
                // a standard public folder there.
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                DownloadManager mManager;
                mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Request mRqRequest = new DownloadManager.Request(
                        Uri.parse(tt + modelList.get(position).getImg_name().replaceAll(" ", "%20")));
                // VISIBILITY_VISIBLE shows a notification while the download runs and removes it
                // when the download completes.
                mRqRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                mRqRequest.setTitle("Downloading " + modelList.get(position).getImg_name());
                // The escaped name is also used as the file name, so "a b.jpg" is saved as
                // "a%20b.jpg" under indian safari/indiansafari images.
                mRqRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/indian safari/indiansafari images/" + modelList.get(position).getImg_name().replaceAll(" ", "%20"));
                // enqueue returns at once and the system download service fetches the file in the
                // background.
                mManager.enqueue(mRqRequest);

            }
        });
        return convertView;
    }


}
