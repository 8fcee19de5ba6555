/*
 * Robolectric tests of MainActivity against StandIn.server, which StandIn.start prepares before
 * each test. They cover the state grid, its click-through to Main2Activity, the service start and
 * the toast when the state list cannot be fetched.
 */
package com.zallarex.safariindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zallarex.safariindia.Activity.Main2Activity;
import com.zallarex.safariindia.Model.HomeAllStateModel;
import com.zallarex.safariindia.Notification.ServiceTest;
import com.zallarex.safariindia.app.Add_URLS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void homeShowsTheStatesAndOpensTheTappedOne() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.simpleGridView);
        // The adapter is set only in the response callback, so its presence means the reply was
        // parsed.
        StandIn.waitFor(() -> grid.getAdapter() != null);

        assertEquals(2, grid.getCount());
        // Index 1 is the second state served; the cell is built fresh, with no view to recycle.
        View cell = grid.getAdapter().getView(1, null, grid);
        TextView title = cell.findViewById(R.id.title);
        assertEquals("Kerala", title.getText().toString());
        assertEquals("opensans_bold.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());

        // Goes through the listener that getState attached after the response.
        grid.performItemClick(cell, 1, 1);
        Intent state = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), state.getComponent().getClassName());
        assertEquals("Kerala", ((HomeAllStateModel) state.getSerializableExtra("homeallstatemodel")).getState_name());
        // MainActivity starts the notification service in onCreate, so that start is recorded too.
        assertEquals(ServiceTest.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestShowsTheToast() throws Exception {
        // Points the static state address at a path the server answers with an error, so the error
        // listener runs.
        Add_URLS.ALL_STATE = StandIn.server.address() + "/safari/api/none.php";
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No internet connnection...", ShadowToast.getTextOfLatestToast());
    }
}
