/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): system-parameter query result (name -> value).
 */
package com.cfets.tbs.rdi.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamOutValue {

    private Map<String, String> aramMap = new LinkedHashMap<>();

    public Map<String, String> getAramMap() {
        return aramMap;
    }
}
