/*
 * Names the three kinds of edit a CorrectionInfoCell can carry.
 */
package com.nordara.alps.model;

public enum CorrectionType {
    INSERT,
    REPLACE,
    DELETE
}
