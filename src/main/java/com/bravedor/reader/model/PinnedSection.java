/*
 * isSection marks a header row among list items, and sectionTitle supplies that header's text.
 */
package com.bravedor.reader.model;

/**
 * 可固定在列表顶部的分组标题
 */
public interface PinnedSection {

	boolean isSection();

	String sectionTitle();
}
