package com.zallarex.safariindia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallarex.safariindia.app.Add_URLS;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Runs the main looper, as the app's requests come back from the server, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
