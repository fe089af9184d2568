/*
 * Turns a city-list XML stream into a TableCityModel. The bytes are buffered once and ParseXml
 * gets two fresh streams, one for the version and one for the cities, because a stream can be read
 * only once. The caller's stream is read to its end and left open.
 */
package com.renbevel.dajiaotong.xmlParser;

import com.renbevel.dajiaotong.engine.ParseXml;
import com.renbevel.dajiaotong.model.City;
import com.renbevel.dajiaotong.model.TableCityModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 城市列表XML(Version + dict/string-1..5)，解析交给 ParseXml
 */
public class CityListXmlParser {

	/**
	 * 解析出版本号和城市表，解析失败返回null
	 */
	public static TableCityModel getTableCityModel(InputStream in) {
		try {
			// 版本和城市各读一遍，先把流读进内存
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			byte[] xml = out.toByteArray();

			String version = ParseXml.getInstance().readDate(
					new ByteArrayInputStream(xml));
			List<City> citys = ParseXml.getInstance().readXml(
					new ByteArrayInputStream(xml), "UTF-8", null);
			return new TableCityModel(version, citys);
		} catch (Exception e) {
			// Any failure, whether IO or parse, is printed and reported as null.
			// getCityVersionByXml throws instead.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 只取XML中的版本号，没有时为"0"
	 */
	public static String getCityVersionByXml(InputStream in)
			throws XmlPullParserException, IOException {
		return ParseXml.getInstance().readDate(in);
	}
}
