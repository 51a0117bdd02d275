// Stand-in for an obfuscated one-argument callback of a bundled library (oj.b_2).
package oj;

public interface b_2 {
    void call(Object result);
}
