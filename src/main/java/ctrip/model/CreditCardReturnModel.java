/*
 * Record of the credit card details chosen for a payment, assembled through the nested Builder. A
 * caller creates a Builder with the internal type and bank, chains the optional setters, then
 * calls build(). The private constructor then copies every builder value once. The outer class has
 * only getters, so a built instance's fields are never reassigned.
 */
package ctrip.model;

import ctrip.business.other.CreditCardModel;

/**
 * 信用卡信息实体
 */
public class CreditCardReturnModel {
	/**
	 * The constructor assigns every field from the Builder, so the initializer on isOnly4Number
	 * below never shows in a built object.
	 */
	private int type; // 内部类型
	// 是否新卡
	private boolean isNewCard;
	// 是否只有4位后缀（非新卡）
	private boolean isOnly4Number = false;
	// 银行类型
	private CreditCardModel bankType;
	// 后四位
	private String last4number;
	// 卡号
	private String cardNumber;
	// 效期
	private String validity;
	// 持有人
	private String holder;
	// 证件号
	private String idCardNumber;
	// cvv2
	private String CVV2;
	// 证件类型
	private IdCardTypeModel idCard;

	public CreditCardModel getBankType() {
		return bankType;
	}

	public int getType() {
		return type;
	}

	public boolean isNewCard() {
		return isNewCard;
	}

	public boolean isOnly4Number() {
		return isOnly4Number;
	}

	public String getLast4number() {
		return last4number;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getValidity() {
		return validity;
	}

	public String getHolder() {
		return holder;
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public IdCardTypeModel getIdCard() {
		return idCard;
	}

	public String getCVV2() {
		return CVV2;
	}


	/**
	 * Private, so Builder.build() is the only way to get an instance; it copies all eleven builder
	 * fields one to one.
	 */
	private CreditCardReturnModel(Builder builder) {
		type = builder.type;
		bankType = builder.bankType;
		isNewCard = builder.isNewCard;
		isOnly4Number = builder.isOnly4Number;
		last4number = builder.last4number;
		cardNumber = builder.cardNumber;
		validity = builder.validity;
		holder = builder.holder;
		idCardNumber = builder.idCardNumber;
		CVV2 = builder.CVV2;
		idCard = builder.idCard;
	}

	/**
	 * Fields not set through the chain keep their defaults: strings empty, flags false, idCard
	 * null. Example: new Builder(t, bank).last4Number("1234").isOnly4Number(true).build() yields a
	 * model whose cardNumber, validity, holder, idCardNumber and CVV2 are all "".
	 */
	public static class Builder {
		// 内部类型
		private int type;
		// 是否新卡
		private boolean isNewCard = false;
		// 是否仅有4位信息
		private boolean isOnly4Number = false;
		// 银行类型
		private CreditCardModel bankType;
		// 后四位
		private String last4number = "";
		// 卡号
		private String cardNumber = "";
		// 效期
		private String validity = "";
		// 持有人
		private String holder = "";
		// 证件号
		private String idCardNumber = "";
		// cvv2
		private String CVV2 = "";
		// 证件类型
		private IdCardTypeModel idCard = null;

		/**
		 * type and bank are the only required values; cardModel is stored as given, including
		 * null.
		 */
		public Builder(int type, CreditCardModel cardModel) {
			this.type = type;
			this.bankType = cardModel;
		}

		public Builder isNewCard(boolean value) {
			isNewCard = value;
			return this;
		}

		public Builder isOnly4Number(boolean value) {
			isOnly4Number = value;
			return this;
		}

		public Builder last4Number(String num) {
			last4number = num;
			return this;
		}

		public Builder cardNumber(String number) {
			cardNumber = number;
			return this;
		}

		public Builder validity(String validity) {
			this.validity = validity;
			return this;
		}

		public Builder holder(String holder) {
			this.holder = holder;
			return this;
		}

		public Builder idCardNumber(String number) {
			idCardNumber = number;
			return this;
		}

		public Builder idCard(IdCardTypeModel idCard) {
			this.idCard = idCard;
			return this;
		}

		public Builder CVV2(String cvv2) {
			CVV2 = cvv2;
			return this;
		}

		/**
		 * Each call makes a new instance from the Builder's current values, so one Builder can
		 * produce several models and later setter calls leave already built models unchanged.
		 */
		public CreditCardReturnModel build() {
			return new CreditCardReturnModel(this);
		}
	}
}
