package com.torrovan.anydoor.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sums and the 0.6 % handling fee that the sole-trader payment screen shows rest on these. */
public class DoubleUtilTest {

    @Test
    public void addAndSubKeepTheDecimalText() {
        assertEquals(0.3, DoubleUtil.add(0.1, 0.2), 0);
        assertEquals(0.1, DoubleUtil.sub(0.3, 0.2), 0);
        assertEquals(1.2, DoubleUtil.mul(200.0, 0.006), 0);
    }
}
