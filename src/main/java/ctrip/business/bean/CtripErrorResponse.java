/*
 * A response bean subtype with no members of its own; it inherits state, error text and business
 * ID.
 */
package ctrip.business.bean;

public class CtripErrorResponse extends CtripResponseBean {
}
