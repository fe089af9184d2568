/*
 * Holds the raw bytes of a response and a string attribute map. Both are null until set, and the
 * accessors store and return the same references with no copying.
 */
package ctrip.business.bean;

import java.util.HashMap;

public class CommResponse {
    private byte[] responseByte;
    private HashMap<String, String> attributeMap;

    public final byte[] getResponseByte() {
        return this.responseByte;
    }

    public final void setResponseByte(byte[] responseByte) {
        this.responseByte = responseByte;
    }

    public final HashMap<String, String> getAttributeMap() {
        return this.attributeMap;
    }

    public final void setAttributeMap(HashMap<String, String> attributeMap) {
        this.attributeMap = attributeMap;
    }
}
