/*
 * Serializable base that gives subclasses a login-required flag (true only when needlogin is 1)
 * and a jump map read by key.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.Map;

public class XModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int needlogin;
    private Map<String, String> jump;

    public String getJumpType() {
        // Returns an empty string when the map is missing but null when the map lacks the key.
        return jump != null ? jump.get("jump_type") : "";
    }

    public String getJumpValue() {
        return jump != null ? jump.get("jump_value") : "";
    }

    public boolean isNeedlogin() {
        return needlogin == 1;
    }
}
