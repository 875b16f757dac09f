package callback;

/**
 * Row actions of the offline-cache list.
 */
public interface CacheItemListener {

    /** The delete button of the row at position was tapped. */
    void onDeleteCache(int position);
}
