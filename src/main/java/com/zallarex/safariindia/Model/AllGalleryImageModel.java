package com.zallarex.safariindia.Model;

/**
 * One photo of a place: a file name in the gallery image folder.
 */
public class AllGalleryImageModel {
    private String img_name;

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }
}
