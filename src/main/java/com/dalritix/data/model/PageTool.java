/*
 * Computes a window of up to pageCount page links around currentPage, kept within 1..totalPage.
 */
package com.dalritix.data.model;

public class PageTool {
	public static PageIndex getPageIndex(long pageCount,int currentPage,long totalPage){
		long startIndex = currentPage - (pageCount%2==0?pageCount/2-1:pageCount/2);
		long endIndex = currentPage + pageCount/2 ;
		if(startIndex<1){
			startIndex=1;
			if(totalPage>=pageCount){
				endIndex=pageCount;
			}else{
				endIndex=totalPage;
			}	
		}
		if(endIndex>totalPage) endIndex=totalPage;
		// The start is recomputed from the clipped end, so the window keeps pageCount pages where
		// possible: pageCount 5 on page 7 of 20 gives 5..9.
		if(endIndex-pageCount>0){
			startIndex = endIndex-pageCount+1;
		}else{
			startIndex = 1;
		}
	
		return new PageIndex(startIndex, endIndex);
	}
}
