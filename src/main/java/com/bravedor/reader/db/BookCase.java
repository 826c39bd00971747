/*
 * Plain data holder for one shelf row: row id, uid, bid, cid, bookmark, marktime and three flags.
 * Every field is boxed, so each one can be null, and each accessor only stores or returns its
 * field. The constructors copy only the values they are given.
 */
package com.bravedor.reader.db;

/**
 * Entity mapped to table BOOK_CASE: a book on a user's shelf and the reading position in it.
 * Guest rows have uid 0.
 */
public class BookCase {

    /**
     * The key. A BookCase built with only an id leaves every other field null.
     */
    private Long id;
    private Long uid;
    private Long bid;
    private Long cid;
    private Integer bookmark;
    private Long marktime;
    private Boolean isMark;
    private Boolean isBookShelf;
    private Boolean hasUpdate;

    public BookCase() {
    }

    public BookCase(Long id) {
        this.id = id;
    }

    /**
     * Takes all nine fields in declaration order. Swapping two Long arguments, such as uid and
     * bid, still compiles but stores each value in the other's place.
     */
    public BookCase(Long id, Long uid, Long bid, Long cid, Integer bookmark, Long marktime, Boolean isMark, Boolean isBookShelf, Boolean hasUpdate) {
        this.id = id;
        this.uid = uid;
        this.bid = bid;
        this.cid = cid;
        this.bookmark = bookmark;
        this.marktime = marktime;
        this.isMark = isMark;
        this.isBookShelf = isBookShelf;
        this.hasUpdate = hasUpdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getBid() {
        return bid;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Integer getBookmark() {
        return bookmark;
    }

    public void setBookmark(Integer bookmark) {
        this.bookmark = bookmark;
    }

    public Long getMarktime() {
        return marktime;
    }

    public void setMarktime(Long marktime) {
        this.marktime = marktime;
    }

    /**
     * Returns the boxed value. A caller writing if (c.getIsMark()) gets a NullPointerException
     * when the flag was never set, and the same holds for the other Boolean getters.
     */
    public Boolean getIsMark() {
        return isMark;
    }

    public void setIsMark(Boolean isMark) {
        this.isMark = isMark;
    }

    public Boolean getIsBookShelf() {
        return isBookShelf;
    }

    public void setIsBookShelf(Boolean isBookShelf) {
        this.isBookShelf = isBookShelf;
    }

    public Boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

}
