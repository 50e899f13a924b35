package com.nordara.alps.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Character trie of entity strings, matched exactly and case-sensitively inside single tokens.
 */
public class Trie {

    class Node {
        Map<Character, Node> children = new HashMap<>();
        boolean isEnd;
    }

    private Node root = new Node();

    public void insertEntities(List<String> entities) {
        for (String entity : entities) {
            Node node = root;
            for (char c : entity.toCharArray()) {
                node = node.children.computeIfAbsent(c, x -> new Node());
            }
            node.isEnd = true;
        }
    }

    /**
     * Scans from the left and takes the longest entity starting at each position, then goes on
     * after its end, so results are ascending and non-overlapping. Token "(U.S.)" with entity
     * "U.S." gives [1,5:U.S.].
     */
    public List<TrieMatchResult> matchWhichWord(String token) {
        List<TrieMatchResult> results = new ArrayList<>();
        int start = 0;
        while (start < token.length()) {
            Node node = root;
            int end = -1;
            for (int i = start; i < token.length(); i++) {
                node = node.children.get(token.charAt(i));
                if (node == null)
                    break;
                if (node.isEnd)
                    end = i + 1;
            }
            if (end > 0) {
                results.add(new TrieMatchResult(start, end, token.substring(start, end)));
                start = end;
            } else {
                start++;
            }
        }
        return results;
    }
}
