package videostatus.clipvideo.video.indic.utils;

public class AppConstant {

    /**
     * Ends with '?', so callers append query parameters directly without a separator. The system
     * property "api.url", when set, takes the place of the given address.
     */
    public static final String MAIN_URL1 = System.getProperty("api.url", "http://videoapi.example/api.php?");

    public static final String TAB_FIRST = "New Video";
    public static final String TAB_SECOND = "  Category  ";

    public static final String M_POST = "POST";
    public static final String M_GET = "GET";
    public static final String M_POST_WITH_IMAGE = "POST_IMAGE";
}
