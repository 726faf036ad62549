/*
 * Stand-in for BasePopup 2.x (razerdp.util.animation), written from the app's calls: builds a popup's
 * show or dismiss animation from scale and translation settings.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class AnimationHelper {

    private static final long SHOW_DURATION = 300;
    private static final long DISMISS_DURATION = 200;

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private ScaleConfig scale;
        private TranslationConfig translation;

        public AnimationBuilder withScale(ScaleConfig config) {
            scale = config;
            return this;
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translation = config;
            return this;
        }

        public Animation toShow() {
            return build(true, SHOW_DURATION);
        }

        public Animation toDismiss() {
            return build(false, DISMISS_DURATION);
        }

        private Animation build(boolean show, long duration) {
            AnimationSet set = new AnimationSet(true);
            if (scale != null) {
                set.addAnimation(scale.build(show));
            }
            if (translation != null) {
                set.addAnimation(translation.build(show));
            }
            set.setDuration(duration);
            set.setFillAfter(!show);
            return set;
        }
    }
}
