/*
 * Serializable holder for one city, so it can ride in an intent extra; CityPlaceActivity reads its
 * name for the title and its id for the place request.
 */
package com.zallarex.safariindia.Model;

import java.io.Serializable;

/**
 * One city of a state; it travels to CityPlaceActivity in an intent.
 */
public class AllCityModel implements Serializable {
    /**
     * Appended as decimal text to the place-list address by CityPlaceActivity.
     */
    private int city_id;
    private String city_name, city_desc, city_image;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_desc() {
        return city_desc;
    }

    public void setCity_desc(String city_desc) {
        this.city_desc = city_desc;
    }

    public String getCity_image() {
        return city_image;
    }

    public void setCity_image(String city_image) {
        this.city_image = city_image;
    }
}
