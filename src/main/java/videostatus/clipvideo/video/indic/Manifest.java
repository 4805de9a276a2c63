/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package videostatus.clipvideo.video.indic;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "videostatus.clipvideo.video.indic.permission.C2D_MESSAGE";
  }
}
