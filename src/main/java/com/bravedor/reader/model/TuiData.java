/*
 * Holds four SBook lists, one each for the free, over, hot and thisWeek groups.
 */
package com.bravedor.reader.model;

import com.bravedor.reader.db.SBook;

import java.util.List;

public class TuiData {

	public List<SBook> free;
	public List<SBook> over;
	public List<SBook> hot;
	public List<SBook> thisWeek;

}
