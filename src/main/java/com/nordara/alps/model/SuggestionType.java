/*
 * Two kinds, of which CustomStringDelta picks MODIFICATION for changed or deleted chunks.
 */
package com.nordara.alps.model;

public enum  SuggestionType {
    MODIFICATION,
    SUGGESTION
}
