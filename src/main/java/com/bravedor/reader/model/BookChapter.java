/*
 * Holds one chapter as it is loaded for reading and for the chapter list. The same class also
 * stands for a volume heading in that list when isSection is set, which is why it implements
 * PinnedSection.
 */
package com.bravedor.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 章节
 * 
 */
public class BookChapter implements PinnedSection,Serializable {
	private static final long serialVersionUID = 1L;

	public String Contents;				//章节内容
	public long NextID;					//下一章ID
	public String lastUpdate;			//更新时间
	public String vipKey;               //vip章节密钥
	public long PrevID;					//上一章ID
	public boolean isVip;				//是否VIP
	public long id;						//章节ID
	public long bid;					//书籍ID
	public String booktitle;			//书籍名称
	public String addtime;				//添加时间
	public int chapterMoney;
	public int chargeLength;
	public String checkTime;
	public List<Page> pages;			//章节分页
	public String volumeTitle;			//分卷标题
    public String Title;				//章节标题
    /**
     * When true, the entry is a volume heading rather than a readable chapter. ChapterAdapter
     * gives it view type 0, which is pinned, and ChapterViewHolder then shows only volumeTitle.
     */
    public boolean isSection = false; // 是否为分卷标题
    public long vid;//分卷id

    @Override
    public boolean isSection() {
        return isSection;
    }

    @Override
    public String sectionTitle() {
        return volumeTitle;
    }
}
