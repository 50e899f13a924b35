/*
 * Contract for a correction step that maps a token list to a corrected one.
 */
package com.nordara.alps.ap_rule;

import java.util.List;

public interface RuleMatcher {
    List<String> match(List<String> tokens);
}
