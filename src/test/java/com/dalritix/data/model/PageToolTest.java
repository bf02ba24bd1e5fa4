/*
 * Checks the window of page numbers: a 5-wide window on page 7 of 20 gives 5 to 9, a 4-wide one
 * gives 6 to 9, the window shifts to 1-5 or 16-20 at the ends, and it is cut to 1-3 when there are
 * only 3 pages.
 */
package com.dalritix.data.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageToolTest {

    private static void assertWindow(long start, long end, PageIndex index) {
        assertEquals(start, index.getStartIndex());
        assertEquals(end, index.getEndIndex());
    }

    @Test
    public void windowFollowsTheCurrentPageWithinTheBounds() {
        assertWindow(5, 9, PageTool.getPageIndex(5, 7, 20));
        assertWindow(6, 9, PageTool.getPageIndex(4, 7, 20));
        assertWindow(1, 5, PageTool.getPageIndex(5, 1, 20));
        assertWindow(16, 20, PageTool.getPageIndex(5, 20, 20));
        assertWindow(1, 3, PageTool.getPageIndex(5, 2, 3));
    }
}
