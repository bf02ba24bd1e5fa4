/*
 * Holds an inclusive range of page numbers to show, where a start of 0, from the constructor or
 * the setter, is stored as 1.
 */
package com.dalritix.data.model;

public class PageIndex {
	private long startIndex;
	private long endIndex;
	public PageIndex(long startIndex,long endIndex) {
		this.startIndex=startIndex==0?1:startIndex;
		this.endIndex=endIndex;
	}
	public long getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(long startIndex) {
		this.startIndex = startIndex==0?1:startIndex;
	}
	public long getEndIndex() {
		return endIndex;
	}
	public void setEndIndex(long endIndex) {
		this.endIndex = endIndex;
	}
}
