/*
 * Fetches the city-list XML from a URL and hands it to ParseXml, and separately fetches and reads
 * the list's version. makeSideBars returns 1 on success and -1 when the body is null or anything
 * throws. parserXml only prints each parsed city name and returns true; the parsed cities are not
 * kept. getCityDate returns "0" when fetching or parsing fails.
 */
package com.renbevel.dajiaotong.engine;

import com.renbevel.dajiaotong.db.DBAdapter;
import com.renbevel.dajiaotong.model.City;
import com.renbevel.dajiaotong.utils.JsonNet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

public class SideBarEngine {
	/**
	 * Created on the first getInstance call.
	 */
	private static SideBarEngine instance = null;

	private SideBarEngine() {
	}

	/**
	 * 单例模式
	 */
	public static SideBarEngine getInstance() {
		if (instance == null)
			instance = new SideBarEngine();

		return instance;
	}

	/**
	 * 完成右侧侧边栏的构建
	 * 
	 * @param url
	 * @param db
	 * @return int
	 */
	public int makeSideBars(String url, DBAdapter db) {
		// Returns -1 for a null body, a failed parse or an exception.
		int res = 1;
		try {
			String xml = JsonNet.doGet(url);
			if (xml == null) {
				res = -1;
			} else {
				if (!parserXml(xml, db)) {
					res = -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}

	/**
	 * 解析xml文件
	 * 
	 * @param xml
	 * @param db
	 * @return boolean
	 * @throws Exception
	 */
	public boolean parserXml(String xml, DBAdapter db) throws Exception {
		InputStream ism = new ByteArrayInputStream(xml.getBytes());
		// db is passed through to readXml unchanged, and the encoding given matches the platform
		// bytes produced just above.
		List<City> city = ParseXml.getInstance().readXml(ism, "utf-8", db);

		for (int i = 0; i < city.size(); i++) {
			String strs = city.get(i).getCityName();
			System.out.println("strs:" + strs);
		}
		return true;
	}

	/**
	 * 获取最新的城市列表时间
	 * 
	 * @param url
	 * @return String
	 */
	public String getCityDate(String url) {
		String date = "0";
		try {

			String s = JsonNet.doGet(url);

			System.out.println(s);
			// A null body makes getBytes throw, which is caught below, so date stays "0".
			InputStream inputStream = new ByteArrayInputStream(s.getBytes());
			date = ParseXml.getInstance().readDate(inputStream);

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("-----" + date);
		return date;
	}
}
