package com.zallarex.safariindia.Model;

/**
 * One video of a place: its whole URL and the file name of its thumbnail.
 */
public class AllVideoPlayShowModel {
    private String video_name, video_img;

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }
}
