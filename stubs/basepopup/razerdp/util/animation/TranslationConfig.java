/*
 * Stand-in for BasePopup 2.x (razerdp.util.animation), written from the app's calls: a translation
 * animation setting. FROM_X slides in from the X side when showing and back out to it when
 * dismissing.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig {

    public static final TranslationConfig FROM_TOP = new TranslationConfig(-1f);
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(1f);

    private final float outsideY;

    private TranslationConfig(float outsideY) {
        this.outsideY = outsideY;
    }

    Animation build(boolean show) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, show ? outsideY : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : outsideY);
    }
}
