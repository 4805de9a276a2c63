/*
 * Serializable data holder for a category, whose String fields start empty rather than null. It
 * carries a list of Movies, which are also Serializable, so the whole object serializes together.
 */
package videostatus.clipvideo.video.indic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryModel implements Serializable {
    private static final long serialVersionUID = -7046055949322741575L;
    public String id = "";
    public int urlId;
    public String imagePath = "";
    /**
     * Starts as an empty mutable list, so callers can add entries in place without a null check.
     */
    public List<Movies> mList = new ArrayList<>();
    public String name = "";
    public boolean hasChildren;
    public String parent = "";
    public String slug = "";

    public CategoryModel() {
    }

}
