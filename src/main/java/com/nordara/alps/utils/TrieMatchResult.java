/*
 * Holds one entity match in a token. start and end are substring bounds with end exclusive,
 * matching how extractSpecialTokens uses them.
 */
package com.nordara.alps.utils;

public class TrieMatchResult {
    TrieMatchResult(int start, int end, String matchWord) {
        this.start = start;
        this.end = end;
        this.matchWord = matchWord;
    }

    int start;
    int end;
    String matchWord;

    @Override
    public String toString() {
        return start + "," + end + ":" + matchWord;
    }
}
