/*
 * Holds one correction as plain data: an anchor word and its index, the kind of edit, a position
 * type, the target text and its type, and free-form extra info. Lombok @Data adds accessors,
 * equals and hashCode, and the annotated constructor lets tools that read @ConstructorProperties
 * map arguments by name.
 */
package com.nordara.alps.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.beans.ConstructorProperties;

@Data
@NoArgsConstructor
public class CorrectionInfoCell {
    private String anchorWord;
    private Integer anchorIndexID;
    private CorrectionType correctionType;
    private PosType posType;
    private String targetText;
    private TargetType targetType;
    private String extraInfo;

    @ConstructorProperties({"anchorWord", "anchorIndexID", "correctionType", "posType", "targetText", "targetType", "extraInfo"})
    public CorrectionInfoCell(String anchorWord, Integer anchorIndexID, CorrectionType correctionType, PosType posType, String targetText, TargetType targetType, String extraInfo) {
        this.anchorWord = anchorWord;
        this.anchorIndexID = anchorIndexID;
        this.correctionType = correctionType;
        this.posType = posType;
        this.targetText = targetText;
        this.targetType = targetType;
        this.extraInfo = extraInfo;
    }
}
