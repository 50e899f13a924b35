/*
 * A command-line tool that splits each line of a text file into sentences and writes one sentence
 * per output line. It can first map full-width punctuation to ASCII. It then sets up a tokenizer
 * with two hyphen patterns, a special word list and an entity list, both read from classpath
 * resources. Each input line goes through sentenceDetect, and its sentences are written in order.
 */
package com.nordara.alps.tool;

import com.nordara.alps.utils.Tokenizer;
import com.nordara.alps.utils.TokenizerImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SentenceDetectTool {
    /**
     * Maps full-width punctuation to its ASCII form; characters missing from the map are copied
     * through unchanged by replaceFullWidthCharacter.
     */
    static Map<Character, Character> punc = new HashMap<Character, Character>(){{
        put('；', ';');
        put('．', '.');
        put('。', '.');
        put('，', ',');
        put('：', ':');
        put('“', '"');
        put('”', '"');
        put('！', '!');
        put('？', '?');
        put('－', '-');
        put('（', '(');
        put('）', ')');
    }};

    /**
     * Looks up one char at a time, so "a，b。" becomes "a,b.".
     */
    private static String replaceFullWidthCharacter(String sentence){
        StringBuilder stringBuilder = new StringBuilder();
        for(char c : sentence.toCharArray()){
           stringBuilder.append(punc.getOrDefault(c,c));
        }
        return stringBuilder.toString();
    }

    public static void main(String args[]) throws IOException {

        // With fewer than three arguments it prints usage and returns normally; extra arguments
        // are ignored.
        if (args.length < 3) {
            System.out.println("args size should be 3. ifReplaceFullWidthCharacter inputFilePath outputFilePath");
            System.out.println("\tifReplaceFullWidthCharacter:true/false");
            System.out.println("\tjava -classpath alps-service-commons-1.0-SNAPSHOT.jar com.nordara.alps.tool.SentenceDetectTool true voa.txt voa_sent.txt");

            return;
        }

        // Any first argument other than "true", in any case, leaves the text as it is.
        boolean needFullReplace = args[0].toLowerCase().equals("true");
        Tokenizer tokenizer = new TokenizerImpl();

        List<String> wordTableList = new ArrayList<>();
        // A hyphenated token that fully matches one of these stays whole, so "5-year" and "10-20"
        // are not split at the hyphen.
        wordTableList.add("[0-9]+-year");
        wordTableList.add("[0-9]+-[0-9]+");

        tokenizer.addSpecifiedWordPattern(wordTableList);

        // Both resources are read as UTF-8 and must be on the classpath; getResourceAsStream
        // returns null otherwise, and the reader constructor then throws.
        tokenizer.addSpecifiedWordList(new BufferedReader(new InputStreamReader(TokenizerImpl.class.getClassLoader().getResourceAsStream(
                "tokenizer/tokenizer_specials"), StandardCharsets.UTF_8)).lines().collect(Collectors.toList()));

        tokenizer.insertEntitiesIntoTrie(new BufferedReader(new InputStreamReader(TokenizerImpl.class.getClassLoader().getResourceAsStream(
                "tokenizer/entities_contains_dot"), StandardCharsets.UTF_8)).lines().collect(Collectors.toList()));

        // FileReader and FileWriter use the platform default charset, not the UTF-8 used for the
        // resources.
        BufferedReader bufferedReader = new BufferedReader(new FileReader(args[1]));
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(args[2]));
        String sentence = null;

        while ((sentence = bufferedReader.readLine()) != null) {
            if(needFullReplace){
                sentence = replaceFullWidthCharacter(sentence);
            }

            List<String> ss = tokenizer.sentenceDetect(sentence);
            // One input line can yield several sentences, each written on its own output line.
            ss.forEach(s -> {
                // A failed write stops the tool with the error.
                try {
                    bufferedWriter.write(s);
                    bufferedWriter.newLine();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }

        // Closing the writer flushes its buffer; output still buffered is lost without it.
        bufferedWriter.close();
        bufferedReader.close();
    }
}
