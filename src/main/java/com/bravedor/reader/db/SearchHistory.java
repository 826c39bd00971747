/*
 * Plain entity for one saved search: a nullable row key, the keyword and the time it was stored.
 * SearchHistoryDao reads and writes it column by column.
 */
package com.bravedor.reader.db;

/**
 * Entity mapped to table SEARCH_HISTORY. Two entries are equal when their names are equal, so a
 * repeated search is found in the list and moved to the front.
 */
public class SearchHistory {

    private Long id;
    private String name;
    private java.util.Date date;

    public SearchHistory() {
    }

    public SearchHistory(Long id) {
        this.id = id;
    }

    public SearchHistory(Long id, String name, java.util.Date date) {
        this.id = id;
        this.name = name;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores id and date. An entry with a null name equals no object, and hashCode
        // returns 0 for it, so equal entries always share a hash.
        return o instanceof SearchHistory && name != null && name.equals(((SearchHistory) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

}
