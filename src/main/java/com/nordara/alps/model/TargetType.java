/*
 * Kinds of value that a CorrectionInfoCell's targetText can hold.
 */
package com.nordara.alps.model;

public enum TargetType {
    WORD_TEXT,
    PUN
}
