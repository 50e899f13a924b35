/*
 * Loads a word vocabulary from a classpath resource at construction and converts between words and
 * ids with plain map lookups. Each line holds either a word with an explicit id or a bare word
 * numbered by a running counter. Unknown words fall back to the unknown tag's id, and unknown ids
 * fall back to the unknown tag.
 */
package com.nordara.alps.utils.convertor;

import com.nordara.alps.constants.AlpsConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleWordToIds implements DataToIds {

    private static Logger LOG = LoggerFactory.getLogger(SimpleWordToIds.class);

    private Map<String, Integer> word2idMap = new HashMap<>();
    private Map<Integer, String> id2WordMap = new HashMap<>();

    private void generateWordIds(String fileName) {
        try {
            ClassLoader classloader = Thread.currentThread().getContextClassLoader();
            InputStream inputStream = classloader.getResourceAsStream(fileName);

            String allContents = IOUtils.toString(inputStream);
            inputStream.close();

            List<String> lines = Arrays.asList(allContents.split("\n"));
            // Counts only bare-word lines, so the lines "a", "b" with id 7, then "c" give a=0,
            // b=7, c=1. Counted ids can coincide with explicit ones, and the reverse map then
            // keeps the later word.
            Integer i = 0;

            for (String line : lines) {
                String[] split = line.trim().split(AlpsConstants.WORD_ID_SPLIT_PATTERN_STR);
                if (split.length == 2) {
                    Integer id = Integer.parseInt(split[1]);
                    String word = split[0];
                    word2idMap.put(word, id);
                    id2WordMap.put(id, word);
                }

                // A blank line in the middle of the file trims to one empty field, so the empty
                // string also receives a counted id.
                if (split.length == 1) {
                    String word = split[0];
                    word2idMap.put(word, i);
                    id2WordMap.put(i, word);
                    i++;
                }
            }
            if (word2idMap.isEmpty()) {
                LOG.warn("{} word ids file is empty", fileName);
            } else {
                LOG.info("{} word ids file loaded: {}", fileName, word2idMap.size());
            }
        } catch (IOException e) {
            // Only IOException is caught here, so a non-numeric id escapes the constructor as a
            // NumberFormatException.
            LOG.error("{} word ids file is failed to be loaded, error:{}", fileName, e);
        }
    }

    public SimpleWordToIds(String fileName) {
        generateWordIds(fileName);
    }

    @Override
    public List<Integer> dataToIds(List<String> wordList) {
        // Unlike HMWordToIds, words are looked up as given and no EOS ids are added. The fallback
        // is the file's unknown-tag id, or the default constant when the file has no unknown-tag
        // entry.
        return wordList.stream().map(
                word -> word2idMap.getOrDefault(word, word2idMap.getOrDefault(AlpsConstants.UNK_TAG, AlpsConstants.UNK_DEFAULT_ID))
        ).collect(Collectors.toList());
    }

    @Override
    public List<String> idsToData(List<Integer> idList) {
        return idList
                .stream()
                .map(id -> id2WordMap.getOrDefault(id, AlpsConstants.UNK_TAG))
                .collect(Collectors.toList());
    }

    @Override
    public String idToData(Integer id) {
        return id2WordMap.getOrDefault(id, AlpsConstants.UNK_TAG);
    }

    @Override
    public Integer getUnkId() {
        return word2idMap.get(AlpsConstants.UNK_TAG);
    }

    @Override
    public Integer dataToId(String data) {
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
