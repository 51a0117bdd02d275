/*
 * Two text alignment choices, BASELINE then LINE_BOTTOM, in that ordinal order.
 */
package app.layout;

public enum TextAlignMode {
    BASELINE,
    LINE_BOTTOM
}
