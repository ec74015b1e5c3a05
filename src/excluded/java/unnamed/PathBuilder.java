/*
 * Builds a path as line segments from a start point and heading, and keeps a matching list of
 * shadow commands. lastX, lastY and lastAngle carry the position and heading between calls.
 * applyTo replays only the segments onto an android Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {

    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float lastAngle;
    public float endAngle;

    public final ArrayList segments = new ArrayList();
    public final ArrayList commands = new ArrayList();

    public PathBuilder() {
        // The builder starts at the origin with heading 270 and a zero sweep, so endAngle is 270.
        reset(0.0F, 0.0F, 270.0F, 0.0F);
    }

    public final void lineTo(float f, float f1) {
        LineOperation var_segment = new LineOperation();
        var_segment.x = f;
        var_segment.y = f1;
        segments.add(var_segment);
        LineShadowCommand segmentCommand0 = new LineShadowCommand(var_segment, lastX, lastY);
        // The new heading is the segment angle plus 270. rotateTo runs before lastAngle is
        // overwritten because it measures the turn from the previous heading.
        float angle0_inDegrees = segmentCommand0.getAngle() + 270.0F;
        float angle1_inDegrees = segmentCommand0.getAngle() + 270.0F;
        rotateTo(angle0_inDegrees);
        commands.add(segmentCommand0);
        lastAngle = angle1_inDegrees;
        lastX = f;
        lastY = f1;
    }

    public final void reset(float f, float f1, float f2, float f3) {
        startX = (float) f;
        startY = (float) f1;
        lastX = (float) f;
        lastY = (float) f1;
        lastAngle = (float) f2;
        endAngle = (float) ((f2 + f3) % 360.0F);
        segments.clear();
        commands.clear();
    }

    public final void rotateTo(float f) {
        float var_lastAngle = lastAngle;

        if (var_lastAngle != f) {
            // The turn is normalized to 0..359. Going from 270 to 0 gives 90, so an arc command is
            // added. Going from 0 to 270 gives 270, which is over 180, so nothing is recorded and
            // lastAngle stays as it was.
            float var_rotate = (f - var_lastAngle + 360.0F) % 360.0F;
            if (!(var_rotate > 180.0F)) {
                float var_lastX = (float) lastX;
                float var_lastY = (float) lastY;
                ArcOperation segmentCommand0 = new ArcOperation(var_lastX, var_lastY, var_lastX, var_lastY);
                segmentCommand0.startAngle = (float) lastAngle;
                segmentCommand0.sweepAngle = var_rotate;
                ArcShadowCommand segmentCommand1 = new ArcShadowCommand(segmentCommand0);
                commands.add(segmentCommand1);
                lastAngle = (float) f;
            }
        }
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList segments = this.segments;
        // Shadow commands are not replayed here.
        int num_segments = segments.size();

        for (int i = 0; i < num_segments; i++) {
            ((PathOperation) segments.get(i)).applyTo(matrix, path);
        }
    }
}
