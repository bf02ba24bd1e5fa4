/*
 * Runs DAOImpl against the in-memory database through a tiny entity. The class is transactional,
 * so each test, setUp's three inserts included, rolls back at the end, and every test starts from
 * the same three rows.
 */
package com.dalritix.data.model.dao.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalritix.WebTestBase;
import com.dalritix.data.model.QueryResult;

import java.util.LinkedHashMap;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class DAOImplTest extends WebTestBase {

    /**
     * The table name is what the native SQL test below queries directly.
     */
    @Entity(name = "TestItem")
    @Table(name = "tb_test_item")
    public static class TestItem {
        @Id Integer id;
        String name;
        int qty;

        public TestItem() {
        }

        TestItem(Integer id, String name, int qty) {
            this.id = id;
            this.name = name;
            this.qty = qty;
        }
    }

    public static class TestItemDAO extends DAOImpl<TestItem> {
    }

    private TestItemDAO dao;

    /**
     * createBean runs injection on a fresh DAO, so its EntityManager comes from the container and
     * joins the test transaction.
     */
    @Before
    public void setUp() {
        // An application DAO is a bean whose EntityManager the container injects.
        dao = wac.getAutowireCapableBeanFactory().createBean(TestItemDAO.class);
        dao.save(new TestItem(1, "apple", 3));
        dao.save(new TestItem(2, "banana", 8));
        dao.save(new TestItem(3, "cherry", 12));
    }

    @Test
    public void savesFindsUpdatesAndDeletes() {
        assertEquals("banana", dao.find(2).name);
        dao.update(new TestItem(2, "blueberry", 9));
        // The flush writes the pending update so that, after the DAO's clear, find returns the
        // stored row.
        dao.getEm().flush();
        dao.clear();
        assertEquals("blueberry", dao.find(2).name);

        // delete takes several ids; removing 1 and 3 leaves only id 2, so the count is 1.
        dao.delete(1, 3);
        dao.getEm().flush();
        dao.clear();
        assertNull(dao.find(1));
        assertEquals(1, dao.getCount());
    }

    @Test
    public void pagedJpqlQueryCountsAllMatchingRows() {
        LinkedHashMap<String, String> orderby = new LinkedHashMap<>();
        orderby.put("name", "desc");
        // The rows with qty over 5 are banana (8) and cherry (12); name desc puts cherry first,
        // and first index 0 with page size 1 returns it alone while the total still counts both.
        QueryResult<TestItem> page = dao.queryJpqlPagedEntity(0, 1, "o.qty > ?1", new Object[]{5}, orderby);
        assertEquals(1, page.getResultList().size());
        assertEquals("cherry", page.getResultList().get(0).name);
        assertEquals(2, page.getTotalRecord());

        assertEquals(3, dao.queryJpqlPagedEntity().getResultList().size());
        assertEquals(3, dao.executeJpql("update TestItem o set o.qty = 0"));
    }

    @Test
    public void runsNativeSql() {
        assertEquals(1, dao.executeSql("update tb_test_item set qty = ? where id = ?", new Object[]{20, 1}));
        // After the update the quantities are 20, 12, 8 for ids 1, 3, 2; starting at index 1 skips
        // the first, leaving two rows headed by [3, 12], with a total of 3.
        QueryResult<Object> page = dao.querySqlPagedData(1, 5, "select id, qty from tb_test_item order by qty desc");
        List rows = page.getResultList();
        assertEquals(2, rows.size());
        assertEquals(3, page.getTotalRecord());
        assertArrayEquals(new Object[]{3, 12}, (Object[]) rows.get(0));
        assertEquals(1, dao.querySql("select name from tb_test_item where qty = ?", new Object[]{20}).getTotalRecord());
    }
}
