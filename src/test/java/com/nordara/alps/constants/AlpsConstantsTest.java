/*
 * Checks that a status ID is the UID with the prefix "UID##".
 */
package com.nordara.alps.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlpsConstantsTest {

    @Test
    public void statusIdPrefixesTheUid() {
        assertEquals("UID##42", AlpsConstants.genStatusID("42"));
    }
}
