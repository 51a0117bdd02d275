/*
 * Single-method contract for objects that can be told to release.
 */
package app.render;

public interface Releasable {
    void release();
}
