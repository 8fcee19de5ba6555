package com.zallarex.safariindia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.squareup.picasso.Picasso;

/**
 * Shows one gallery photo full size; the "gallerbigimage" extra is its file name, spaces already
 * escaped.
 */
public class GalleryBigView extends AppCompatActivity {
    ImageView iv_big_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_big_view);
        iv_big_image = (ImageView) findViewById(R.id.iv_big_image);
        Picasso.with(this)
                .load(Add_URLS.All_GALLERY_IMAGES + getIntent().getStringExtra("gallerbigimage"))
                .into(iv_big_image);
    }
}
