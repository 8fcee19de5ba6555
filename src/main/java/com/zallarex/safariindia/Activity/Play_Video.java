/*
 * Plays one video full screen from the address passed as the "video_play" extra. A translucent
 * image and a progress bar stay on screen until the player is ready. onCreate sets the window
 * flags, turns spaces in the address into %20 and stores it in the static tr1, then gives it to a
 * VideoView with a MediaController. onPrepared hides the overlay and the bar and starts playback,
 * while onError only logs playback errors. The static helpers read the screen size and convert
 * between dp and pixels using the display metrics.
 */
package com.zallarex.safariindia.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zallarex.safariindia.R;
import com.squareup.picasso.Picasso;

public class Play_Video extends AppCompatActivity implements MediaPlayer.OnErrorListener {

    private static String tr1;
    VideoView vv;
    TextView tvvideotitle, tvvideodescription;
    String video_title, video_des, video_thumbnail;
    ImageView ivblur;
    String pathName;
    ProgressBar pd;
    SurfaceView sur_View;
    LinearLayout layout;
    DisplayMetrics dm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView or Android throws, so this order has
        // to be kept.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.play_video);
        ivblur = (ImageView) findViewById(R.id.ivblur);
        // An alpha of 0.3 leaves the overlay image 30% opaque while the video loads.
        ivblur.setAlpha(0.3f);
        tvvideotitle = (TextView) findViewById(R.id.tvvideotitle);
        tvvideodescription = (TextView) findViewById(R.id.tvvideodescription);

        String video_play = getIntent().getStringExtra("video_play");
        // getStringExtra returns null when the extra is absent, so whoever launches this screen
        // must supply "video_play". Only spaces are escaped, for example "my clip.mp4" becomes
        // "my%20clip.mp4".
        tr1 = video_play.replaceAll(" ", "%20");
        Log.e("tr1", tr1);
        pd = (ProgressBar) findViewById(R.id.progressBar2);
        // The bar is shown before the video path is set so that it is visible while the video
        // buffers.
        showDialog();
        vv = (VideoView) findViewById(R.id.videoView);

        // Passing false builds the controller without fast-forward and rewind buttons.
        MediaController mediaController = new MediaController(this, false);
        mediaController.setAnchorView(vv);
        vv.setMediaController(mediaController);
        vv.requestFocus();
        vv.setVideoPath(tr1);

        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // onPrepared fires once the media can play, so the overlay is hidden and playback
                // starts only at that point.
                ivblur.setVisibility(View.INVISIBLE);
                vv.start();
                hideDialog();
            }
        });
        vv.setOnErrorListener(this);
    }

    private void showDialog() {
        // Loads the overlay image and shows the bar unless the bar is already INVISIBLE. A bar
        // that is GONE also passes this test and is made visible.
        if (pd.getVisibility() != View.INVISIBLE) {
            Picasso.with(this)
                    .load(video_thumbnail)
                    .into(ivblur);
            pd.setVisibility(View.VISIBLE);
        }
    }

    private void hideDialog() {

        // ivblur is hidden only when the bar was VISIBLE. The bar always ends INVISIBLE, so a
        // second call leaves ivblur untouched.
        if (pd.getVisibility() == View.VISIBLE) {
            ivblur.setVisibility(View.INVISIBLE);
        }
        pd.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the integer pixel height of the display widened to a float.
     */
    public static final float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static final float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds half up for positive values: 16dp at density 2.0 gives 16 × 2 + 0.5 = 32.5, which
     * truncates to 32.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 45px at density 1.5 gives 45 / 1.5 + 0.5 = 30.5, which truncates to 30.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("media error", "" + what);
        Log.e("media error1", "" + extra);
        // Returning false reports the error as unhandled, so VideoView goes on to its default
        // error handling.
        return false;
    }
}
