/*
 * Uses reflection to check generated build constants and R resource ids, which must be consistent,
 * well formed and unique.
 */
package ru.ixtania.mobile.streetrollnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import org.junit.Test;

public class GeneratedClassesTest {
    @Test
    public void buildIdentityIsConsistent() {
        assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
        assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
        int code = 0;
        // Each dotted part fills two decimal digits, so "1.2.3" gives 10203; a part that is not a
        // number makes parseInt throw.
        for (String part : BuildConfig.VERSION_NAME.split("\\.")) {
            code = code * 100 + Integer.parseInt(part);
        }
        assertEquals(code, BuildConfig.VERSION_CODE);
    }

    @Test
    public void resourceIdsAreWellFormed() throws IllegalAccessException {
        var ids = new HashSet<Integer>();
        var types = new HashSet<Integer>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            Field[] fields = kind.getDeclaredFields();
            // Bits 16–23 hold the type byte, read from the first field, so a nested class with no
            // fields fails here.
            int type = fields[0].getInt(null) >> 16 & 0xff;
            // No two nested classes may share a type byte.
            assertTrue(kind.getName(), types.add(type));
            for (Field field : fields) {
                int id = field.getInt(null);
                assertEquals(field.getName(), 0x7f, id >>> 24);
                assertEquals(field.getName(), type, id >> 16 & 0xff);
                assertTrue(field.getName(), ids.add(id));
            }
        }
    }
}
