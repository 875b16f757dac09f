/*
 * Holds the page size as one constant: four items per page.
 */
package app.common;

public class PaginationConfig {
    public static final int PAGE_SIZE = 4;
}
