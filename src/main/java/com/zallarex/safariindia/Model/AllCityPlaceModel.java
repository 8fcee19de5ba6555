/*
 * Serializable holder for one place, filled from the place list and passed to PlaceGalleryActivity
 * in an intent extra.
 */
package com.zallarex.safariindia.Model;

import java.io.Serializable;

/**
 * One place of a city; it travels to PlaceGalleryActivity in an intent.
 */
public class AllCityPlaceModel implements Serializable {
    /**
     * Appended to both the photo and the video list addresses.
     */
    private int place_id;
    private String place_name, place_image;

    public int getPlace_id() {
        return place_id;
    }

    public void setPlace_id(int place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getPlace_image() {
        return place_image;
    }

    public void setPlace_image(String place_image) {
        this.place_image = place_image;
    }
}
