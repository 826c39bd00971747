/*
 * Serializable data holder for a book, with public fields that are also reachable through plain
 * getters and setters, so both paths read and write the same value. Most numeric and flag fields
 * are boxed and may be null, while booklength is a primitive int that defaults to 0.
 */
package com.bravedor.reader.db;

import java.io.Serializable;

public class SBook
    implements Serializable
{

    /**
     * Kept fixed so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    public String author;
    /**
     * Primitive, so getBooklength never returns null; an unset length reads as 0.
     */
    public int booklength;
    public String booktitle;
    public String cover;
    public Long cid;
    public String data;
    public Long id;
    public Integer authorid;
    public Long lastUpdateId;
    public String lastUpdate;
    public Long lastUpdateTime;
    public String lastUpdateTitle;
    public String readLable;
    public Integer row;
    public Long sort1;
    /**
     * state has no getter or setter and is reached only as a public field.
     */
    public String state;
    public String tclass;
    public Integer tclassid;
    /**
     * getIntroduction and setIntroduction read and write this capitalized field.
     */
    public String Introduction;
    public Integer bookmark;
    public Boolean isVip;
    public Boolean isMark;


    /**
     * Every field starts null, except booklength at 0.
     */
    public SBook()
    {
    }

    /**
     * Sets only the id; every other field keeps its default.
     */
    public SBook(Long id)
    {
        this.id = id;
    }

    /**
     * Arguments follow this order, not the field order; booklength, readLable, sort1 and state are
     * not set here and keep their defaults. Several adjacent parameters share a type, such as
     * lastUpdateId and lastUpdateTime, so swapped arguments still compile.
     */
    public SBook(Long id, Integer authorid, String author, String booktitle, String cover, Boolean isVip, Long lastUpdateId, 
            String lastUpdate, Long lastUpdateTime, String lastUpdateTitle, Integer row, String introduction, 
            String tclass, Integer tclassid, Boolean isMark, Long cid, Integer bookmark, 
            String data)
    {
        this.id = id;
        this.authorid = authorid;
        this.author = author;
        this.booktitle = booktitle;
        this.cover = cover;
        this.isVip = isVip;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdate = lastUpdate;
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateTitle = lastUpdateTitle;
        this.row = row;
        // No this-qualifier is needed because the field name differs in case from the parameter.
        Introduction = introduction;
        this.tclass = tclass;
        this.tclassid = tclassid;
        this.isMark = isMark;
        this.cid = cid;
        this.bookmark = bookmark;
        this.data = data;
    }

    public String getAuthor()
    {
        return author;
    }

    public Integer getAuthorid()
    {
        return authorid;
    }

    /**
     * Returns 0 until setBooklength is called, since no constructor sets it.
     */
    public int getBooklength()
    {
        return booklength;
    }

    public Integer getBookmark()
    {
        return bookmark;
    }

    public String getBooktitle()
    {
        return booktitle;
    }

    public Long getCid()
    {
        return cid;
    }

    public String getCover()
    {
        return cover;
    }

    public String getData()
    {
        return data;
    }

    public Long getId()
    {
        return id;
    }

    public String getIntroduction()
    {
        return Introduction;
    }

    public Boolean getIsMark()
    {
        return isMark;
    }

    public Boolean getIsVip()
    {
        return isVip;
    }

    public String getLastUpdate()
    {
        return lastUpdate;
    }

    public Long getLastUpdateId()
    {
        return lastUpdateId;
    }

    public Long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public String getLastUpdateTitle()
    {
        return lastUpdateTitle;
    }

    public String getReadLable()
    {
        return readLable;
    }

    public Integer getRow()
    {
        return row;
    }

    public Long getSort1()
    {
        return sort1;
    }

    public String getTclass()
    {
        return tclass;
    }

    public Integer getTclassid()
    {
        return tclassid;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setAuthorid(Integer authorid)
    {
        this.authorid = authorid;
    }

    public void setBooklength(int booklength)
    {
        this.booklength = booklength;
    }

    public void setBookmark(Integer bookmark)
    {
        this.bookmark = bookmark;
    }

    public void setBooktitle(String booktitle)
    {
        this.booktitle = booktitle;
    }

    public void setCid(Long cid)
    {
        this.cid = cid;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    /**
     * Setters store the value unchecked, null included.
     */
    public void setId(Long id)
    {
        this.id = id;
    }

    public void setIntroduction(String introduction)
    {
        Introduction = introduction;
    }

    public void setIsMark(Boolean isMark)
    {
        this.isMark = isMark;
    }

    public void setIsVip(Boolean isVip)
    {
        this.isVip = isVip;
    }

    public void setLastUpdate(String lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    public void setLastUpdateId(Long lastUpdateId)
    {
        this.lastUpdateId = lastUpdateId;
    }

    public void setLastUpdateTime(Long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUpdateTitle(String lastUpdateTitle)
    {
        this.lastUpdateTitle = lastUpdateTitle;
    }

    public void setReadLable(String readLable)
    {
        this.readLable = readLable;
    }

    public void setRow(Integer row)
    {
        this.row = row;
    }

    public void setSort1(Long sort1)
    {
        this.sort1 = sort1;
    }

    public void setTclass(String tclass)
    {
        this.tclass = tclass;
    }

    public void setTclassid(Integer tclassid)
    {
        this.tclassid = tclassid;
    }
}
