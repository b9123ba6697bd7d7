package com.eldebex.custom.adapters;

/**
 * Listener to expose which item was clicked.
 *
 * @param <ItemType> the type of the item that was clicked.
 */
public interface OnItemClickListener<ItemType> {
    /**
     * Receives the item bound to the row that was clicked.
     */
    void onClick(ItemType item);
}
