/*
 * Holds one collocation rule: a check word, the tokens that must sit to its left and to its right
 * for the rule to fire, and the replacement tokens that stand in for that whole span.
 */
package com.nordara.alps.ap_rule;

public class Collocation {
    private String checkWord;
    private String[] wrongLeft;
    private String[] wrongRight;
    private String[] rightMatch;

    Collocation(String checkWord, String[] wrongLeft, String[] wrongRight, String[] rightMatch) {
        this.checkWord = checkWord;
        this.wrongLeft = wrongLeft;
        this.wrongRight = wrongRight;
        this.rightMatch = rightMatch;
    }

    public String getCheckWord() {
        return checkWord;
    }

    public String[] getWrongLeft() {
        return wrongLeft;
    }

    public String[] getWrongRight() {
        return wrongRight;
    }

    public String[] getRightMatch() {
        return rightMatch;
    }

    @Override
    public String toString() {
        // Renders the wrong phrase, then the fix; an empty context array joins to an empty string,
        // so a rule with no left context prints with a leading space, as in " make a photo -> take
        // a photo".
        return  String.join(" ", wrongLeft) + " " + checkWord + " " + String.join(" ", wrongRight) + " -> " + String.join(" ", rightMatch);
    }
}
