/*
 * Serializable holder for one guide entry: title, info text, book title, picture URL, book id,
 * sort order and group name. These are read and written through plain getters and setters. The
 * fields are package-private, so classes in the same package can also reach them directly.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

public class Guide implements Serializable {
	 String title = null;// 导读title
	 String info = null;//导读info
	 String booktitle = null;//小说名字    
	 String picUrl = null;//图片连接
	 int bid;//小说ID
	 int sort;//排序
	 String groupName = null;
	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public String getBooktitle() {
		return booktitle;
	}

	public void setBooktitle(String booktitle) {
		this.booktitle = booktitle;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
