// Stand-in for the WeChat open SDK's text content.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
