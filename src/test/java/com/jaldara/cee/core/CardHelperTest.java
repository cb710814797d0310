/*
 * Checks the card-number format and the CVV rule in CardHelper, including the wrap past five
 * digits and the refusal of malformed numbers.
 */
package com.jaldara.cee.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The physical-card rule that registration rests on: CVV = (digits 2-6 + last 5) mod 100000. */
public class CardHelperTest {

    @Test
    public void cvvIsTheZeroPaddedSumOfTwoDigitGroups() {
        // 23456 + 12345 = 35801
        assertTrue(CardHelper.isCVV("35801", "1234560000012345"));
        // 99999 + 00002 = 100001 -> 1 -> "00001"
        assertTrue(CardHelper.isCVV("00001", "1999990000000002"));
        // One above the correct sum, so refused.
        assertFalse(CardHelper.isCVV("35802", "1234560000012345"));
    }

    @Test
    public void cardNumberIsSixteenDigits() {
        assertTrue(CardHelper.isCardNo("1234560000012345"));
        assertFalse(CardHelper.isCardNo("123a"));
        assertFalse(CardHelper.isCardNo("12345600000123x5"));
    }

    @Test
    public void cvvIsRefusedForMalformedCardNumbers() {
        // A fifteen-digit number and one with a letter are both refused, even with the CVV that
        // fits the valid number.
        assertFalse(CardHelper.isCVV("35801", "123456000001234"));
        assertFalse(CardHelper.isCVV("35801", "12345600000123x5"));
    }
}
