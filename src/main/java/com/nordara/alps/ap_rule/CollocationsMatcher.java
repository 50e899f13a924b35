/*
 * Rewrites a token list by replacing phrases listed in a comma-separated classpath resource. The
 * constructor loads the rules into a map keyed by check word. match lowercases the tokens, finds
 * check words, tests each candidate rule's left and right context, and records non-overlapping
 * spans in start order. A second pass rebuilds the list, emitting replacement tokens for each span
 * and the original tokens elsewhere.
 */
package com.nordara.alps.ap_rule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;

public class CollocationsMatcher implements RuleMatcher {
    /**
     * Rules grouped by check word exactly as written in the file, tried in file order under each
     * key; match looks words up in lowercase, so only lowercase keys can be found.
     */
    private Map<String, List<Collocation>> rulesMap;

    public CollocationsMatcher(String conf) {
        rulesMap = new HashMap<>();
        parseRules(conf);
    }

    private void parseRules(String ruleConfFile) {
        InputStream rulesIn = null;
        BufferedReader reader = null;
        try {
            // A missing resource gives a null stream, and the InputStreamReader constructor then
            // throws NullPointerException, which the IOException handler does not catch.
            rulesIn = CollocationsMatcher.class.getClassLoader().getResourceAsStream(ruleConfFile);
            reader = IOUtils.toBufferedReader(new InputStreamReader(rulesIn, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Fields are left context, check word, right context and replacement; split drops
                // trailing empty fields, so a line whose last field is empty has fewer than four
                // items and is ignored like any other malformed line.
                String[] items = line.split(",");
                if (items.length == 4) {
                    String checkWord = items[1];
                    // The check word is kept untrimmed, while each other field is trimmed and
                    // split on single spaces; an empty field becomes an empty array, meaning no
                    // context is needed on that side.
                    Collocation rule = new Collocation(
                            checkWord,
                            items[0].trim().length() == 0 ? new String[0] : items[0].trim().split(" "),
                            items[2].trim().length() == 0 ? new String[0] : items[2].trim().split(" "),
                            items[3].trim().length() == 0 ? new String[0] : items[3].trim().split(" "));
                    rulesMap.computeIfAbsent(checkWord, x -> new ArrayList<>()).add(rule);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(rulesIn);
        }
    }

    /**
     * Compares an array with a list element by element; lengths must match, so a context window
     * clipped at the list edge never equals a longer requested context.
     */
    private boolean collectionEquals(String[] array, List<String> list) {
        if (array == null || list == null) {
            return false;
        }
        int size = array.length;
        if (list.size() != size) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            Object o1 = array[i];
            Object o2 = list.get(i);
            if (!(o1==null ? o2==null : o1.equals(o2)))
                return false;
        }

        return true;
    }

    /**
     * One accepted rewrite: tokens from start inclusive to end exclusive are replaced by the
     * replace tokens.
     */
    class ReplacePosition {
        int start;
        int end;
        String[] replace;

        ReplacePosition(int start, int end, String[] replace) {
            this.start = start;
            this.end = end;
            this.replace = replace;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public String[] getReplace() {
            return replace;
        }

        @Override
        public String toString() {
            return "ReplacePosition{" +
                    "start=" + start +
                    ", end=" + end +
                    ", replace=" + Arrays.toString(replace) +
                    '}';
        }
    }

    @Override
    public List<String> match(List<String> tokens) {
        // Matching runs on this lowercased copy, while the rebuild copies unmatched tokens from
        // the original list, so their casing survives.
        List<String> tokensLower = tokens.stream().map(String::toLowerCase).collect(Collectors.toList());
        List<ReplacePosition> results = new ArrayList<>();
        int i = 0;
        while (i < tokensLower.size()) {
            String word = tokensLower.get(i);
            boolean matchRule = false;
            if (rulesMap.containsKey(word)) {
                List<Collocation> rules = rulesMap.get(word);
                for (Collocation rule : rules) {
                    String[] requestedLeft = rule.getWrongLeft();
                    String[] requestedRight = rule.getWrongRight();
                    // Both windows are clamped to the list bounds; for example, at i = 0 a
                    // one-token left context gives an empty window, and the size check rejects the
                    // rule.
                    List<String> left = tokensLower.subList(Math.max(0, i - requestedLeft.length), i);
                    List<String> right = tokensLower.subList(i + 1, Math.min(tokensLower.size(), i + 1 + requestedRight.length));

                    // A rule whose left context reaches back into the previous match does not match.
                    boolean overlaps = !results.isEmpty() && i - requestedLeft.length < results.get(results.size() - 1).end;
                    if (!overlaps && collectionEquals(requestedLeft, left) && collectionEquals(requestedRight, right)) {
                        ReplacePosition position = new ReplacePosition(Math.max(0, i - requestedLeft.length),
                                Math.min(tokensLower.size(), i + 1 + requestedRight.length), rule.getRightMatch());
                        results.add(position);
                        matchRule = true;
                        // Skipping past the right context, with the left-context check above, stops
                        // matched spans from overlapping. It also keeps results ordered by start,
                        // which the rebuild loop below depends on.
                        i = Math.min(tokensLower.size(), i + 1 + requestedRight.length);
                        break;
                    }
                }
            }
            // Advance by one only when no rule fired, because a match already moved i past its
            // span.
            if (!matchRule) {
                i++;
            }
        }

        List<String> fixed = new ArrayList<>();
        int j = 0;
        i = 0;
        while (i < tokensLower.size()) {
            ReplacePosition position = j < results.size() ? results.get(j) : null;
            if (position != null && i == position.start) {
                fixed.addAll(Arrays.asList(position.replace));
                i = position.end;
                j += 1;
            } else {
                fixed.add(tokens.get(i));
                i += 1;
            }
        }
        return fixed;
    }

}
