/*
 * Generic chunk that pairs a list of lines with two offsets: its index in a token list and its
 * character offset. CustomStringDelta fills all three through setters.
 */
package com.nordara.alps.model;

import lombok.Data;

import java.beans.ConstructorProperties;
import java.util.List;

@Data
public class CustomChunk<T> {
    private int position;
    private int charIndex;
    private List<T> lines;

    public CustomChunk() {
    }

    @ConstructorProperties({"position", "charIndex", "lines"})
    public CustomChunk(int position, int charIndex, List<T> lines) {
        this.position = position;
        this.charIndex = charIndex;
        this.lines = lines;
    }
}
