package com.bravedor.reader.app.ui;

import com.bravedor.reader.db.SBook;

import java.util.Comparator;

/**
 * Compare books by update time
 */
class BookComparator implements Comparator {

  final BookShelfFragment shelf;

  BookComparator(BookShelfFragment shelf) {
    this.shelf = shelf;
  }

  /**
   * 按照更新时间来进行排序的
   * @param lhs
   * @param rhs
   * @return
   */
  public int compareByUpdateTime(final SBook lhs, final SBook rhs) {
    // Returns 1 when rhs was updated later, so the more recently updated book sorts ahead of lhs;
    // books updated at the same time compare equal.
    return rhs.lastUpdateTime.compareTo(lhs.lastUpdateTime);
  }

  /**
   * This Function has used in Collections.sort()
   *
   * Collections.sort(books, comparator);
   *
   * 核心逻辑实现
   * @param o1
   * @param o2
   * @return
   */
  @Override
  public int compare(Object o1, Object o2) {
    return compareByUpdateTime((SBook) o1, (SBook) o2);
  }
}
