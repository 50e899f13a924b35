/*
 * Checks the two rule matchers on space-split token lists: the collocation matcher rewrites whole
 * matched spans, and the indefinite-article matcher picks "a" or "an" from the word that follows.
 */
package com.nordara.alps.ap_rule;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RuleMatchersTest {

    private RuleMatcher collocations = new CollocationsMatcher("collocations");

    private RuleMatcher articles = new IndefiniteArticleMatcher("article_mapping", "article_skip");

    private List<String> tokens(String sentence) {
        return Arrays.asList(sentence.split(" "));
    }

    @Test
    public void collocationRuleReplacesMatchedSpan() {
        // The span "in Spite of" becomes the single token "despite", and the "In" just before it
        // is kept.
        assertEquals(tokens("We went In despite it"), collocations.match(tokens("We went In in Spite of it")));
    }

    @Test
    public void collocationNeedsFullContextAndSpansDoNotOverlap() {
        // A partial span, "spite of" or "in spite", is left unchanged.
        assertEquals(tokens("spite of it"), collocations.match(tokens("spite of it")));
        assertEquals(tokens("in spite"), collocations.match(tokens("in spite")));
        // Each "am agree" becomes "agree" whether "with", "about" or nothing follows it.
        assertEquals(tokens("I agree with it and agree"), collocations.match(tokens("I am agree with it and am agree")));
        assertEquals(tokens("I agree about it and agree"), collocations.match(tokens("I am agree about it and am agree")));
    }

    @Test
    public void articleFollowsTheNextWord() {
        assertEquals(tokens("an apple and a pear"), articles.match(tokens("a apple and an pear")));
    }

    @Test
    public void articleRulesApplyInOrderAndKeepCapitals() {
        // Here "one" keeps "a", "FAQ" and "Hour" take "an", "Faq" takes "a", a capital article
        // stays capital, and a final "a" with no next word is left alone.
        assertEquals(tokens("a one , an FAQ , a Faq , an Hour , An apple , A pear , a"),
                articles.match(tokens("a one , a FAQ , an Faq , a Hour , A apple , An pear , a")));
    }
}
