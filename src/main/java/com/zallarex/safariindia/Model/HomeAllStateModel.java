/*
 * Serializable holder for one state, filled by MainActivity from the JSON keys of the same names.
 * Every field is an int or a String, so the object serializes whole when it goes into the intent
 * for Main2Activity.
 */
package com.zallarex.safariindia.Model;

import java.io.Serializable;

/**
 * One state of the home grid, as the state list sends it; it travels to Main2Activity in an intent.
 */
public class HomeAllStateModel implements Serializable {
    /**
     * Read from the JSON with getInt, so it must be numeric in the response.
     */
    private int state_id;
    private String state_name, state_desc, landscape_image, state_image;

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public String getLandscape_image() {
        return landscape_image;
    }

    public void setLandscape_image(String landscape_image) {
        this.landscape_image = landscape_image;
    }

    public String getState_image() {
        return state_image;
    }

    public void setState_image(String state_image) {
        this.state_image = state_image;
    }
}
