/*
 * Callback given the gallery's current page index after a short tap.
 */
package com.bravedor.reader.view.gallery;

/**
 * 单击事件监听器
 */
public interface ItemClickListener {

    void onItemClick(int index);

}
