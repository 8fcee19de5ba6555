/*
 * Fills grid cells from custom_video_show_adapter with video thumbnails. Tapping a thumbnail opens
 * Play_Video with the model's video name as "video_play", and the download icon queues that video
 * with DownloadManager into a folder under the public Downloads folder. getVideo_name is used as
 * the full address both for playback and for the download, since neither prepends a base address.
 * The handlers read modelList.get(position), so each acts on its own cell.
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

import com.zallarex.safariindia.Activity.Play_Video;
import com.zallarex.safariindia.Model.AllVideoPlayShowModel;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class AllGalleryPlayAdapter extends ArrayAdapter<AllVideoPlayShowModel> {
    Context context;
    String tt;
    private List<AllVideoPlayShowModel> modelList;
    private int resourse;
    private LayoutInflater inflater;
    ImageView iv_all_place, iv_all_place_download;
    AllVideoPlayShowModel detail;
    long idDownLoadstaus;
    DownloadManager mManager;
    String tt1;

    public AllGalleryPlayAdapter(Context context, List<AllVideoPlayShowModel> users) {

        super(context, R.layout.custom_video_show_adapter, users);
        modelList = users;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_video_show_adapter, null);
        }
        iv_all_place = (ImageView) convertView.findViewById(R.id.iv_all_place);
        iv_all_place_download = (ImageView) convertView.findViewById(R.id.iv_all_place_download);

        detail = modelList.get(position);
        // Thumbnail addresses are this base plus the thumbnail name with spaces turned into %20.
        tt = Add_URLS.All_GALLERY_VIDEOS_BACK_IMAGES;
        tt1 = Add_URLS.All_GALLERY_VIDEOS;

        // A missing thumbnail name, or the literal text "null", shows the launcher icon.
        if (detail.getVideo_img() == null || detail.getVideo_img().equalsIgnoreCase("null")) {
            Picasso.with(convertView.getContext())
                    .load(R.mipmap.ic_launcher)
                    .into(iv_all_place);
        } else {
            Log.e("image", "value" + tt + detail.getVideo_img().replaceAll(" ", "%20"));
            Picasso.with(convertView.getContext())
                    .load(tt + detail.getVideo_img().replaceAll(" ", "%20"))
                    .into(iv_all_place);
        }
        iv_all_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent playvideo = new Intent(context, Play_Video.class);
                // NEW_TASK lets the start succeed when context is not an Activity.
                playvideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The name is passed unescaped; Play_Video turns its spaces into %20 itself.
                playvideo.putExtra("video_play", modelList.get(position).getVideo_name());
                context.startActivity(playvideo);

            }

        });
        iv_all_place_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder matches the destination path set below under the public Downloads
                // folder.
                File direct =
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                + "/indian safari/indiansafari videos");

                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // The service is fetched again on every tap and stored in the field.
                mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Request mRqRequest = new DownloadManager.Request(
                        Uri.parse(modelList.get(position).getVideo_name().replaceAll(" ", "%20")));
                mRqRequest.setTitle("Downloading Video");
                mRqRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                // The saved file takes the last part of the video's address, with spaces escaped.
                mRqRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/indian safari/indiansafari videos/" +
                        modelList.get(position).getVideo_name().replaceAll(" ", "%20").replaceAll(".*/", ""));
                idDownLoadstaus = mManager.enqueue(mRqRequest);

            }
        });
        return convertView;
    }


}
