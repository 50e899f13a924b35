/*
 * Checks the two word-to-id vocabularies loaded from resource files and the simple line splitter.
 */
package com.nordara.alps.utils.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class ConvertorsTest {

    @Test
    public void simpleWordToIdsConvertsBothWays() {
        // "dog" is not in the vocabulary, so it maps to the unk id 0, and id 9 maps back to
        // "<unk>".
        DataToIds vocab = new SimpleWordToIds("simple_vocab");
        assertEquals(Arrays.asList(1, 7, 0), vocab.dataToIds(Arrays.asList("the", "cat", "dog")));
        assertEquals(Arrays.asList("the", "cat", "<unk>"), vocab.idsToData(Arrays.asList(1, 7, 9)));
        assertEquals(Integer.valueOf(7), vocab.dataToId("cat"));
        assertEquals("the", vocab.idToData(1));
        assertTrue(vocab.isUnk("dog"));
        assertFalse(vocab.isUnk("cat"));
        assertEquals(Integer.valueOf(0), vocab.getUnkId());
        assertEquals(new HashSet<>(Arrays.asList("<unk>", "the", "cat")), vocab.getWordVocab());
    }

    @Test
    public void hmWordToIdsMarksNumbersSymbolsAndEnds() {
        DataToIds vocab = new HMWordToIds("hm_vocab");
        // Ids start and end with 2, even for empty input. "The" and "CAT" give 5 and 6, as do
        // their lower-case forms, "42" and "3+4" both give 3, "a+b" gives 4, and the unknown "dog"
        // gives 1.
        assertEquals(Arrays.asList(2, 5, 6, 3, 4, 3, 1, 2),
                vocab.dataToIds(Arrays.asList("The", "CAT", "42", "a+b", "3+4", "dog")));
        assertEquals(Arrays.asList(2, 2), vocab.dataToIds(Collections.emptyList()));
        assertEquals(Arrays.asList("the", "<unk>"), vocab.idsToData(Arrays.asList(5, 9)));
        assertEquals("cat", vocab.idToData(6));
        assertEquals(Integer.valueOf(1), vocab.dataToId("dog"));
        assertTrue(vocab.isUnk("dog"));
        assertEquals(6, vocab.getWordVocab().size());
    }

    @Test
    public void simpleLineToWordsSplitsPunctuation() {
        LineToWords lineToWords = new SimpleLineToWords();
        // Punctuation becomes separate tokens, but the apostrophe inside "it's" stays.
        assertEquals(Arrays.asList("hi", ",", "there", "it's", "!"), lineToWords.stringToWords("hi,there it's!"));
        // Null and empty input both give an empty list.
        assertTrue(lineToWords.stringToWords(null).isEmpty());
        assertTrue(lineToWords.stringToWords("").isEmpty());
    }
}
