/*
 * Set by the DAO paged queries: totalRecord counts every matching row, so it can exceed
 * resultList's size, e.g. 2 matches against a one-row page.
 */
package com.dalritix.data.model;

import java.util.List;

/**
 * A page of query results together with the total number of matching records.
 * @param <T> type of the result rows
 */
public class QueryResult<T> {
	private List<T> resultList;
	private long totalRecord;

	public List<T> getResultList() {
		return resultList;
	}
	public void setResultList(List<T> resultList) {
		this.resultList = resultList;
	}
	public long getTotalRecord() {
		return totalRecord;
	}
	public void setTotalRecord(long totalRecord) {
		this.totalRecord = totalRecord;
	}
}
