/*
 * Contract for splitting one line of text into a word list.
 */
package com.nordara.alps.utils.convertor;

import java.util.List;

public interface LineToWords {
    List<String> stringToWords(String line);
}
