/*
 * Corrects the choice between the articles a and an by looking at the token after each one. The
 * constructor loads a tab-separated word-to-article mapping and a list of words to leave alone,
 * both from classpath resources. match walks the tokens once and picks the expected article from
 * the skip list, then the mapping, then the next word's first letter, in that order.
 * keepSameCapital carries the original article's capitalisation over to any replacement.
 */
package com.nordara.alps.ap_rule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class IndefiniteArticleMatcher implements RuleMatcher{
    /**
     * Lowercase first letters that make the fallback choose an.
     */
    private Set<Character> vowelLower;
    private Set<Character> vowelUpper;
    /**
     * Maps a following word to its required article, loaded from lines with exactly two
     * tab-separated fields; match looks up the word as written first, then in lowercase.
     */
    private Map<String, String> mapping;
    /**
     * Words, compared in lowercase, before which the article is left as it is.
     */
    private Set<String> skipWords;

    public IndefiniteArticleMatcher(String mappingConf, String skipWordsConf) {
        vowelLower = new HashSet<>(Arrays.asList('a', 'e', 'i', 'o'));
        vowelUpper = new HashSet<>(Arrays.asList('A', 'E', 'H', 'I', 'L', 'M', 'N', 'O', 'R', 'S', 'X'));
        mapping = new HashMap<>();
        skipWords = new HashSet<>();

        parseMapping(mappingConf, skipWordsConf);
    }

    private void parseMapping(String mappingConf, String skipWordsConf) {
        InputStream mappingIn = null;
        BufferedReader reader = null;
        InputStream skipIn = null;
        try {
            mappingIn = IndefiniteArticleMatcher.class.getClassLoader().getResourceAsStream(mappingConf);
            reader = IOUtils.toBufferedReader(new InputStreamReader(mappingIn, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] items = line.split("\t");
                if (items.length == 2) {
                    mapping.put(items[0], items[1]);
                }
            }
            skipIn = IndefiniteArticleMatcher.class.getClassLoader().getResourceAsStream(skipWordsConf);
            // Each line of the skip resource becomes one entry as read, with no trimming or
            // lowercasing.
            skipWords.addAll(IOUtils.readLines(skipIn, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(mappingIn);
            IOUtils.closeQuietly(skipIn);
        }
    }

    @Override
    public List<String> match(List<String> tokens) {
        List<String> fixedTokens = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++) {
            String token = tokens.get(i);
            // Only a or an, in any case, that has a following token is checked; an article at the
            // end is copied through unchanged.
            if ((token.toLowerCase().equals("a") || token.toLowerCase().equals("an")) && i < tokens.size() - 1) {
                String checkWord = tokens.get(i + 1);
                String shouldBe;
                // Setting the expected value to the article itself makes the comparison below
                // equal, so nothing is replaced.
                if (skipWords.contains(checkWord.toLowerCase())) {
                    shouldBe = token.toLowerCase();
                } else if (mapping.containsKey(checkWord)) {
                    shouldBe = mapping.get(checkWord);
                } else if (mapping.containsKey(checkWord.toLowerCase())) {
                    shouldBe = mapping.get(checkWord.toLowerCase());
                } else {
                    // Fallback by first letter: apple gives an and dog gives a; an empty next
                    // token makes charAt(0) throw StringIndexOutOfBoundsException.
                    shouldBe = vowelLower.contains(checkWord.toLowerCase().charAt(0)) ? "an" : "a";
                }

                // The comparison uses the lowercased token, so An before dog differs from a, and
                // keepSameCapital turns it into A.
                if (!token.toLowerCase().equals(shouldBe)) {
                    fixedTokens.add(keepSameCapital(token, shouldBe));
                } else {
                    fixedTokens.add(token);
                }
            } else {
                fixedTokens.add(token);
            }
        }
        return fixedTokens;
    }

    private String keepSameCapital(String rawWord, String fixWord) {
        // "A" and "An" keep only their first capital; "AN" stays all uppercase.
        if (rawWord.equals("A") || rawWord.equals("An")) {
            return StringUtils.capitalize(fixWord);
        } else if (rawWord.toUpperCase().equals(rawWord)) {
            return fixWord.toUpperCase();
        } else {
            return fixWord;
        }
    }
}
