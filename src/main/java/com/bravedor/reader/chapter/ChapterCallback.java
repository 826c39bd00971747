/*
 * Gets a start notice before chapter loading, then the loaded list, which may be null.
 */
package com.bravedor.reader.chapter;

public interface ChapterCallback<D> {

    void onStart();

    void onLoaded(D chapters);

}
