/*
 * Serializable holder of an id, name and slug. The name and slug start empty, while the id starts
 * null.
 */
package videostatus.clipvideo.video.indic.model;

import java.io.Serializable;

public class Movies implements Serializable {
    private static final long serialVersionUID = -8488754857296354034L;
    public String id;
    public String name = "";
    public String slug = "";

    public Movies() {
    }

}
