/*
 * Polls a notification feed and turns a changed entry into a system notification. Starting the
 * service sends one request and starts a five-second loop on a Handler. Each tick sends another
 * request, then compares the last parsed description with the copy kept in shared preferences and
 * notifies only when they differ. Volley responses write the shared fields, and the loop and
 * startNotification read them. startNotification either posts a text notification at once or
 * downloads a picture on an AsyncTask and posts that.
 */
package com.zallarex.safariindia.Notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.zallarex.safariindia.MainActivity;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.zallarex.safariindia.app.AppController;
import com.zallarex.safariindia.app.NetworkAvailability;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTest extends Service {
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * These hold the values from the last parsed feed element. notification_number and
     * notification_detail start as null, while the other strings start empty.
     */
    String notification_number,notification_detail;
    String notification_title = "",notification_image_url="",image_name="";
    private ImageLoader mImageLoader;
    /**
     * This is the delay in milliseconds before the first tick and between later ticks.
     */
    private final int FIVE_SECONDS =5000;
    private final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        // A null token removes every pending runnable, which stops the polling loop.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a network nothing is requested or scheduled, and only a later start command
        // tries again.
        if (NetworkAvailability.isNetworkAvailable(getApplicationContext())) {
            makeJsonObjectRequest();
            scheduleSendLocation();
        }
        // The system restarts the service after it is killed.
        return START_STICKY;
    }
    /**
     * Loop that runs every five seconds on the thread that created the service, until the service
     * is destroyed. A new start replaces the loop of an earlier one.
     */
    public void scheduleSendLocation() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               // The request is asynchronous, so the comparison below still sees fields filled by
               // an earlier response, not by this one.
               makeJsonObjectRequest();
                SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                String notificationNumber = prefs.getString("notificationNumber", "");
                // The description text, not the id, is stored under "notificationNumber". Until a
                // response has filled notification_detail it is null and never equals the stored
                // string, but startNotification then does nothing because the title is still
                // empty.
                if (!notificationNumber.equals(notification_detail)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("notificationNumber", notification_detail);
                    // commit writes synchronously, so the next tick already reads the new value
                    // and the same description does not notify twice.
                    editor.commit();
                    startNotification();
                }
                // The runnable reposts itself, and this repeats until onDestroy or a new start
                // clears the queue.
                handler.postDelayed(this, FIVE_SECONDS);
            }
        },FIVE_SECONDS);
    }

    public void makeJsonObjectRequest() {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                Add_URLS.Notification_Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("url", "link" + response.toString());
                try {
                    // The response must be a top-level JSON array of objects with id, title,
                    // discription and image fields.
                    JSONArray jArray = new JSONArray(response);
                    // Every element overwrites the same fields, so the last one wins. With three
                    // elements, the fields end up holding index 2. An empty array leaves them
                    // unchanged.
                    for (int i = 0; i < jArray.length(); i++)
                    {
                        JSONObject jsonCity = jArray.getJSONObject(i);
                        String notification_number1 = jsonCity.getString("id");
                        String notification_title1 = jsonCity.getString("title");
                        String notification_detail1 = jsonCity.getString("discription");
                        String  notification_image_url1=jsonCity.getString("image");
                        notification_number=notification_number1;
                        notification_title = notification_title1;
                        notification_detail = notification_detail1;
                        notification_image_url=notification_image_url1;
                    }

                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    protected void startNotification() {
        // An empty title means no feed element has been parsed yet, so nothing is shown.
        if(!notification_title.equals("")) {
           // An image field equal to this bare base path carries no file name, so a text-only
           // notification is used.
           if(notification_image_url.equals(Add_URLS.URL_IAMGE)) {
               Intent notificationIntent = new Intent(this, MainActivity.class);
               notificationIntent.putExtra("notification", "n");
               // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and
               // refreshes its extras.
               PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
               Notification.Builder mBuilder =
                       new Notification.Builder(this)
                               .setSmallIcon(R.drawable.smartphone)
                               .setContentTitle(notification_title)
                               .setContentText(notification_detail)
                               .setAutoCancel(true)
                               .setContentIntent(intent)
                               .setStyle(new Notification.BigTextStyle().bigText(notification_detail))
                               .setDefaults(20)
                               .setSound(Uri.parse("android.resource://" + "com.zallarex.safariindia" + "/" + R.raw.iphone_5));
               NotificationManager mNotifyMgr =
                       (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
               // Id 1 is also used by the picture path, so each new notification replaces the one
               // shown before.
               mNotifyMgr.notify(1, mBuilder.build());

           }else {
               // The picture must be fetched off the main thread, so this path posts its
               // notification later from onPostExecute.
               new sendNotification(this).execute(notification_title, notification_detail, notification_image_url);
           }
        }
    }

    private class sendNotification extends AsyncTask<String, Void, Bitmap> {
        Context ctx;
        String title;
        String message;
        public sendNotification(Context context) {
            super();
            ctx = context;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            InputStream in;
            title = params[0];
            message = params[1];
            try {
                URL url = new URL(params[2]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image.
                Bitmap myBitmap = BitmapFactory.decodeStream(in);
                in.close();
                connection.disconnect();
                return myBitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
                Intent notificationIntent = new Intent(ctx, MainActivity.class);
                notificationIntent.putExtra("notification", "n");
                PendingIntent intent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new Notification.Builder(ctx)
                        .setSmallIcon(R.drawable.smartphone)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(intent)
                        .setStyle(new Notification.BigPictureStyle()
                                .bigPicture(result)
                                .setBigContentTitle(title))
                        .setStyle(new Notification.BigPictureStyle().bigPicture(result))
                        .setSound(Uri.parse("android.resource://" + "com.zallarex.safariindia" + "/" + R.raw.iphone_5))
                        .setLargeIcon(result)
                        .build();
                // Setting this flag removes the notification when the user taps it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(1, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
