/*
 * One display page of a chapter: the chapter's page count, this page's index, its start and end
 * offsets, the owning chapter and book ids, a title and the content lines.
 */
package com.bravedor.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页信息
 * 
 */
public class Page implements Serializable {
	private static final long serialVersionUID = 1L;

	public int count;			//章节所分页数
	public int index;			//页数下标
	public int start;			//开始
	public int end;				//结束
	public long cid;            //章节id
	public long bid;            //书籍id
	public String title;        //标题
	public List<String> content;
	
	/**
	 * Half-open range test. With start 0 and end 120, index 0 and index 119 are inside, and 120 is
	 * not.
	 */
	public boolean isIn(int index) {
        return start <= index && index < end;
    }
}
