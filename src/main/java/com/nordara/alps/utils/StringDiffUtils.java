/*
 * Static helpers for text comparison and cleanup, built on one shared tokenizer that the static
 * block sets up at class load. diff splits two strings with a word pattern that keeps the
 * delimiters and runs a line diff over the pieces. Each change is padded and wrapped as a
 * CustomStringDelta. The other helpers tokenize, detokenize and split sentences through the shared
 * tokenizer. They also restore tokens or casing from an earlier token list and fix spacing around
 * punctuation and contractions.
 */
package com.nordara.alps.utils;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.Delta;
import com.nordara.alps.constants.AlpsConstants;
import com.nordara.alps.model.CustomStringDelta;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringDiffUtils {
    private static final Logger LOG = LoggerFactory.getLogger(StringDiffUtils.class);

    /**
     * Shared by every static helper; it is set up once, in the static block.
     */
    private static Tokenizer tokenizer = null;

    static {
        try (InputStream specials = StringDiffUtils.class.getClassLoader().getResourceAsStream("tokenizer/tokenizer_specials");
             InputStream entities = StringDiffUtils.class.getClassLoader().getResourceAsStream("tokenizer/entities_contains_dot")) {
            // The tokenizer is assigned before its lists are loaded. If loading then fails,
            // helpers run with a tokenizer that is only partly set up.
            tokenizer = new TokenizerImpl();

            List<String> wordTableList = new ArrayList<>();
            wordTableList.add("[0-9]+-year");
            wordTableList.add("[0-9]+-[0-9]+");

            tokenizer.addSpecifiedWordPattern(wordTableList);

            tokenizer.addSpecifiedWordList(IOUtils.readLines(specials, StandardCharsets.UTF_8));

            tokenizer.insertEntitiesIntoTrie(IOUtils.readLines(entities, StandardCharsets.UTF_8));

        } catch (Throwable e) {
            // Any Throwable is logged and swallowed, so class loading still succeeds.
            LOG.error("FATAL ERROR. Missing OpenNLP en-token.bin.");
        }
    }
    

    /**
     * Emits the text between matches and each match itself, so joining the list gives back str.
     * With pattern "\\s+", "a b" gives ["a", " ", "b"]. A null str gives an empty list.
     */
    private static final List<String> splitStringPreserveDelimiter(String str, Pattern SPLIT_PATTERN) {
        List<String> list = new ArrayList<>();
        if (null != str) {
            Matcher matcher = SPLIT_PATTERN.matcher(str);
            int pos = 0;
            while (matcher.find()) {
                if (pos < matcher.start()) {
                    list.add(str.substring(pos, matcher.start()));
                }
                list.add(matcher.group());
                pos = matcher.end();
            }
            if (pos < str.length()) {
                list.add(str.substring(pos));
            }
        }

        return list;
    }

    /**
     * Ensures the original and revised chunks of the delta each hold at least one line.
     * An empty chunk gets one empty string.
     */
    private static void adjustDelta(Delta<String> delta) {
        if (delta.getOriginal().getLines().isEmpty()) {
            delta.getOriginal().getLines().add("");
        }
        if (delta.getRevised().getLines().isEmpty()) {
            delta.getRevised().getLines().add("");
        }
    }

    public static final Function<String, List<String>> SPLITTER_BY_WORD = (line) ->
            splitStringPreserveDelimiter(line, AlpsConstants.SPLIT_BY_WORD_PATTERN);

    public static List<CustomStringDelta> diff(String sourceStr, String targetStr) {
        List<String> srcList = SPLITTER_BY_WORD.apply(sourceStr);
        List<String> targetList = SPLITTER_BY_WORD.apply(targetStr);

        List<CustomStringDelta> customStringDeltaList = new ArrayList<>();
        try {
            List<Delta<String>> deltaList = DiffUtils.diff(srcList, targetList).getDeltas();
            // The padding edits the chunk line lists in place, so it must run before the deltas
            // are wrapped.
            deltaList.forEach(StringDiffUtils::adjustDelta);
            customStringDeltaList = deltaList.stream().map(delta ->
                    new CustomStringDelta(delta, srcList)).collect(Collectors.toList());

        } catch (Exception e) {
            // Any failure in the diff or in wrapping is logged, and the empty list is returned
            // instead.
            LOG.error("sourceStr: {}, target: {}, diff error: {}", sourceStr, targetStr, e);
        }
        return customStringDeltaList;
    }

    /**
     * Tokens are joined by single spaces, e.g. "don't stop." becomes "do n't stop .".
     */
    public static String preSplitSentence(String sentence){
        return String.join(" ", sentenceToTokens(sentence));
    }

    public static List<String> sentenceDetect(String sentence){
        return tokenizer.sentenceDetect(sentence);
    }


    public static List<String> sentenceToTokens(String sentence) {
        return tokenizer.tokenize(sentence);
    }

    /**
     * When the lists differ in length, the revised list is returned as is. Otherwise, each revised
     * token that starts with "<" or "_" is swapped for the original at the same index, so
     * ["a","b"] with ["a","<unk>"] gives ["a","b"].
     */
    public static List<String> postProcessUnkTag(List<String> oriTokenList, List<String> revisedTokenList) {
        List<String> tokenList = new ArrayList<>();
        if (revisedTokenList.size() != oriTokenList.size())
            return revisedTokenList;

        for (Integer index : IntStream.range(0, revisedTokenList.size()).toArray()) {
            if (StringUtils.startsWith(revisedTokenList.get(index), "<") ||
                    StringUtils.startsWith(revisedTokenList.get(index), "_")) {
                tokenList.add(oriTokenList.get(index));
            } else {
                tokenList.add(revisedTokenList.get(index));
            }
        }
        return tokenList;
    }

    public static String tokensToSentence(List<String> tokens) {
        return tokenizer.deTokenize(tokens);
    }

    /**
     * The spaces matched by the pattern are dropped and its second group is kept; contractions are
     * then rejoined.
     */
    public static String removeSpaceBeforePun(String sentence){
        return removeOtherIllegalSpaces(sentence.replaceAll(AlpsConstants.SPACE_PUN_PATTERN_STR, "$2"));
    }

    /**
     * Each rule needs a space on both sides, so "do n't go" becomes "don't go", but a contraction
     * at the very end of the string is left as it is.
     */
    private static String removeOtherIllegalSpaces(String sentence){
        return sentence.replaceAll(" n't ", "n't ")
                .replaceAll("' ll ", "'ll ")
                .replaceAll(" 'm ", "'m ")
                .replaceAll(" 'd ", "'d ")
                .replaceAll(" 've ", "'ve ")
                .replaceAll(" 're ", "'re ")
                .replaceAll(" 's ", "'s ");
    }

    /**
     * Where two tokens differ only in case, the earlier one is kept if the new first char has a
     * higher code. "Paris" to "paris" keeps "Paris" ('p' 112 > 'P' 80), while "apple" to "Apple"
     * takes "Apple". Lists of different length return afterChange.
     */
    public static List<String> diffRecase(List<String> beforeChange, List<String> afterChange) {
        if (afterChange == null)
            return beforeChange;

        if (beforeChange.size() != afterChange.size())
            return afterChange;

        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < beforeChange.size(); i++) {
            tokens.add(afterChange.get(i).toLowerCase().equals(beforeChange.get(i).toLowerCase()) &&
                    afterChange.get(i).charAt(0) > beforeChange.get(i).charAt(0) ? beforeChange.get(i) :
                    afterChange.get(i));
        }
        return tokens;
    }

    /**
     * A leading quote makes the first two chars uppercased, so "\"hello" becomes "\"Hello"; a
     * sentence shorter than two chars is uppercased whole.
     */
    private static String oneSentencefirstLetterCapital(String sentence){
        if (sentence.length() < 2)
            return sentence.toUpperCase();

       return !sentence.startsWith("\"")  && !sentence.startsWith("'") ?
                sentence.substring(0, 1).toUpperCase() + sentence.substring(1) :
                sentence.substring(0, 2).toUpperCase() + sentence.substring(2);
    }

    /**
     * Each sentence is capitalized on its own and the results are joined by one space, so the
     * original spacing between sentences is not kept.
     */
    public static String firstLetterCapital(String sentence){
        List<String> sentences = sentenceDetect(sentence);
        List<String> results = new ArrayList<>();
        sentences.forEach(s ->{results.add(oneSentencefirstLetterCapital(s));});
        return String.join(" ", results);
    }
}
