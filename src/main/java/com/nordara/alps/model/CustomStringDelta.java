/*
 * Wraps a java-diff-utils Delta computed over token lists. The delta type and revised chunk are
 * kept as they are, while the original chunk is copied into a CustomChunk that also records its
 * character offset. Two constructors derive everything from a delta plus its source list, and
 * differ only in whether the suggestion type is inferred or passed in. The others rebuild an
 * instance from stored fields.
 */
package com.nordara.alps.model;

import com.github.difflib.patch.Chunk;
import com.github.difflib.patch.Delta;
import com.github.difflib.patch.DeltaType;
import lombok.Data;

import java.beans.ConstructorProperties;
import java.util.List;

@Data
public class CustomStringDelta {
    private DeltaType deltaType;
    private SuggestionType suggestionType;
    private CustomChunk<String> original;
    private Chunk<String> revised;

    public CustomStringDelta(Delta<String> delta, List<String> srcList) {
        deltaType = delta.getType();
        revised = delta.getRevised();
        original = new CustomChunk<String>();
        // CHANGE and DELETE map to MODIFICATION, while INSERT and any other delta type fall to
        // SUGGESTION.
        if (deltaType == DeltaType.CHANGE || deltaType == DeltaType.DELETE) {
            suggestionType = SuggestionType.MODIFICATION;
        } else {
            suggestionType = SuggestionType.SUGGESTION;
        }
        original.setLines(delta.getOriginal().getLines());
        original.setPosition(delta.getOriginal().getPosition());
        // character offset of the original chunk within the concatenated source tokens
        int index =String.join("", srcList.subList(0, delta.getOriginal().getPosition())).length();
        original.setCharIndex(index);
    }

    /**
     * Same derivation as the inferring constructor, but the caller fixes the suggestion type
     * whatever the delta type is.
     */
    public CustomStringDelta(Delta<String> delta, List<String> srcList, SuggestionType suggestionType) {
        deltaType = delta.getType();
        revised = delta.getRevised();
        original = new CustomChunk<String>();
        this.suggestionType = suggestionType;
        original.setLines(delta.getOriginal().getLines());
        original.setPosition(delta.getOriginal().getPosition());
        // For srcList ["I", " ", "am"] and position 2, the joined prefix is "I ", so charIndex is
        // 2. srcList must hold at least position elements, or subList throws
        // IndexOutOfBoundsException.
        int index =String.join("", srcList.subList(0, delta.getOriginal().getPosition())).length();
        original.setCharIndex(index);
    }
    public CustomStringDelta(){}

    @ConstructorProperties({"deltaType", "suggestionType", "original", "revised"})
    public CustomStringDelta(DeltaType deltaType, SuggestionType suggestionType, CustomChunk<String> original, Chunk<String> revised) {
        this.deltaType = deltaType;
        this.suggestionType = suggestionType;
        this.original = original;
        this.revised = revised;
    }
}
