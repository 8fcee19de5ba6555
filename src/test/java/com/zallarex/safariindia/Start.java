package com.zallarex.safariindia;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: opens MainActivity under Robolectric against the stand-in server and
 * prints what the home screen shows, its title and the name in each cell of the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    @Test
    public void home() throws Exception {
        StandIn.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.simpleGridView);
        StandIn.cell(grid, 0);
        System.out.println("\n" + home.getSupportActionBar().getTitle());
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("  " + ((TextView) StandIn.cell(grid, i).findViewById(R.id.title)).getText());
        }
    }
}
