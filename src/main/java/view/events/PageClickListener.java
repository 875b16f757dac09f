/*
 * Callback for a click on a page, given that page's index.
 */
package view.events;

/**页面点击监听器接口*/
public interface PageClickListener {
    void onPageClick(int index);
}
