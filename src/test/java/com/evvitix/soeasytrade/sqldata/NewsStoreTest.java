/*
 * Robolectric tests of NewsInforHelper on the application's database, writing types and news items
 * and reading them back field by field. The item() and type() builders fill every other field with
 * fixed values, so a read-back that matches proves that each stored column round-trips. The second
 * test checks which rows an insert replaces: the single-item insert and the list insert.
 */
package com.evvitix.soeasytrade.sqldata;

import static org.junit.Assert.*;

import com.evvitix.soeasytrade.bean.NewsInfor;
import com.evvitix.soeasytrade.bean.NewsTypes;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsStoreTest {

    private final NewsInforHelper helper = new NewsInforHelper(RuntimeEnvironment.getApplication());

    public static NewsTypes type(long id, String name) {
        NewsTypes t = new NewsTypes();
        t.setTypeID(id);
        t.setTypeName(name);
        return t;
    }

    /**
     * Leaving out the image arguments stores a null image list, not an empty one, and the first
     * test checks that it reads back as null.
     */
    static NewsInfor item(int id, int type, String title, String... imgs) {
        NewsInfor n = new NewsInfor();
        n.setInforID(id);
        n.setType(type);
        n.setTitle(title);
        n.setImgUrl("files/blue.png");
        n.setCreateTime("2024-05-20 09:15");
        n.setClicks(320);
        n.setDescription("Desc " + id);
        n.setSource("Harbour Daily");
        n.setImgList(imgs.length == 0 ? null : Arrays.asList(imgs));
        return n;
    }

    @Test
    public void typesAndItemsReadBackWhole() {
        // Three entries are given, with a null in the middle, and only two types read back.
        assertTrue(helper.insert_type(Arrays.asList(type(7, "News"), null, type(2, "About"))));
        List<NewsTypes> types = helper.getTypes();
        assertEquals(2, types.size());
        // Types come back in insertion order (7, then 2), not sorted by id.
        assertEquals(7, types.get(0).getTypeID());
        assertEquals("About", types.get(1).getTypeName());

        assertTrue(helper.insertInfor(Arrays.asList(item(103, 7, "Fair", "files/red.png", "files/green.png"),
                item(104, 7, "Orders"), item(201, 2, "Centre"))));
        List<NewsInfor> got = helper.getInfors(7);
        assertEquals(2, got.size());
        NewsInfor n = got.get(0);
        assertEquals(103, n.getInforID());
        assertEquals(7, n.getType());
        assertEquals("Fair", n.getTitle());
        assertEquals("files/blue.png", n.getImgUrl());
        assertEquals("2024-05-20 09:15", n.getCreateTime());
        assertEquals(320, n.getClicks());
        assertEquals("Desc 103", n.getDescription());
        assertEquals("Harbour Daily", n.getSource());
        assertEquals(Arrays.asList("files/red.png", "files/green.png"), n.getImgList());
        assertNull(got.get(1).getImgList());
        // With 0 as the first argument, the lookup still finds the single item of type 2; a type
        // that has no items gives null.
        assertEquals("Centre", helper.getInfor(0, 2).getTitle());
        assertNull(helper.getInfor(0, 9));

        // deleteAll returns true when it removed rows and false when none were left, and it clears
        // only the types: the two items of type 7 remain.
        assertTrue(helper.deleteAll());
        assertTrue(helper.getTypes().isEmpty());
        assertFalse(helper.deleteAll());
        assertEquals(2, helper.getInfors(7).size());
    }

    @Test
    public void singleInsertReplacesOnlyTheRowOfItsType() {
        assertTrue(helper.insertInfor(item(101, 1, "One")));
        // The same InforID under another type adds a row instead of replacing one, so type 1 keeps
        // a single row and type 2 keeps "Two".
        assertTrue(helper.insertInfor(item(101, 2, "Two")));
        assertTrue(helper.insertInfor(item(101, 1, "One again")));
        List<NewsInfor> one = helper.getInfors(1);
        assertEquals(1, one.size());
        assertEquals("One again", one.get(0).getTitle());
        assertEquals("Two", helper.getInfor(101, 2).getTitle());
        // the list insert deletes by InforID across types
        helper.insertInfor(Arrays.asList(item(101, 1, "Batch")));
        assertTrue(helper.getInfors(2).isEmpty());
    }
}
