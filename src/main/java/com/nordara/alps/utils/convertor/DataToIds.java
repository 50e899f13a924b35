/*
 * Contract for mapping words to integer ids and back, singly or in lists, with an unknown-word id
 * and a vocabulary.
 */
package com.nordara.alps.utils.convertor;

import java.util.List;
import java.util.Set;

public interface DataToIds {

    Integer dataToId(String data);

    String idToData(Integer dataId);

    List<Integer> dataToIds(List<String> dataList);

    List<String> idsToData(List<Integer> idList);

    Boolean isUnk(String data);

    Integer getUnkId();

    Set<String> getWordVocab();

}
