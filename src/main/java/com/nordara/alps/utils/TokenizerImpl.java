/*
 * An English tokenizer built from regex passes. Entities found by the trie are swapped for a
 * placeholder first, so later passes cannot split them. Punctuation is then split off, except
 * inside numbers, and contractions are rejoined. Hyphenated words are split unless they match a
 * listed word or pattern. The placeholders are then filled back in from a FIFO queue. deTokenize
 * reverses the spacing with rules for quotes and brackets. sentenceDetect tokenizes, groups the
 * tokens into sentences at ending marks and detokenizes each group. Patterns, word lists and
 * entities must all be added before any text is tokenized.
 */
package com.nordara.alps.utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Pattern;

public class TokenizerImpl implements Tokenizer {

    /**
     * Compared with equals against the lowercased token, so only lowercase entries can match.
     */
    private List<String> specifiedWordList = new ArrayList<>();

    /**
     * Regexes that must match the whole lowercased token, since String.matches is used.
     */
    private List<String> specifiedWordPattern = new ArrayList<>();

    private Trie trie = new Trie();

    /**
     * Stands in for each entity match. It contains '-' but no ':', ',', '.' or punPattern
     * character, so it survives the regex passes whole. splitSpecifiedTag then swaps it for the
     * next queued entity, in the order the matches were queued.
     */
    private String specialTokenFlag = "-S-P-E-C-I-A-L--T-O-K-E-N-";

    /**
     * Splits ':', ',' or '.' off when it sits between two runs without digits, so "Hello,world"
     * becomes "Hello , world" while "3.14", "1,000" and "10:30" stay whole.
     */
    private String noTimeNumPatternContent = "([^0-9,:]+)([:,.])([^0-9,:]+)";

    /**
     * Splits the mark off when only the right side is numeric, e.g. "a,5" becomes "a , 5"; the
     * next pattern covers the mirror case.
     */
    private String partNoTimeNumPatternContent1 = "([^0-9,:]+)([:,.])([0-9,:]+)";

    private String partNoTimeNumPatternContent2 = "([0-9,:]+)([:,.])([^0-9,:]+)";

    /**
     * The left run may not contain a space. This stops the loop in loopReplace once a mark already
     * has a space before it.
     */
    private String noTimeNumPattern2Content = "([^0-9,: ]+)([:,.])([^0-9,:]+)";

    /**
     * Each of these chars becomes its own token. The hyphen is not among them; splitSpecifiedTag
     * handles it.
     */
    private String punPattern = "(['!?\"_;()\\[\\]{}<>])";

    private Set<String> endingPuncs = new HashSet<>(Arrays.asList(".", "?", "!"));

    private Pattern noTimeNumPattern2 = Pattern.compile(noTimeNumPattern2Content);

    String singleQuote = "'";

    String doubleQuotes = "\"";

    /**
     * ASCII punctuation used by sentenceDetect to find segments made only of punctuation.
     */
    Set<String> punctuations = new HashSet<>(Arrays.asList("!", "\"", "#", "$", "%", "&", "'", "(", ")", "*", "+", ",", "-", ".", "/",
            ":", ";", "<", "=", ">", "?", "@", "[", "\\", "]", "^", "_", "`", "{", "|", "}", "~"));

    Set<String> leftPuncs = new HashSet<>(Arrays.asList("[", "{", "("));

    Set<String> rightPuncs = new HashSet<>(Arrays.asList("]", "}", ")"));

    /**
     * These tokens are joined to the preceding token by deTokenize.
     */
    Set<String> leftNoSpaceRightSpacePuncs = new HashSet<>(Arrays.asList(",", ".", ";", ":", ")", "]", "}", "!", "?"));

    /**
     * Pairs the placeholder-bearing tokens with the queue of entity text they replaced.
     */
    class SpecialTokenResult {

        List<String> tokens;
        Queue<String> specialTokens;

        public SpecialTokenResult(List<String> tokens, Queue<String> specialTokens) {
            this.tokens = tokens;
            this.specialTokens = specialTokens;
        }
    }


    /**
     * Pads with spaces and repeats the replacement until nothing matches, since one pass can leave
     * marks unsplit inside a run it consumed. "a...b" ends as "a . . . b".
     */
    private String loopReplace(String sentence) {
        sentence = " " + sentence + " ";
        while (noTimeNumPattern2.matcher(sentence).find()) {
            sentence = sentence.replaceAll(noTimeNumPattern2Content, "$1 $2 $3");
        }
        return sentence;
    }

    /**
     * Rejoins contractions that punPattern tore apart: "don ' t go" becomes "do n't go". Each rule
     * needs a following space, and tokenize trims before calling this, so a contraction as the
     * last token stays split.
     */
    private String removeIllegalSpaces(String sentence) {
        return sentence
                .replaceAll("n ' t ", " n't ")
                .replaceAll(" ' ll ", " 'll ")
                .replaceAll(" ' m ", " 'm ")
                .replaceAll(" ' d ", " 'd ")
                .replaceAll(" ' ve ", " 've ")
                .replaceAll(" ' re ", " 're ")
                .replaceAll(" ' s ", " 's ");

    }

    private boolean matchSpecialPatternInList(String word) {
        boolean matchFlag = false;
        for (int i = 0; i < specifiedWordPattern.size(); i++) {
            if (word.matches(specifiedWordPattern.get(i))) {
                matchFlag = true;
                break;
            }
        }
        return matchFlag;
    }

    private boolean matchSpecialWordInList(String word) {
        boolean matchFlag = false;
        for (String sWord : specifiedWordList) {
            if (sWord.equals(word)) {
                matchFlag = true;
                break;
            }
        }
        return matchFlag;
    }

    /**
     * A token without '-' passes through. The placeholder takes the next queued entity. A listed
     * or pattern-matched word stays whole. Any other word is split at each hyphen, which is kept
     * as a token, so "well-known" gives ["well", "-", "known"].
     */
    private List<String> splitSpecifiedTag(List<String> tokenList, Queue<String> specialTokens) {
        List<String> newTokenList = new ArrayList<>();
        for (String word : tokenList) {
            if (word.indexOf('-') >= 0) {
                if (word.equals(specialTokenFlag)) {
                    newTokenList.add(specialTokens.poll());
                    continue;
                }
                if (matchSpecialWordInList(word.toLowerCase()) || matchSpecialPatternInList(word.toLowerCase())) {
                    newTokenList.add(word);
                } else {
                    newTokenList.addAll(Arrays.asList(word.replaceAll("-", " - ").trim().split("\\s+")));
                }
            } else {
                newTokenList.add(word);
            }
        }
        return newTokenList;
    }

    @Override
    public List<String> tokenize(String sentence) {
        SpecialTokenResult specialTokenResult = extractSpecialTokens(sentence);
        String newSentence = String.join(" ", specialTokenResult.tokens);
        newSentence = newSentence
                .replaceAll(noTimeNumPatternContent, "$1 $2 $3")
                .replaceAll(partNoTimeNumPatternContent1, "$1 $2 $3")
                .replaceAll(partNoTimeNumPatternContent2, "$1 $2 $3");

        newSentence = loopReplace(newSentence)
                .replaceAll(punPattern, " $0 ")
                .replaceAll("[ ]+", " ")
                .trim();

        List<String> tokenList = new ArrayList<>(Arrays.asList(removeIllegalSpaces(newSentence).split("\\s+")));
        return splitSpecifiedTag(tokenList, specialTokenResult.specialTokens);
    }


    @Override
    public String deTokenize(List<String> tokens) {
        List<String> spaceTokens = new ArrayList<>();
        for (String token : tokens) {
            spaceTokens.add(token);
            spaceTokens.add(" ");
        }
        if (spaceTokens.size() > 0)
            spaceTokens = spaceTokens.subList(0, spaceTokens.size() - 1);

        Set<Integer> removeSpacePositions = new HashSet<>();
        boolean left = true;
        for (int i = 0; i < spaceTokens.size(); i++) {
            String token = spaceTokens.get(i);
            if (token.equals(singleQuote) || token.equals(doubleQuotes)) {
                if (left && i + 1 < spaceTokens.size() && spaceTokens.get(i + 1).equals(" ")) {
                    removeSpacePositions.add(i + 1);
                    left = false;
                } else if (!left && spaceTokens.get(i - 1).equals(" ")) {
                    removeSpacePositions.add(i - 1);
                    left = true;
                }
            } else if (leftPuncs.contains(token) && i + 1 < spaceTokens.size() && spaceTokens.get(i + 1).equals(" ")) {
                removeSpacePositions.add(i + 1);
            } else if (leftNoSpaceRightSpacePuncs.contains(token) && i - 1 >= 0 && spaceTokens.get(i - 1).equals(" ")) {
                removeSpacePositions.add(i - 1);
            } else if (token.equals("-")) {
                if (i - 1 >= 0 && spaceTokens.get(i - 1).equals(" ")) {
                    removeSpacePositions.add(i - 1);
                }
                if (i + 1 < spaceTokens.size() && spaceTokens.get(i + 1).equals(" ")) {
                    removeSpacePositions.add(i + 1);
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < spaceTokens.size(); i++) {
            if (!removeSpacePositions.contains(i)) {
                stringBuilder.append(spaceTokens.get(i));
            }
        }

        // A space between a colon and a quote is removed, so `: "` becomes `:"`.
        String sentence = stringBuilder.toString().replaceAll(": '", ":'")
                .replaceAll(": \"", ":\"");

        return removeOtherIllegalSpaces(sentence);
    }

    /**
     * Same contraction rules as in StringDiffUtils; each needs a space on both sides.
     */
    private static String removeOtherIllegalSpaces(String sentence){
        return sentence.replaceAll(" n't ", "n't ")
                .replaceAll(" 'll ", "'ll ")
                .replaceAll(" 'm ", "'m ")
                .replaceAll(" 'd ", "'d ")
                .replaceAll(" 've ", "'ve ")
                .replaceAll(" 're ", "'re ")
                .replaceAll(" 's ", "'s ");
    }

    @Override
    public void addSpecifiedWordList(List<String> specifiedWords) {
        specifiedWordList.addAll(specifiedWords);
    }

    @Override
    public void addSpecifiedWordPattern(List<String> specifiedPatterns) {
        specifiedWordPattern.addAll(specifiedPatterns);
    }

    @Override
    public void insertEntitiesIntoTrie(List<String> entities) {
        trie.insertEntities(entities);
    }

    /**
     * For each whitespace-separated token, the text before each trie match is kept and the matched
     * substring is queued. The placeholder takes its place, and any text after the last match is
     * kept. Match bounds are used as substring indices, with end exclusive.
     */
    private SpecialTokenResult extractSpecialTokens(String sentence) {
        String[] tokens = sentence.split("\\s+");
        List<String> splitTokens = new ArrayList<>();
        Queue<String> specialTokens = new ArrayDeque<>();

        for (String token : tokens) {
            List<TrieMatchResult> results = trie.matchWhichWord(token);
            if (results.isEmpty()) {
                splitTokens.add(token);
            } else {
                int index = 0;
                for (TrieMatchResult result : results) {
                    if (result.start > index)
                        splitTokens.add(token.substring(index, result.start));

                    specialTokens.add(token.substring(result.start, result.end));
                    splitTokens.add(specialTokenFlag);
                    index = result.end;
                }
                if (index < token.length())
                    splitTokens.add(token.substring(index));
            }
        }

        return new SpecialTokenResult(splitTokens, specialTokens);

    }


    @Override
    public List<String> sentenceDetect(String sentence) {
        List<String> tokens = tokenize(sentence);

        List<List<String>> ss = new ArrayList<>();
        List<String> s = new ArrayList<>();

        boolean ending = false;
        boolean left = true;
        for (String token : tokens) {
            boolean isEndPunc = endingPuncs.contains(token);
            boolean isLeftQuote = left && (token.equals(singleQuote) || token.equals(doubleQuotes));
            boolean isRightQuote = !left && (token.equals(singleQuote) || token.equals(doubleQuotes));
            boolean isLeftPunc = leftPuncs.contains(token);
            boolean isRightPunc = rightPuncs.contains(token);

            if (isEndPunc) {
                s.add(token);
                ending = true;
            } else if (isRightQuote || isRightPunc) {
                if (isRightQuote)
                    left = true;
                s.add(token);
            } else {
                if (isLeftQuote)
                    left = false;

                if (ending) {
                    ss.add(s);
                    s = new ArrayList<>();
                    ending = false;
                }

                s.add(token);
            }
        }
        if (s.size() > 0)
            ss.add(s);


        // Second pass: segments made only of punctuation are added to the segment before them. In
        // "Hi. (!)", the segment "( ! )" joins "Hi ." to give one sentence. Leading
        // punctuation-only segments form a segment of their own.
        List<List<String>> processAllPuncs = new ArrayList<>();
        List<String> current = new ArrayList<>();
        for (List<String> item : ss) {
            boolean allPunc = true;

            for (String piece : item) {
                if (!punctuations.contains(piece)) {
                    allPunc = false;
                    break;
                }
            }

            if (allPunc) {
                current.addAll(item);
            } else {
                if (current.size() > 0) {
                    processAllPuncs.add(current);
                }

                current = new ArrayList<>();
                current.addAll(item);
            }
        }
        if (current.size() > 0) {
            processAllPuncs.add(current);
        }

        List<String> sens = new ArrayList<>();
        processAllPuncs.forEach(i -> sens.add(deTokenize(i)));

        return sens;
    }
}
