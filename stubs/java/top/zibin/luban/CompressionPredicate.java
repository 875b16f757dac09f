/*
 * Stand-in for Luban (top.zibin:Luban, not served here): says whether an image should be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
