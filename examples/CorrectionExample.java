import com.nordara.alps.ap_rule.CollocationsMatcher;
import com.nordara.alps.ap_rule.IndefiniteArticleMatcher;
import com.nordara.alps.utils.StringDiffUtils;

import java.util.List;

/**
 * Tokenizes one sentence, corrects it with the rule files beside this file, and prints the
 * corrected sentence and the word-level diff.
 */
public class CorrectionExample {
    public static void main(String[] args) {
        String sentence = "He is a honest man and I am agree with a idea.";
        List<String> tokens = StringDiffUtils.sentenceToTokens(sentence);
        tokens = new CollocationsMatcher("collocations.txt").match(tokens);
        tokens = new IndefiniteArticleMatcher("article_mapping.txt", "article_skip.txt").match(tokens);
        String corrected = StringDiffUtils.tokensToSentence(tokens);
        System.out.println(corrected);
        StringDiffUtils.diff(sentence, corrected).forEach(System.out::println);
    }
}
