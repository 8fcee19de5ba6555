/*
 * Robolectric tests of the Amber Fort place screen served by StandIn.server. They cover the photo
 * and video grids, a tapped photo opening GalleryBigView, a tapped video playing in Play_Video and
 * the download icons queuing the right addresses. They also check the launcher icon that each list
 * adapter shows for an entry with no image. Addresses are checked with spaces escaped as %20,
 * while the saved video file keeps its plain name.
 */
package com.zallarex.safariindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zallarex.safariindia.Activity.GalleryBigView;
import com.zallarex.safariindia.Activity.PlaceGalleryActivity;
import com.zallarex.safariindia.Activity.Play_Video;
import com.zallarex.safariindia.Adapter.AllCityAdater;
import com.zallarex.safariindia.Adapter.AllCityPlaceAdapter;
import com.zallarex.safariindia.Adapter.AllGalleryAdapter;
import com.zallarex.safariindia.Adapter.AllGalleryPlayAdapter;
import com.zallarex.safariindia.Model.AllCityModel;
import com.zallarex.safariindia.Model.AllCityPlaceModel;
import com.zallarex.safariindia.Model.AllGalleryImageModel;
import com.zallarex.safariindia.Model.AllVideoPlayShowModel;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlaceTest {
    /**
     * Server address, the prefix of every expected download and video address.
     */
    String base;
    GridView photos, videos;

    @Before
    public void amberFort() throws Exception {
        PlaceGalleryActivity place = StandIn.amberFort();
        base = StandIn.server.address();
        photos = place.findViewById(R.id.gv_photos);
        videos = place.findViewById(R.id.gv_videos);
    }

    /** Taps the download icon of a cell and returns the address that was queued. */
    static String download(View cell) {
        cell.findViewById(R.id.iv_all_place_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // The newest request, at index count minus one, is the one this tap queued.
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
    }

    @Test
    public void placeShowsItsOwnPhotosAndVideos() throws Exception {
        StandIn.cell(photos, 0);
        StandIn.cell(videos, 0);
        // The place has two photos and one video on the server.
        assertEquals(2, photos.getCount());
        assertEquals(1, videos.getCount());
    }

    @Test
    public void aTappedPhotoOpensBig() throws Exception {
        StandIn.cell(photos, 0).findViewById(R.id.iv_all_place).performClick();
        GalleryBigView big = StandIn.opened(GalleryBigView.class);
        // The extra carries the file name with its spaces escaped, ready to append to the gallery
        // image address.
        assertEquals("Amber%20Fort%201.png", big.getIntent().getStringExtra("gallerbigimage"));
        ImageView image = big.findViewById(R.id.iv_big_image);
        // The photo counts as loaded once the view holds a drawable.
        StandIn.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void photoDownloadQueuesThePhoto() throws Exception {
        // Cell 1 is the second photo, downloaded from the area_images folder.
        assertEquals(base + "/safari/area_images/Amber%20Fort%202.png", download(StandIn.cell(photos, 1)));
    }

    @Test
    public void videoPlaysInThePlayerOncePrepared() throws Exception {
        StandIn.cell(videos, 0).findViewById(R.id.iv_all_place).performClick();
        Play_Video player = StandIn.opened(Play_Video.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(base + "/safari/video/Amber%20Fort%20walk.mp4", video.getVideoPath());
        // Firing the prepared callback makes the player start the video and hide its progress bar.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void videoDownloadQueuesTheVideoUnderItsName() throws Exception {
        assertEquals(base + "/safari/video/Amber%20Fort%20walk.mp4", download(StandIn.cell(videos, 0)));
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // Request 0 is the only one queued in this test; its destination ends with the video's
        // unescaped name inside the two app folders.
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath()
                .endsWith("/indian safari/indiansafari videos/Amber Fort walk.mp4"));
    }

    @Test
    public void entriesWithoutAnImageShowTheLauncherIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AllCityModel city = new AllCityModel();
        city.setCity_name("Jaipur");
        AllCityPlaceModel place = new AllCityPlaceModel();
        place.setPlace_name("Amber Fort");
        // The city and place models carry only a name and the gallery models nothing, so none of
        // them has an image address.
        ArrayAdapter<?>[] adapters = {new AllCityAdater(context, Arrays.asList(city)),
                new AllCityPlaceAdapter(context, Arrays.asList(place)),
                new AllGalleryAdapter(context, Arrays.asList(new AllGalleryImageModel())),
                new AllGalleryPlayAdapter(context, Arrays.asList(new AllVideoPlayShowModel()))};
        // Image view id of each adapter's cell, in the same order as adapters.
        int[] images = {R.id.iv_city_image, R.id.iv_city_image, R.id.iv_all_place, R.id.iv_all_place};
        for (int i = 0; i < adapters.length; i++) {
            ImageView image = adapters[i].getView(0, null, photos).findViewById(images[i]);
            // Each adapter must still put a drawable, the launcher icon, into its image view.
            StandIn.waitFor(() -> image.getDrawable() != null);
        }
    }
}
