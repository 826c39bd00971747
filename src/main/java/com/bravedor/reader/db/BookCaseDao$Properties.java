package com.bravedor.reader.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity BookCase.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class BookCaseDao$Properties
{
    public static final Property Id;
    public static final Property Uid;
    public static final Property Bid;
    public static final Property Cid;
    public static final Property Bookmark;
    public static final Property Marktime;
    public static final Property IsBookShelf;
    public static final Property HasUpdate;
    public static final Property IsMark;

    /**
     * The first argument is the column position and must match createTable and readEntity.
     * Declaration order here differs and does not matter, but IsMark is 6, before IsBookShelf and
     * HasUpdate.
     */
    static 
    {
        Id = new Property(0, Long.class, "id", true, "_id");
        Uid = new Property(1, Long.class, "uid", false, "UID");
        Bid = new Property(2, Long.class, "bid", false, "BID");
        Cid = new Property(3, Long.class, "cid", false, "CID");
        Bookmark = new Property(4, Integer.class, "bookmark", false, "BOOKMARK");
        Marktime = new Property(5, Long.class, "marktime", false, "MARKTIME");
        IsMark = new Property(6, Boolean.class, "isMark", false, "IS_MARK");
        IsBookShelf = new Property(7, Boolean.class, "isBookShelf", false, "IS_BOOK_SHELF");
        HasUpdate = new Property(8, Boolean.class, "hasUpdate", false, "HAS_UPDATE");
    }

}
