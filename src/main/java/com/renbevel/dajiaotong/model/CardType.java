/*
 * Keeps a fixed table of identity-document types as id/name pairs, built once in a static block.
 * It converts between ids and names by linear search in insertion order.
 */
package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型
 * 
 */
public class CardType {
	/**
	 * Shared and mutable, so any entry added later is also searched by both lookups.
	 */
	static public List<CardModel> types = new ArrayList<CardModel>();
	static {
		types.add(new CardModel("1", "身份证"));
		types.add(new CardModel("20", "港澳通行证"));
		types.add(new CardModel("11", "国际海员证"));
		types.add(new CardModel("2", "护照"));
		types.add(new CardModel("21", "外国人永久居留证"));
		types.add(new CardModel("22", "台湾通行证"));
		types.add(new CardModel("23", "士兵证"));
		types.add(new CardModel("24", "临时身份证"));
		types.add(new CardModel("25", "户口簿"));
		types.add(new CardModel("26", "警官证"));
		types.add(new CardModel("4", "军人证"));
		types.add(new CardModel("7", "回乡证"));
		types.add(new CardModel("8", "台胞证"));
		types.add(new CardModel("99", "其他"));
	}

	/**
	 * Returns the id of the first entry whose name matches exactly, or null when none does. A null
	 * name throws NullPointerException.
	 */
	static public String getIdByName(String name) {
		for (CardModel cardModel : types) {
			if (name.equals(cardModel.getName())) {
				return cardModel.getId();
			}
		}
		return null;
	}

	/**
	 * Same lookup in reverse, where the first id match wins: "2" gives 护照, and an unknown id gives
	 * null.
	 */
	static public String getNameById(String id) {
		for (CardModel cardModel : types) {
			if (id.equals(cardModel.getId())) {
				return cardModel.getName();
			}
		}
		return null;
	}
}
