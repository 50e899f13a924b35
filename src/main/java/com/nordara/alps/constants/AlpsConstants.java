/*
 * Holds shared regular expressions, special token tags, and the model, signature, input and output
 * names grouped by client, plus one helper that builds a namespaced status id. Only genStatusID
 * has behaviour; every other member is a static constant.
 */
package com.nordara.alps.constants;

import java.util.regex.Pattern;

public class AlpsConstants {
    /**
     * Split sentence by blank space and some specific punctuation
     */
    public static final Pattern SPLIT_BY_WORD_PATTERN = Pattern.compile("\\s+|[,.?!\\[\\](){}/\\\\*+\\-#]");
    /**
     * punctuation splitting pattern string
     */
    public static final String SINGLE_PUN_PATTERN_STR = "([.,!?:'])";
    /**
     * Group 1 is a run of spaces and group 2 the single punctuation mark right after it; in "word
     * ," group 1 is the two spaces and group 2 the comma.
     */
    public static final String SPACE_PUN_PATTERN_STR = "([ ]+)([.,!?:'])";
    /**
     * word and its id splitting pattern string
     */
    public static final String WORD_ID_SPLIT_PATTERN_STR = "\t|##";
    /**
     * unk related settings
     */
    public static final String UNK_TAG = "<unk>";
    public static final int UNK_DEFAULT_ID = 0;
    /**
     * pattern to split out continuous punctuation and alphabet words (support latin, cyrillic and greek)
     */
    public static final String NO_LATIN_ALPHA_BETA_PATTERN_STR = "([^a-zA-Z\u00e0-\u017c\u00c0-\u017b\u0400-\u04ff\u0391-\u03a9\u03b1-\u03c90-9 ']+)";
    /**
     * Serving config
     */
    public static final String SIMPLE_TF_OUTPUT_NAME = "output_indices";
    public static final Integer MAX_OCCUPIED_SECONDS = 10;
    public static final String UID_NAMESPACE = "UID";
    /**
     * WC client config
     */
    //Model
    public static final String WC_MODEL_NAME = "wc";
    //Signature
    public static final String WC_SIGNATURE_NAME = "predict_words";
    //Inputs
    public static final String WC_INPUT_LM_INPUT = "lm_input";
    public static final String WC_INPUT_LM_LENGTH = "lm_length";
    public static final String WC_INPUT_KC_INPUT = "kc_input";
    public static final String WC_INPUT_KC_LENGTH = "kc_length";
    public static final String WC_INPUT_TOP_K = "top_k";
    //Outputs
    public static final String WC_OUTPUT_VALUES = "output_values";
    public static final String WC_OUTPUT_PROBS = "output_probs";
    /**
     * NMT client config
     */
    public static final String NMT_MODEL_NAME = "nmt";
    public static final String NMT_SIGNATURE_NAME = "gec_nmt";
    public static final String NMT_INPUT_DATA = "input_data";
    public static final String NMT_INPUT_LENGTH = "source_sequence_length";
    public static final String NMT_OUTPUT_ID = "sample_id";
    /**
     * bi_rnn client config
     */
    //Model
    public static final String BIRNN_MODEL_NAME = "bi_rnn";
    //Signature
    public static final String BIRNN_SIGNATURE = "predict_words";
    //Inputs
    public static final String BIRNN_INPUT_LM_INPUT = "input_data_words";
    public static final String BIRNN_INPUT_LM_LENGTH = "input_sequence_length";
    public static final String BIRNN_INPUT_KC_INPUT = "input_data_letters";
    public static final String BIRNN_INPUT_KC_LENGTH = "input_sequence_length_letters";
    public static final String BIRNN_INPUT_IDX = "input_idx";
    public static final String BIRNN_INPUT_TOP_K = "input_top_k";
    //Outputs
    public static final String BIRNN_OUTPUT_VALUES = "output_top_k";
    public static final String BIRNN_OUTPUT_PROBS = "output_top_k_probabilities";
    /**
     * HM config
     */
    public static final String HM_MODEL_NAME = "hm";
    public static final String AP_MODEL_NAME = "ap";
    public static final String HM_SIGNATURE_NAME = "predict_words";
    public static final int HM_UNK_ID = 1;
    public static final int HM_EOS_ID = 2;
    /**
     * special token tag
     */
    public static final String NUM_TAG = "<num>";
    public static final String PUN_TAG = "<pun>";
    public static final String BOS_TAG = "<bos>";
    public static final String EOS_TAG = "<eos>";
    /**
     * Edit distance
     */
    public static final float MAX_EDIT_DISTANCE = 3.0f;

    /**
     * Joins UID_NAMESPACE and the id with ##, a separator that WORD_ID_SPLIT_PATTERN_STR also
     * splits on; an id of 42 gives UID##42, and string concatenation turns a null id into
     * UID##null.
     */
    public static final String genStatusID(String uId)  {
        return UID_NAMESPACE + "##" + uId;
    }
}
