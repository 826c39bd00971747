/*
 * Treats two shelf rows as equal when their book ids are equal and hashes on that same id. This
 * lets the union in BookShelf.loadFromDb keep one row per book.
 */
package com.bravedor.reader.util;

import com.bravedor.reader.db.BookCase;

import org.apache.calcite.linq4j.function.EqualityComparer;

class BookCaseEquivalence implements EqualityComparer<BookCase> {

    final BookShelf owner;

    BookCaseEquivalence(BookShelf owner) {
        this.owner = owner;
    }

    @Override
    public int hashCode(BookCase object) {
        return object.getBid().hashCode();
    }

    @Override
    public boolean equal(BookCase object1, BookCase object2) {
        return object1.getBid().equals(object2.getBid());
    }
}
