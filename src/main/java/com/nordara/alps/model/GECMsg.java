/*
 * Carries one result: an error code and message, the original and revised text, and the
 * CustomStringDelta list linking them. Lombok supplies accessors and a no-arg constructor.
 */
package com.nordara.alps.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

@Data
@NoArgsConstructor
public class GECMsg {
    private Integer errorCode;
    private String errorMsg;
    private String oriText;
    private String revisedText;
    private List<CustomStringDelta> deltaList;

    /**
     * Leaves both texts null but gives deltaList an empty ArrayList, so callers can add deltas or
     * iterate without a null check.
     */
    public GECMsg(Integer errorCode, String errorMsg){
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.deltaList = new ArrayList<CustomStringDelta>();
    }
    @ConstructorProperties({"errorCode", "errorMsg", "oriText", "revisedText", "deltaList"})
    public GECMsg(Integer errorCode, String errorMsg, String oriText, String revisedText, List<CustomStringDelta> deltaList) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.oriText = oriText;
        this.revisedText = revisedText;
        this.deltaList = deltaList;
    }
}
