/*
 * Checks GenericsUtil reading the type arguments of a class's direct superclass: index 0 by
 * default, a chosen index, Object for a raw superclass, and a RuntimeException for an index past
 * the last argument.
 */
package com.dalritix.data.model.dao.impl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class GenericsUtilTest {
    static class Typed extends HashMap<String, Integer> {
    }

    @SuppressWarnings("rawtypes")
    static class Raw extends ArrayList {
    }

    @Test
    public void readsTheTypeArgumentsOfTheSuperclass() {
        assertEquals(String.class, GenericsUtil.getArgumentTypeOfSuperClass(Typed.class));
        assertEquals(Integer.class, GenericsUtil.getArgumentTypeOfSuperClass(Typed.class, 1));
        assertEquals(Object.class, GenericsUtil.getArgumentTypeOfSuperClass(Raw.class));
    }

    @Test(expected = RuntimeException.class)
    public void refusesAnIndexPastTheArguments() {
        GenericsUtil.getArgumentTypeOfSuperClass(Typed.class, 2);
    }
}
