/*
 * Holds a sentence, its token list and a formatted form of the sentence. The fields are public,
 * and Lombok @Data still adds accessors, equals and hashCode over all three.
 */
package com.nordara.alps.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.beans.ConstructorProperties;
import java.util.List;

@Data
@NoArgsConstructor
public class TokenizerMsg {
    public String sentence;
    public List<String> tokenList;
    public String formatSentence;

    @ConstructorProperties({"sentence", "tokenList", "formatSentence"})
    public TokenizerMsg(String sentence, List<String> tokenList, String formatSentence) {
        this.sentence = sentence;
        this.tokenList = tokenList;
        this.formatSentence = formatSentence;
    }
}
