/*
 * Loads a vocabulary of tab-separated word and id lines from a classpath resource into forward and
 * reverse maps at construction, then converts between words and ids. List conversion lowercases
 * each word, swaps words holding a digit or a listed symbol for tag tokens, looks the tokens up
 * and frames the result with EOS ids, while single lookups use the raw word.
 */
package com.nordara.alps.utils.convertor;

import com.nordara.alps.constants.AlpsConstants;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HMWordToIds implements DataToIds {

    private static Logger LOG = LoggerFactory.getLogger(HMWordToIds.class);

    /**
     * Filled only by the constructor's load; a repeated word or id keeps the value from the later
     * line.
     */
    private Map<String, Integer> word2idMap = new HashMap<>();
    private Map<Integer, String> id2wordMap = new HashMap<>();

    private Pattern numPattern = Pattern.compile("[0-9]");
    private Pattern punPattern = Pattern.compile("[~^_#*$+=/\\\\%|]");

    private void generateWordIds(String fileName) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InputStream inputStream = classLoader.getResourceAsStream(fileName);
            String allContent = IOUtils.toString(inputStream);
            inputStream.close();

            List<String> lines = Arrays.asList(allContent.split("\n"));
            for (String line: lines) {
                String[] split = line.split("\t");
                // Lines without exactly one tab, such as a blank line or a line with extra fields,
                // are skipped.
                if (split.length == 2) {
                    // A non-numeric id throws here and ends the load at this line; lines read
                    // before it stay loaded, and the error is only logged.
                    Integer id = Integer.parseInt(split[1]);
                    String word = split[0];
                    word2idMap.put(word, id);
                    id2wordMap.put(id, word);
                }
            }
        } catch (Exception e) {
            LOG.error("word ids file is failed to be loaded, error:{}", e);
        }

    }

    public HMWordToIds(String fileName) {
        generateWordIds(fileName);
    }

    public List<String> idsToData(List<Integer> idList) {
        return idList
                .stream()
                .map(id -> id2wordMap.getOrDefault(id, AlpsConstants.UNK_TAG))
                .collect(Collectors.toList());
    }

    public String idToData(Integer id) {
        return id2wordMap.getOrDefault(id, AlpsConstants.UNK_TAG);
    }

    @Override
    public List<Integer> dataToIds(List<String> wordList) {
        List<Integer> idList = wordList
                .stream()
                .map(String::toLowerCase)
                .map(
                word -> {
                    Matcher numMatcher = numPattern.matcher(word);
                    // Digits are checked before symbols, so "a1/" becomes the number tag; a match
                    // anywhere in the word is enough.
                    if (numMatcher.find()) {
                        return AlpsConstants.NUM_TAG;
                    }

                    Matcher punMatcher = punPattern.matcher(word);
                    if (punMatcher.find()) {
                        return AlpsConstants.PUN_TAG;
                    }

                    return word;
                }
        )
                .map(token -> word2idMap.getOrDefault(token, AlpsConstants.HM_UNK_ID))
                .collect(Collectors.toList());

        // The EOS id (2) is put at both ends, so three words give five ids and an empty list gives
        // [2, 2].
        idList.add(0, AlpsConstants.HM_EOS_ID);
        idList.add(AlpsConstants.HM_EOS_ID);

        return idList;
    }
    @Override
    public Integer getUnkId() {
        // Gives null when the loaded file has no entry for the unknown tag.
        return word2idMap.get(AlpsConstants.UNK_TAG);
    }

    @Override
    public Integer dataToId(String data) {
        // No lowercasing or tag substitution happens here, so "Hello" can be unknown even when
        // dataToIds finds "hello".
        return word2idMap.getOrDefault(data, getUnkId());
    }

    @Override
    public Boolean isUnk(String data) {
        return dataToId(data).equals(getUnkId());
    }

    @Override
    public Set<String> getWordVocab() {
        return word2idMap.keySet();
    }

}
