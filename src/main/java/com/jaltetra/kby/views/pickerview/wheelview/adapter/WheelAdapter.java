package com.jaltetra.kby.views.pickerview.wheelview.adapter;

/**
 * Supplies the items shown by a wheel
 */
public interface WheelAdapter<T> {
    /**
     * Counts the items
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Returns the item by its index
     *
     * @param index the item index
     * @return the item
     */
    T getItem(int index);

    /**
     * Position of the given item in this adapter; the reverse of getItem.
     */
    int indexOf(T item);
}
