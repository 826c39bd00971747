/*
 * Receives the six Classify ids from the library filter dialog, where 0 means no choice.
 */
package com.bravedor.reader.widget;

public interface OnLibraryFilterListener {
    public void onFilterChanged(int categoryId, int rankId, int updateId,
            int lenId, int statusId, int otherId);

}
