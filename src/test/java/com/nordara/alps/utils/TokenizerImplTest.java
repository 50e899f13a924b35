/*
 * Checks TokenizerImpl's tokenizing, detokenizing and sentence splitting on one shared instance.
 * That instance is configured once before the tests, as the tools configure theirs, with word
 * patterns, a list of special words, and dotted entities read from classpath resources.
 */
package com.nordara.alps.utils;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class TokenizerImplTest {

    private static Tokenizer tokenizer = new TokenizerImpl();

    /**
     * Set up as the two tools set it up.
     */
    @BeforeClass
    public static void setUp() throws IOException {
        // These patterns keep tokens such as "5-year" and "10-20" whole.
        tokenizer.addSpecifiedWordPattern(Arrays.asList("[0-9]+-year", "[0-9]+-[0-9]+"));
        tokenizer.addSpecifiedWordList(IOUtils.readLines(TokenizerImpl.class.getClassLoader().getResourceAsStream(
                "tokenizer/tokenizer_specials"), StandardCharsets.UTF_8));
        // The entities go into the trie, so "U.S." is cut out of "(U.S.)" as one token.
        tokenizer.insertEntitiesIntoTrie(IOUtils.readLines(TokenizerImpl.class.getClassLoader().getResourceAsStream(
                "tokenizer/entities_contains_dot"), StandardCharsets.UTF_8));
    }

    @Test
    public void tokenizeKeepsEntitiesNumbersWhitelistedWordsAndContractions() {
        // "didn't" splits into "did" and "n't", and "X-ray" keeps its hyphen.
        assertEquals(Arrays.asList("Mrs.", "Lee", "(", "U.S.", ")", "paid", "1,000", "at", "10:30", "for", "an", "X-ray",
                        ",", "did", "n't", "she", "?"),
                tokenizer.tokenize("Mrs. Lee (U.S.) paid 1,000 at 10:30 for an X-ray, didn't she?"));
    }

    @Test
    public void tokenizeSplitsOtherHyphensAndDots() {
        // A dot between words, as in "plan.Go", is split off, and "well-known" splits at its
        // hyphen because no pattern matches it.
        assertEquals(Arrays.asList("a", "well", "-", "known", "5-year", "10-20", "plan", ".", "Go", "."),
                tokenizer.tokenize("a well-known 5-year 10-20 plan.Go."));
    }

    @Test
    public void deTokenizeRestoresSpacingOfQuotesBracketsAndContractions() {
        assertEquals("He said, \"hi\" (ok) and I'll go, don't I?",
                tokenizer.deTokenize(tokenizer.tokenize("He said , \" hi \" ( ok ) and I ' ll go , don't I ?")));
    }

    @Test
    public void sentenceDetectKeepsClosingQuotesAndBracketsWithTheirSentence() {
        // A closing quote or bracket after the end mark stays with its sentence, "Dr." does not
        // split, "!?" ends a single sentence, and trailing text without an end mark still forms a
        // sentence.
        assertEquals(Arrays.asList("He said \"Hi.\"", "Then (he left.)", "Dr. No!?", "Ok"),
                tokenizer.sentenceDetect("He said \"Hi.\" Then (he left.) Dr. No!? Ok"));
        assertEquals(Arrays.asList("\"Hi.\"", "\"Bye (now).\"", "Ok."), tokenizer.sentenceDetect("\"Hi.\" \"Bye (now).\" Ok."));
    }
}
