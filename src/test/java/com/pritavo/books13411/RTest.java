/*
 * Checks by reflection that each static int in R's nested classes is a distinct id with top byte
 * 0x7f, sharing its upper 16 bits with its own class only.
 */
package com.pritavo.books13411;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdIsUniqueAndInItsTypeBlock() throws Exception {
        Map<Integer, String> ids = new HashMap<>();
        Map<Integer, String> blocks = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String first = null;
            int block = 0;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = "R." + type.getSimpleName() + "." + field.getName();
                // A non-null previous name returned by put marks a duplicate id.
                String twin = ids.put(id, name);
                assertNull(name + " reuses the id of " + twin, twin);
                assertEquals(name + " lies outside package 0x7f", 0x7f, id >>> 24);
                if (first == null) {
                    first = name;
                    // The upper 16 bits, e.g. 0x7f020001 >>> 16 = 0x7f02, identify the type block.
                    block = id >>> 16;
                    String other = blocks.put(block, name);
                    assertNull(name + " lies in the type block of " + other, other);
                }
                // The first field is checked too and passes trivially, since block came from its
                // own id.
                assertEquals(name + " lies outside the type block of " + first, block, id >>> 16);
            }
        }
    }
}
