/*
 * An Animation that builds a camera transform on every frame. The transform combines an
 * interpolated Y rotation with a Z push that shrinks or grows over time, then moves the pivot to
 * the view's centre. Width and height are read on each frame, so the view must be laid out before
 * the animation runs.
 */
package videostatus.clipvideo.video.indic.adapter;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view about its vertical centre line from fromDegrees to toDegrees. The view starts
 * pushed back by depthZ and comes forward as it turns; with reverse it goes back instead.
 */
public class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float depthZ;
    private final boolean reverse;
    private final View view;
    private final Camera camera = new Camera();

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float depthZ, boolean reverse,
                             View view) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle is a linear blend. For example, 0 to 90 degrees at interpolatedTime 0.5 gives
        // 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX = view.getWidth() / 2f;
        float centerY = view.getHeight() / 2f;
        Matrix matrix = t.getMatrix();
        // save and restore keep the shared Camera from accumulating translations and rotations
        // across frames.
        camera.save();
        // Without reverse, the depth runs from depthZ at time 0 down to 0 at time 1; with reverse,
        // it runs from 0 up to depthZ. For example, depthZ 300 at time 0.25 gives 225, or 75 with
        // reverse.
        camera.translate(0, 0, depthZ * (reverse ? interpolatedTime : 1 - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera turns about the top-left origin. Shifting by minus the centre before and plus
        // the centre after moves the turn onto the view's middle.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
