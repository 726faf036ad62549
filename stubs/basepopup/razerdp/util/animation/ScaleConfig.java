/*
 * Stand-in for BasePopup 2.x (razerdp.util.animation), written from the app's calls: a scale
 * animation setting. X_TO_Y grows from the X edge when showing and shrinks toward the Y edge when
 * dismissing; CENTER grows from and shrinks to the centre.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleConfig {

    public static final ScaleConfig CENTER = new ScaleConfig(true, 0.5f, 0.5f);
    public static final ScaleConfig BOTTOM_TO_TOP = new ScaleConfig(false, 1f, 0f);
    public static final ScaleConfig TOP_TO_BOTTOM = new ScaleConfig(false, 0f, 1f);

    private final boolean scaleX;
    private final float fromPivotY;
    private final float toPivotY;

    private ScaleConfig(boolean scaleX, float fromPivotY, float toPivotY) {
        this.scaleX = scaleX;
        this.fromPivotY = fromPivotY;
        this.toPivotY = toPivotY;
    }

    Animation build(boolean show) {
        float from = show ? 0f : 1f, to = show ? 1f : 0f;
        return new ScaleAnimation(scaleX ? from : 1f, scaleX ? to : 1f, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, show ? fromPivotY : toPivotY);
    }
}
