/*
 * Stand-in for rorbin's BadgeView (q.rorbin.badgeview), written from the app's calls: the chainable
 * settings of a badge bound to a target view.
 */
package q.rorbin.badgeview;

public interface Badge {

    /** A positive number shows the number (above 99 as "99+"), -1 shows a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);

    /** Where the badge sits on the target: Gravity.START/END/CENTER combined with TOP/BOTTOM/CENTER. */
    Badge setBadgeGravity(int gravity);

    /** Distance from the target's edges on the gravity's sides, in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Text size, in sp when isSpValue, else px. */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);
}
