package com.zallarex.safariindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.zallarex.safariindia.Activity.CityPlaceActivity;
import com.zallarex.safariindia.Activity.Main2Activity;
import com.zallarex.safariindia.Activity.PlaceGalleryActivity;
import com.zallarex.safariindia.app.Add_URLS;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Runs the stand-in server (once in each sandbox) and points the public URLs of Add_URLS at it.
 */
public final class StandIn {
    public static StandInServer server;
    private static final Map<Field, String> urls = new HashMap<>();

    public static StandInServer start() throws Exception {
        if (server == null) {
            server = new StandInServer(new File("stubs/server"));
            for (Field field : Add_URLS.class.getFields()) {
                urls.put(field, ((String) field.get(null))
                        .replace("https://travel-portal.example", server.address())
                        .replace("https://media-portal.example", server.address()));
            }
        }
        for (Map.Entry<Field, String> url : urls.entrySet()) {
            url.getKey().set(null, url.getValue());
        }
        return server;
    }

    /** Lets the clock run, as the app's requests come back from the server, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Opens the screen that the app started last, with the intent it was started with. */
    public static <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the grid's items and returns the cell of one of them, bound as the grid binds it. */
    public static View cell(GridView grid, int position) throws InterruptedException {
        waitFor(() -> grid.getAdapter() != null);
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Taps an item of a grid. */
    public static void tap(Activity screen, int grid, int position) throws InterruptedException {
        GridView view = screen.findViewById(grid);
        view.performItemClick(cell(view, position), position, position);
    }

    /** Goes from the home screen to a state's screen, tapping the state at that position. */
    public static Main2Activity state(int position) throws Exception {
        start();
        tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.simpleGridView, position);
        return opened(Main2Activity.class);
    }

    /** Goes from the home screen to the Amber Fort: Rajasthan, Jaipur, its first place. */
    public static PlaceGalleryActivity amberFort() throws Exception {
        tap(state(0), R.id.simpleGridView_two, 0);
        tap(opened(CityPlaceActivity.class), R.id.simpleGridView, 0);
        return opened(PlaceGalleryActivity.class);
    }
}
