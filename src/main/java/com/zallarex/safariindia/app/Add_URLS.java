/*
 * Holds the server addresses the app reads. Most are either API endpoints or base folders that
 * callers join with a file name. All fields are public, static and not final, so any code can
 * reassign them at runtime.
 */
package com.zallarex.safariindia.app;

public class Add_URLS {
    public static String Testing_Slider_Url = "https://travel-portal.example/safari/api/slider.php?tag=slider";
    public static  String ALL_STATE = "https://travel-portal.example/safari/api/state.php?tag=state&&id=1";
    /**
     * This address and the next three end with an empty id value, so text appended directly
     * becomes the id.
     */
    public static String ALL_CITY = "https://travel-portal.example/safari/api/city.php?tag=city&&id=";
    public static String ALL_CITY_PLACE = "https://travel-portal.example/safari/api/place.php?tag=places&&id=";
    public static String ALL_CITY_PLACE_Gallery= "https://travel-portal.example/safari/api/placeimages.php?tag=allplace&&id=";
    public static String ALL_CITY_PLACE_Video= "https://travel-portal.example/safari/api/placevideos.php?tag=allvideo&&id=";

    public static  String Load_Slider_Url = "https://travel-portal.example/safari/slider_images/";
    /**
     * HomeStateGridViewAdapter appends a landscape image name to this base to build each state
     * picture URL.
     */
    public static  String All_STATE_IMAGES = "https://travel-portal.example/safari/state_images/";
    public static  String All_place_IMAGES = "https://travel-portal.example/safari/place_images/";
    public static  String All_CITY_IMAGES = "https://travel-portal.example/safari/city_images/";
    public static  String All_GALLERY_IMAGES = "https://travel-portal.example/safari/area_images/";
    public static  String All_GALLERY_VIDEOS = "https://travel-portal.example/safari/video/";
    public static  String All_GALLERY_VIDEOS_BACK_IMAGES = "https://travel-portal.example/safari/video_images/";
    /**
     * ServiceTest polls this address and parses the reply as a JSON array.
     */
    public static String Notification_Url="https://media-portal.example/apps/admin/category_manager/edit2.php?id=103";
    /**
     * ServiceTest compares a feed's image field with this base. Exact equality means the entry
     * carries no picture.
     */
    public static String URL_IAMGE = "https://media-portal.example/jhankar/img/";


    public static String GET_Category = "https://media-portal.example/news_panel/get_category.php";

    /**
     * ForgotDialog posts its query form here.
     */
    public static String Post_api ="https://travel-portal.example/safari/api/placebook.php";
}
