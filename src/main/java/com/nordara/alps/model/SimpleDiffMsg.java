/*
 * Wraps one string, diffMsg, with Lombok accessors and a constructor mapped by property name.
 */
package com.nordara.alps.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.beans.ConstructorProperties;

@NoArgsConstructor
@Data
public class SimpleDiffMsg {
    private String diffMsg;

    @ConstructorProperties("diffMsg")
    public SimpleDiffMsg(String diffMsg) {
        this.diffMsg = diffMsg;
    }
}
