/*
 * Splits a line into words by surrounding each match's first captured group with spaces, then
 * splitting on whitespace.
 */
package com.nordara.alps.utils.convertor;

import com.nordara.alps.constants.AlpsConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

public class SimpleLineToWords implements LineToWords {

    public List<String> stringToWords(String strLine) {
        // Null and empty lines both give an empty, mutable list.
        if (StringUtils.isEmpty(strLine)) {
            return new ArrayList<>();
        }
        return Arrays.stream(StringUtils.split(
                strLine.replaceAll(
                        AlpsConstants.NO_LATIN_ALPHA_BETA_PATTERN_STR, " $1 "
                )
        )).collect(Collectors.toList());
    }
}
