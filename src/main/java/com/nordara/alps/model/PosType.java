/*
 * Position values used by the posType field of CorrectionInfoCell.
 */
package com.nordara.alps.model;

public enum PosType {
    CURRENT,
    BEFORE,
    AFTER
}
