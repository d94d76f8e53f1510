package com.zaldarix.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** One record of the shop's state (a line of the data file, a cart line, an order...): field name to text. */
final class Rec extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    String s(String key) {
        String v = get(key);
        return v == null ? "" : v.trim();
    }

    int i(String key) {
        try {
            return s(key).isEmpty() ? 0 : Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    BigDecimal money(String key) {
        try {
            return s(key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(s(key));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    boolean on(String key) {
        return "1".equals(s(key));
    }

    /** The comma separated values of a field, trimmed, without empty ones. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        for (String part : s(key).split(",")) {
            if (!part.isBlank()) out.add(part.trim());
        }
        return out;
    }

    Rec with(String key, Object value) {
        put(key, value == null ? null : String.valueOf(value));
        return this;
    }
}
