/*
 * A command-line tool that tokenizes each line of a text file and writes the tokens of that line,
 * joined by single spaces, as one output line. It sets up the tokenizer the same way as the
 * sentence tool, with two hyphen patterns plus a word list and an entity list from classpath
 * resources.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TokenizerTool {
    public static void main(String args[]) throws IOException {


        // With fewer than two arguments it prints usage and returns; arguments beyond the second
        // are ignored.
        if (args.length < 2) {
            System.out.println("args size should be 2.  inputFilePath outputFilePath");
            System.out.println("\tjava -classpath alps-service-commons-1.0-SNAPSHOT.jar com.nordara.alps.tool.TokenizerTool " +
                    " voa_sent.txt voa_token.txt");
            return;
        }

        Tokenizer tokenizer = new TokenizerImpl();

        List<String> wordTableList = new ArrayList<>();
        wordTableList.add("[0-9]+-year");
        wordTableList.add("[0-9]+-[0-9]+");

        tokenizer.addSpecifiedWordPattern(wordTableList);

        tokenizer.addSpecifiedWordList(new BufferedReader(new InputStreamReader(TokenizerImpl.class.getClassLoader().getResourceAsStream(
                "tokenizer/tokenizer_specials"), StandardCharsets.UTF_8)).lines().collect(Collectors.toList()));

        tokenizer.insertEntitiesIntoTrie(new BufferedReader(new InputStreamReader(TokenizerImpl.class.getClassLoader().getResourceAsStream(
                "tokenizer/entities_contains_dot"), StandardCharsets.UTF_8)).lines().collect(Collectors.toList()));

        BufferedReader bufferedReader = new BufferedReader(new FileReader(args[0]));
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(args[1]));
        String sentence = null;

        // Line breaks are kept: each input line maps to exactly one output line.
        while ((sentence = bufferedReader.readLine()) != null) {
             List<String> tokens = tokenizer.tokenize(sentence);
             bufferedWriter.write(String.join(" ", tokens));
             bufferedWriter.newLine();
        }

        bufferedWriter.close();
        bufferedReader.close();
    }
}
