/*
 * Pull-parses an XML city list into City objects and reads the list's Version value. readXml
 * creates a City at each dict start tag, fills it from the texts of string-1 through string-5
 * (name, full spelling, short spelling, latitude, longitude) and appends it at the dict end tag.
 * readDate scans the whole stream and returns the text of the last Version element, or "0". Values
 * pass through static fields, so they are shared by all callers of the single instance.
 */
package com.renbevel.dajiaotong.engine;

import android.util.Log;
import android.util.Xml;

import com.renbevel.dajiaotong.db.DBAdapter;
import com.renbevel.dajiaotong.model.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseXml {
	/**
	 * Created on the first getInstance call.
	 */
	private static ParseXml instance = null;

	/**
	 * These hold the last value parsed by readXml; version is written only by readXml and not by
	 * readDate.
	 */
	private static String version = null;
	private static String cityName = null;
	private static String cityFullName = null;
	private static String shortName = null;
	private static String latiTude = null;
	private static String longiTude = null;

	private ParseXml() {

	}

	/**
	 * 单例模式
	 */
	public static ParseXml getInstance() {
		if (instance == null) {
			instance = new ParseXml();
		}
		return instance;
	}

	/**
	 * 解析城市内容
	 * 
	 * @param ins
	 * @param code
	 * @param db
	 * @throws Exception
	 */
	public List<City> readXml(InputStream ins, String code, DBAdapter db)
			throws Exception {

		/* 解析XML文件 */
		XmlPullParser parser = Xml.newPullParser();
		// code is the input encoding, for example "utf-8" as passed by SideBarEngine.
		parser.setInput(ins, code);

		/* 获取事件类型 */
		int eventType = parser.getEventType();

		/* 城市对象 */
		City city = null;

		/* 城市链表 */
		List<City> citys = new ArrayList<City>();

		/* 直到文档末尾跳出循环 */
		while (eventType != XmlPullParser.END_DOCUMENT) {

			// getName is null for non-tag events such as text, and the literal-first equals checks
			// let those fall through without throwing.
			String nodeName = parser.getName();

			switch (eventType) {

			/* 文件开始 */
			case XmlPullParser.START_DOCUMENT:
				break;

			/* Tag开始 */
			case XmlPullParser.START_TAG:

				/* Tag1,如果遇到标签<dict>就开始创建城市对象 */
				if ("dict".equals(nodeName)) {
					// string-1 to string-5 outside a dict leave city null and throw.
					city = new City();
				}

				/* Tag2,获取XML版本 */
				else if ("Version".equals(nodeName)) {
					// nextText reads the element's text and leaves the parser on its end tag, so
					// the next() call at the bottom moves past that element.
					version = parser.nextText();
					Log.i("NODE_NAME", "version:" + version);
				}

				/* Tag3,如果遇到标签<string-1>就将文本信息设置到City的CityName中 */
				else if ("string-1".equals(nodeName)) {
					cityName = parser.nextText();
					city.setCityName(cityName);
				}

				/* Tag4,如果遇到标签<string-2>就将文本信息保存到cityFullName中 */
				else if ("string-2".equals(nodeName)) {
					cityFullName = parser.nextText();
					city.setSpellFullName(cityFullName);
				}

				/* Tag5,如果遇到标签<string-3>就将文本信息保存到shortName中 */
				else if ("string-3".equals(nodeName)) {
					shortName = parser.nextText();
					city.setSpellshortName(shortName);
				}

				/* Tag6,如果遇到标签<string-4>就将文本信息设置到city的Latitude中 */
				else if ("string-4".equals(nodeName)) {
					latiTude = parser.nextText();
					city.setLatitude(latiTude);

				}

				/* Tag7,如果遇到标签<string-5>就将文本信息设置到city的Longtitude中 */
				else if ("string-5".equals(nodeName)) {
					longiTude = parser.nextText();
					city.setLongitude(longiTude);
				}
				break;

			/* Tag结束 */
			case XmlPullParser.END_TAG:

				/* Tag1,如果遇到标签</dict>节点,就添加到城市链表中 */
				if ("dict".equals(nodeName)) {
					// A dict with no recognized children still adds a City whose fields were never
					// set.
					citys.add(city);
					city = null;
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		Log.i("CITY ", "CITY的 长度" + citys.size());
		return citys;
	}

	/**
	 * 解析城市列表的版本
	 * 
	 * @param ins
	 * @return String
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public String readDate(InputStream ins) throws XmlPullParserException,
			IOException {

		/* 解析XML文件 */
		XmlPullParser parser = Xml.newPullParser();
		// Stays "0" when no Version element exists; when there are several, each overwrites the
		// previous, so the last one wins.
		String result = "0";

		// The encoding is fixed to UTF-8 here, whereas readXml takes it from the caller.
		parser.setInput(ins, "UTF-8");

		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			String nodeName = parser.getName();

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("Version".equals(nodeName)) {
					result = parser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return result;
	}

}
