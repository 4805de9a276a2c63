/*
 * Plain field holder whose fields all start null. Unlike the other models, it is not Serializable.
 */
package videostatus.clipvideo.video.indic.model;

public class LatestModel {
    public String id;
    public String name;
    public String description;
    public String KeyCode;
    public String smallThumb;
    public String bigThumb;
}
