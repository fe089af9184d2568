/*
 * A serializable carrier of per-request handling data: a method string, an int type, a token, item
 * index and length arrays, and nine numbered list slots. Each slot has a name, an int model value
 * and a length string. Callers set and read these through plain accessors; no method here checks
 * or derives anything. The accessors for slots 1–6 can be overridden, while those for slots 7–9
 * and all length accessors are final.
 */
package ctrip.business.bean;

import java.io.Serializable;

public class CtripBusinessHandleBean implements Serializable {
    /**
     * The method, type and token values are stored exactly as given, with no checks; type defaults
     * to 0 and the others default to null.
     */
    private String method;
    private int type;
    private String token;
    /**
     * Both arrays are kept by reference, so the setter stores the caller's array and the getter
     * returns that same array. A change made through either reference is seen by the bean.
     */
    private String[] itemIndex;
    private int[] itemLength;
    /**
     * The model values are ints and default to 0 until set, so 0 cannot tell "unset" apart from an
     * explicit 0.
     */
    private int list1ModelName;
    private int list2ModelName;
    private int list3ModelName;
    private int list4ModelName;
    private int list5ModelName;
    private int list6ModelName;
    private int list7ModelName;
    private int list8ModelName;
    private int list9ModelName;
    /**
     * The default names run from "ItemList" for slot 1, then "ItemList" plus (slot − 1) for the
     * rest. For example, slot 2 is "ItemList1" and slot 9 is "ItemList8".
     */
    private String list1Name = "ItemList";
    private String list2Name = "ItemList1";
    private String list3Name = "ItemList2";
    private String list4Name = "ItemList3";
    private String list5Name = "ItemList4";
    private String list6Name = "ItemList5";
    private String list7Name = "ItemList6";
    private String list8Name = "ItemList7";
    private String list9Name = "ItemList8";
    /**
     * Lengths are kept as strings and default to null; nothing in this class parses or checks
     * them.
     */
    private String list1Length;
    private String list2Length;
    private String list3Length;
    private String list4Length;
    private String list5Length;
    private String list6Length;
    private String list7Length;
    private String list8Length;
    private String list9Length;
    /**
     * The explicit ID fixes the serialized form's version. getSerialversionuid() repeats the same
     * literal, so both must change together.
     */
    private static final long serialVersionUID = 8079601847777050556L;

    /**
     * These accessors for slots 1–6 are not final, so subclasses may override them; the slot 7–9
     * accessors further down are final.
     */
    public String getList1Name() {
        return this.list1Name;
    }

    public void setList1Name(String list1Name) {
        this.list1Name = list1Name;
    }

    public String getList2Name() {
        return this.list2Name;
    }

    public void setList2Name(String list2Name) {
        this.list2Name = list2Name;
    }

    public String getList3Name() {
        return this.list3Name;
    }

    public void setList3Name(String list3Name) {
        this.list3Name = list3Name;
    }

    public String getList4Name() {
        return this.list4Name;
    }

    public void setList4Name(String list4Name) {
        this.list4Name = list4Name;
    }

    public String getList5Name() {
        return this.list5Name;
    }

    public void setList5Name(String list5Name) {
        this.list5Name = list5Name;
    }

    public String getList6Name() {
        return this.list6Name;
    }

    public void setList6Name(String list6Name) {
        this.list6Name = list6Name;
    }

    public int getList1ModelName() {
        return this.list1ModelName;
    }

    public void setList1ModelName(int list1ModelName) {
        this.list1ModelName = list1ModelName;
    }

    public int getList2ModelName() {
        return this.list2ModelName;
    }

    public void setList2ModelName(int list2ModelName) {
        this.list2ModelName = list2ModelName;
    }

    public int getList3ModelName() {
        return this.list3ModelName;
    }

    public void setList3ModelName(int list3ModelName) {
        this.list3ModelName = list3ModelName;
    }

    public int getList4ModelName() {
        return this.list4ModelName;
    }

    public void setList4ModelName(int list4ModelName) {
        this.list4ModelName = list4ModelName;
    }

    public int getList5ModelName() {
        return this.list5ModelName;
    }

    public void setList5ModelName(int list5ModelName) {
        this.list5ModelName = list5ModelName;
    }

    public int getList6ModelName() {
        return this.list6ModelName;
    }

    public void setList6ModelName(int list6ModelName) {
        this.list6ModelName = list6ModelName;
    }

    public final String getList1Length() {
        return this.list1Length;
    }

    public final void setList1Length(String list1Length) {
        this.list1Length = list1Length;
    }

    public final String getList2Length() {
        return this.list2Length;
    }

    public final void setList2Length(String list2Length) {
        this.list2Length = list2Length;
    }

    public final String getList3Length() {
        return this.list3Length;
    }

    public final void setList3Length(String list3Length) {
        this.list3Length = list3Length;
    }

    public final String getList4Length() {
        return this.list4Length;
    }

    public final void setList4Length(String list4Length) {
        this.list4Length = list4Length;
    }

    public final String getList5Length() {
        return this.list5Length;
    }

    public final void setList5Length(String list5Length) {
        this.list5Length = list5Length;
    }

    public final String getList6Length() {
        return this.list6Length;
    }

    public final void setList6Length(String list6Length) {
        this.list6Length = list6Length;
    }

    public String getMethod() {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String[] getItemIndex() {
        return this.itemIndex;
    }

    public void setItemIndex(String[] itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int[] getItemLength() {
        return this.itemLength;
    }

    public void setItemLength(int[] itemLength) {
        this.itemLength = itemLength;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * From here on, slots 7–9 have final accessors for their model value, name and length,
     * matching the final length accessors of slots 1–6.
     */
    public final int getList7ModelName() {
        return this.list7ModelName;
    }

    public final void setList7ModelName(int list7ModelName) {
        this.list7ModelName = list7ModelName;
    }

    public final int getList8ModelName() {
        return this.list8ModelName;
    }

    public final void setList8ModelName(int list8ModelName) {
        this.list8ModelName = list8ModelName;
    }

    public final int getList9ModelName() {
        return this.list9ModelName;
    }

    public final void setList9ModelName(int list9ModelName) {
        this.list9ModelName = list9ModelName;
    }

    public final String getList7Name() {
        return this.list7Name;
    }

    public final void setList7Name(String list7Name) {
        this.list7Name = list7Name;
    }

    public final String getList8Name() {
        return this.list8Name;
    }

    public final void setList8Name(String list8Name) {
        this.list8Name = list8Name;
    }

    public final String getList9Name() {
        return this.list9Name;
    }

    public final void setList9Name(String list9Name) {
        this.list9Name = list9Name;
    }

    public final String getList7Length() {
        return this.list7Length;
    }

    public final void setList7Length(String list7Length) {
        this.list7Length = list7Length;
    }

    public final String getList8Length() {
        return this.list8Length;
    }

    public final void setList8Length(String list8Length) {
        this.list8Length = list8Length;
    }

    public final String getList9Length() {
        return this.list9Length;
    }

    public final void setList9Length(String list9Length) {
        this.list9Length = list9Length;
    }

    /**
     * Returns the same literal as serialVersionUID rather than reading that field.
     */
    public static final long getSerialversionuid() {
        return 8079601847777050556L;
    }
}
