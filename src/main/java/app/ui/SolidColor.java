/*
 * An immutable background fill made of a single integer color. Two instances are equal exactly
 * when their colors are equal.
 */
package app.ui;

import text.StringBuilders;

public final class SolidColor extends BackgroundFill {
    public final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for null.
        if (!(other instanceof SolidColor)) return false;
        SolidColor that = (SolidColor) other;
        return this.color == that.color;
    }

    @Override
    public int hashCode() {
        // The color itself is the hash, so equal colors always give equal hashes, as equals
        // requires.
        return color;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Solid(color="), color, ')');
    }
}
