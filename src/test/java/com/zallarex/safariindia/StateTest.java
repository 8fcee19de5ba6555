package com.zallarex.safariindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallarex.safariindia.Activity.CityPlaceActivity;
import com.zallarex.safariindia.Activity.Main2Activity;
import com.zallarex.safariindia.Activity.PlaceGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateTest {
    /**
     * Reads a TextView's text inside any view; an id that is missing under that view gives a
     * NullPointerException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void stateScreenShowsItsOwnCitiesAndOpensTheTappedOne() throws Exception {
        Main2Activity state = StandIn.state(1);
        assertEquals("Kerala", text(state.getWindow().getDecorView(), R.id.tv_state_name));
        ImageView portrait = state.findViewById(R.id.iv_portrait), landscape = state.findViewById(R.id.iv_landscape);
        // Both images load from the server after setup, so the looper is idled until each has a
        // drawable; waitFor fails after ten seconds.
        StandIn.waitFor(() -> portrait.getDrawable() != null && landscape.getDrawable() != null);
        GridView cities = state.findViewById(R.id.simpleGridView_two);
        assertEquals("Kochi", text(StandIn.cell(cities, 0), R.id.tv_city_name));
        // The server answers only the items whose "of" equals the queried id, so a count of one
        // shows that only this state's cities were listed.
        assertEquals(1, cities.getCount());

        StandIn.tap(state, R.id.simpleGridView_two, 0);
        assertEquals("Kochi", text(StandIn.opened(CityPlaceActivity.class).getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void cityScreenShowsItsOwnPlacesAndOpensTheTappedOne() throws Exception {
        StandIn.tap(StandIn.state(1), R.id.simpleGridView_two, 0);
        CityPlaceActivity city = StandIn.opened(CityPlaceActivity.class);
        GridView places = city.findViewById(R.id.simpleGridView);
        assertEquals("Fort Kochi Beach", text(StandIn.cell(places, 0), R.id.tv_city_name));
        assertEquals(1, places.getCount());

        StandIn.tap(city, R.id.simpleGridView, 0);
        assertEquals("Fort Kochi Beach", text(StandIn.opened(PlaceGalleryActivity.class).getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void aStateScreenOpenedWithoutItsStateShowsNoCities() {
        // The intent carries only a "notification" extra and no state, and no server is started
        // here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("notification", "n");
        Main2Activity state = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        assertNull(((GridView) state.findViewById(R.id.simpleGridView_two)).getAdapter());
    }

    @Test
    public void shareOffersTheAppAndItsStoreLink() throws Exception {
        StandIn.state(0).findViewById(R.id.profile_image).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Indian Safari", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                " https://play.google.com/store/apps/details?id=com.zallarex.safariindia"));
    }

    @Test
    public void backArrowLeavesAndHomeIconOpensHome() throws Exception {
        Main2Activity state = StandIn.state(0);
        android.support.v7.widget.Toolbar toolbar = state.findViewById(R.id.toolbar);
        // The toolbar's icon buttons have no ids here, so every ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Fails unless the next started activity is the home screen.
        StandIn.opened(MainActivity.class);
        state.findViewById(R.id.iv_back).performClick();
        assertTrue(state.isFinishing());
    }
}
