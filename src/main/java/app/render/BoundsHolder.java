/*
 * Holds one Rect that callers update in place; the field reference itself never changes.
 */
package app.render;

import android.graphics.Rect;

public final class BoundsHolder {
    public final Rect bounds = new Rect();
}
