/*
 * Checks that the date string equals today's ISO yyyy-MM-dd form from LocalDate, and that UUIDs
 * are 36 characters long and differ between calls.
 */
package com.dalritix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.time.LocalDate;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void currentDateIsTodayInIsoForm() {
        assertEquals(LocalDate.now().toString(), DateUtil.getCurrentDateStr());
    }

    @Test
    public void uuidsAreDistinct() {
        String uuid = UUIDUtil.generateUUID();
        assertEquals(36, uuid.length());
        assertNotEquals(uuid, UUIDUtil.generateUUID());
    }
}
