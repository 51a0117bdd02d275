/*
 * Five shared s_2 constants, built once at class load with arguments 4 through 8.
 */
package app.render;

import androidx.work.s_2;

public abstract class TypeTokens {
    public static final s_2 TAG_FOUR = new s_2(4);
    public static final s_2 TAG_FIVE = new s_2(5);
    public static final s_2 TAG_SIX = new s_2(6);
    public static final s_2 TAG_SEVEN = new s_2(7);
    public static final s_2 TAG_EIGHT = new s_2(8);
}
