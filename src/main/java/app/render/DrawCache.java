/*
 * One Paint and one insertion-ordered LinkedHashMap, held statically and shared by every user.
 */
package app.render;

import android.graphics.Paint;

import java.util.LinkedHashMap;

public abstract class DrawCache {
    public static final Paint paint = new Paint();
    public static final LinkedHashMap cache = new LinkedHashMap();
}
