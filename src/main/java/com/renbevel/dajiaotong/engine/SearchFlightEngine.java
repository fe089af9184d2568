/*
 * Turns a push-message XML string into a list of PushInfo, one per Info element, with time and msg
 * taken from its child texts and the entry added at the Info end tag. The list is created on the
 * START_DOCUMENT event, which is the first event, so a well-formed document without Info elements
 * yields an empty list. Parser errors, and a time or msg element outside an Info element,
 * propagate as exceptions.
 */
package com.renbevel.dajiaotong.engine;

import com.renbevel.dajiaotong.model.PushInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchFlightEngine {
	/**
	 * 获取Push消息
	 * 
	 * @param xml
	 * @return List<PushInfo>
	 * @throws Exception
	 * */
	public static List<PushInfo> getXMLPushInfo(String xml) throws Exception {

		// Null between Info elements, so a time or msg tag outside an Info element throws a
		// NullPointerException.
		PushInfo push = null;

		// Stays null only if START_DOCUMENT is never reported, in which case the add at the Info
		// end tag would throw.
		List<PushInfo> pushList = null;

		/* 创建一个XmlPullParserFactory */
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();

		/* 通过XmlPullParserFactory来实例化一个XmlPullParser */
		XmlPullParser parser = pullFactory.newPullParser();

		/* 设置输入流,将要转换的xml转成输入流 */
		InputStream ins = new ByteArrayInputStream(xml.getBytes());

		parser.setInput(ins, "UTF-8");

		/* 开始XML解析的第一步获取事件 */
		int eventType = parser.getEventType();

		/* 直到文档的结束以XmlPullParer.END_DOCUMENT判断 */
		while (eventType != XmlPullParser.END_DOCUMENT) {

			/* 获取当前解析的节点名称 */
			String nodeName = parser.getName();

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				pushList = new ArrayList<PushInfo>();
				break;
			case XmlPullParser.START_TAG:

				/* 如果xml中的节点为Info节点时 */
				if ("Info".equals(nodeName)) {

					/* 创建一个新的PushInfo对象 */
					push = new PushInfo();

				} else if ("time".equals(nodeName)) {

					/* 将节点的值设置给PushInfo对象 */
					push.setTime(parser.nextText());

				} else if ("msg".equals(nodeName)) {

					/* 将节点的值设置给PushInfo对象 */
					push.setMsg(parser.nextText());

				}

				break;
			case XmlPullParser.END_TAG:

				/* 如果当前节点为Info把pushInfo加入list链表 */
				if ("Info".equals(nodeName)) {

					// Adds the object filled by the time and msg branches above; clearing it
					// afterwards keeps one Info element from leaking into the next.
					pushList.add(push);

					push = null;

				}
				break;
			}

			/* 获取下一个解析节点 */
			eventType = parser.next();

		}

		/* 返回获取的Push消息 */
		return pushList;
	}

}
