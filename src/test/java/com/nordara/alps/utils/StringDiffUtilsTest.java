/*
 * Checks the word-level diff and the text helpers in StringDiffUtils. Each delta is checked for
 * its difflib type, its suggestion type, the token position and character index of the original
 * chunk, and the original and revised token lists.
 */
package com.nordara.alps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.github.difflib.patch.DeltaType;
import com.nordara.alps.model.CustomStringDelta;
import com.nordara.alps.model.SuggestionType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class StringDiffUtilsTest {

    private void assertDelta(CustomStringDelta delta, DeltaType deltaType, SuggestionType suggestionType,
                             int position, int charIndex, List<String> original, List<String> revised) {
        assertEquals(deltaType, delta.getDeltaType());
        assertEquals(suggestionType, delta.getSuggestionType());
        assertEquals(position, delta.getOriginal().getPosition());
        assertEquals(charIndex, delta.getOriginal().getCharIndex());
        assertEquals(original, delta.getOriginal().getLines());
        assertEquals(revised, delta.getRevised().getLines());
    }

    @Test
    public void diffGivesWordLevelDeltas() {
        List<CustomStringDelta> deltas = StringDiffUtils.diff("I am a boy.", "I am the boy.");
        assertEquals(1, deltas.size());
        // Replacing "a" with "the" gives one CHANGE delta, typed MODIFICATION.
        assertDelta(deltas.get(0), DeltaType.CHANGE, SuggestionType.MODIFICATION, 4, 5,
                Collections.singletonList("a"), Collections.singletonList("the"));
    }

    @Test
    public void diffTypesDeleteAsModificationAndInsertAsSuggestion() {
        // A deletion takes the word together with its following space, its revised side is one
        // empty string, and it counts as a MODIFICATION.
        assertDelta(StringDiffUtils.diff("I am a boy", "I am boy").get(0), DeltaType.DELETE,
                SuggestionType.MODIFICATION, 4, 5, Arrays.asList("a", " "), Collections.singletonList(""));
        // An insertion is a SUGGESTION with one empty string as its original side, and its
        // position 4 and character index 6 point at "boy", the token that "a" and a space go
        // before.
        assertDelta(StringDiffUtils.diff("I saw boy", "I saw a boy").get(0), DeltaType.INSERT,
                SuggestionType.SUGGESTION, 4, 6, Collections.singletonList(""), Arrays.asList("a", " "));
    }

    @Test
    public void textHelpersUseTheSharedTokenizer() {
        assertEquals(Arrays.asList("I", "sent", "an", "e-mail", "."), StringDiffUtils.sentenceToTokens("I sent an e-mail."));
        // preSplitSentence joins the tokens with spaces and keeps "Dr." whole; tokensToSentence
        // reverses this by attaching punctuation to the word before it.
        assertEquals("Hi , Dr. Who .", StringDiffUtils.preSplitSentence("Hi, Dr. Who."));
        assertEquals("Hi, Dr. Who.", StringDiffUtils.tokensToSentence(Arrays.asList("Hi", ",", "Dr.", "Who", ".")));
        assertEquals(Arrays.asList("Hi Dr. Who.", "Bye!"), StringDiffUtils.sentenceDetect("Hi Dr. Who. Bye!"));
        // The first letter of each sentence is capitalised, including one after an opening quote,
        // but "he" after the comma and quote is not.
        assertEquals("Hello. \"Bye,\" he said.", StringDiffUtils.firstLetterCapital("hello. \"bye,\" he said."));
        // removeSpaceBeforePun also rejoins the split contraction "do n't".
        assertEquals("Hi, I don't know.", StringDiffUtils.removeSpaceBeforePun("Hi , I do n't know ."));
        // The original token replaces "<unk>", and "_sat" comes back as "sat".
        assertEquals(Arrays.asList("a", "cat", "sat"),
                StringDiffUtils.postProcessUnkTag(Arrays.asList("a", "cat", "sat"), Arrays.asList("a", "<unk>", "_sat")));
        // The revised "paris" takes the original casing "Paris", while the revised "Is" is kept.
        assertEquals(Arrays.asList("Paris", "Is"),
                StringDiffUtils.diffRecase(Arrays.asList("Paris", "is"), Arrays.asList("paris", "Is")));
    }

    @Test
    public void sizeMismatchesKeepTheRevisedTokens() {
        // When the two lists differ in size, both methods return the revised list object itself,
        // and diffRecase returns the original list when the revised one is null.
        List<String> before = Arrays.asList("a", "cat");
        List<String> after = Arrays.asList("a", "<unk>", "now");
        assertSame(after, StringDiffUtils.postProcessUnkTag(before, after));
        assertSame(after, StringDiffUtils.diffRecase(before, after));
        assertSame(before, StringDiffUtils.diffRecase(before, null));
    }
}
