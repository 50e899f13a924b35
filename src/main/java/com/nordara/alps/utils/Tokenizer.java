/*
 * Contract for a tokenizer: load patterns, word lists and entities first, then tokenize,
 * detokenize or split sentences.
 */
package com.nordara.alps.utils;

import java.util.List;

public interface Tokenizer {

    void addSpecifiedWordList(List<String> specifiedWords);

    void addSpecifiedWordPattern(List<String> specifiedPatterns);

    void insertEntitiesIntoTrie(List<String> entities);

    List<String> tokenize(String sentence);

    String deTokenize(List<String> tokens);

    List<String> sentenceDetect(String sentence);

}
