/*
 * Callback for a page change, with the outgoing index first and the incoming index second.
 */
package view.events;

/**页面变化监听器*/
public interface PageChangeListener {
    void onPageChanged(int outIndex, int inIndex);
}
