/*
 * Builds an Android credit card entry form from an inflated layout. The user picks the issuing
 * bank, the expiry month and the ID type from dialogs, and types the card number, CVV, holder name
 * and ID number. The constructor runs initView, setBg, setupValue and dispatchEvent in that order:
 * it finds the views by tag, styles them, fills defaults from the first bank and the first ID
 * type, and only then attaches click listeners. The chosen bank, ID type and expiry are held in
 * cardModel, idCard and creditCardViewModel. The pay button combines them with the text fields
 * into a CreditCardReturnModel and has CreditCardViewHelper validate it. It then either hands the
 * model to the registered commit listener or shows the helper's error text.
 */
package ctrip.business.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.business.other.CreditCardModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.Tag;
import ctrip.model.CreditCardReturnModel;
import ctrip.model.CreditCardViewModel;
import ctrip.model.IdCardTypeModel;

import java.util.ArrayList;

/**
 * 信用卡输入界面
 */
public class CreditCardView extends CtripBaseView {
	/**
	 * Host activity, used for the display metrics, the input method service and the currently
	 * focused view.
	 */
	private Activity activity;
	/**
	 * Banks offered in the issuing bank dialog. The item click picks cardModel by position in this
	 * list, so the adapter must show the same list in the same order.
	 */
	private ArrayList<CreditCardModel> allBankList;
	/**
	 * Built once by initCardTypeList from a fixed table. setupValue reads its first entry as the
	 * default, so it must be filled before then.
	 */
	private ArrayList<IdCardTypeModel> idCardTypeList;
	/**
	 * Set to the first bank in setupValue and replaced on each bank list click. Its BVerify flag
	 * decides whether the CVV row shows.
	 */
	private CreditCardModel cardModel; // 卡类型(工行，建行)
	/**
	 * Defaults to the first entry of the built-in table and is replaced by each ID type list
	 * click.
	 */
	private IdCardTypeModel idCard; // 证件类型
	/**
	 * The constructor marks this model as a new card, and the expiry dialog writes the chosen
	 * month into it as yyyyMM.
	 */
	private CreditCardViewModel creditCardViewModel;

	private TextView textBankName;// 卡类别
	private EditText editBankCardNO;// 卡号
	private EditText editBankCardCvv;// Cvv
	private Button btnBankCardCvvExplain;// Cvv按钮
	private EditText editBankHolderName;// 持卡人姓名

	private TextView textBankCardExpireDate;// 有效期
	private TextView textIDCardType;// 证件类型
	private EditText editIDCardNo;// 证件号
	private CheckBox checkSaveInfo;// 保存文字
	/**
	 * Filled from the default display in the constructor. Its densityDpi sets the bank dialog
	 * sizes and the note text size.
	 */
	private DisplayMetrics metrics;
	private TextView textCardSafety;// 安全说明文字

	private TextView textTitle;

	private View linearContentBg;// 信用卡背景

	private View linearPay;// 支付按钮

	private TextView textTotalMoney;// 总价格
	private TextView textPayType;// 支付类型

	/**
	 * Recreated on each expiry click, so the confirm listener reads the picker in the latest
	 * dialog.
	 */
	private DatePicker datePicker;// 日期控件

	/**
	 * Holds the last dialog opened by showView. The item handlers of both list dialogs close their
	 * dialog through this field.
	 */
	private AlertDialog dialog2;// 选择弹出框

	/**
	 * Seven separator views that share one line drawable. lineBit_3 is hidden and shown together
	 * with the CVV row.
	 */
	private View lineBit_1, lineBit_2, lineBit_3, lineBit_4, lineBit_5,
			lineBit_6, lineBit_7;
	/**
	 * Icon for every dialog this view builds. It is loaded in setBg, so the dialogs rely on setBg
	 * having run.
	 */
	private Drawable dailogIcon;
	private TextView textTotalMoneyLabel;

	/**
	 * One background drawable shared by every bank list row.
	 */
	private Drawable listItemDraw;

	/**
	 * Explanation overlay, inflated on first use and then reused for both the CVV picture and the
	 * safety text.
	 */
	private View creditCardSaftView;

	// 提交信用卡按钮点击的监听
	private OnCommitCreditCardButtonClickListener onCommitCreditCardButtonClickListener = null;
	// 选择框列表长高设定
	private int listItemHeight = 40;
	/**
	 * Sizes for the bank dialog in pixels. They are recomputed from screen density each time the
	 * dialog opens, and BankAdapter reads listItemHeight for each row.
	 */
	private int listViewHeight = 40;
	private int textViewHeight = 80;

	/**
	 * Throws a RuntimeException if any argument is null. The calls below must stay in this order:
	 * setBg and setupValue both use views that initView looks up, and setupValue toggles the CVV
	 * row and its separator.
	 */
	public CreditCardView(Activity activity,
			CreditCardViewModel creditCardViewModel,
			ArrayList<CreditCardModel> allBankList) {
		super(activity, null);
		if (activity == null || creditCardViewModel == null
				|| allBankList == null) {
			throw new RuntimeException(
					"activity == null||creditCardViewModel == null|| allBankList == null");
		}
		this.activity = activity;
		this.creditCardViewModel = creditCardViewModel;
		// Forces new card mode on the model. The submit builder also always passes
		// isNewCard(true).
		this.creditCardViewModel.setNewCard(true);
		this.allBankList = allBankList;
		metrics = new DisplayMetrics();
		// Reads the screen metrics once; every later density check uses this snapshot.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		initView();
		setBg();
		setupValue();
		dispatchEvent();

	}

	/**
	 * Inflates creditcard_layout.xml into this view and finds each widget by its tag. A tag absent
	 * from the layout leaves the field null, and later calls on that field throw
	 * NullPointerException.
	 */
	private void initView() {
		View rootViewCreditCard = inflaterView("creditcard_layout.xml", this);
		textBankName = (TextView) rootViewCreditCard
				.findViewWithTag(Tag.v401_text_bank_name);
		editBankCardNO = (EditText) rootViewCreditCard
				.findViewWithTag(Tag.v402_edit_bank_card_no);
		editBankCardCvv = (EditText) rootViewCreditCard
				.findViewWithTag(Tag.v403_edit_bank_card_cvv);
		btnBankCardCvvExplain = (Button) rootViewCreditCard
				.findViewWithTag(Tag.v409_btn_bank_card_cvv_explain);
		editBankHolderName = (EditText) rootViewCreditCard
				.findViewWithTag(Tag.v404_edit_bank_card_holder_name);
		textBankCardExpireDate = (TextView) rootViewCreditCard
				.findViewWithTag(Tag.v405_text_bank_card_expire_date_value);
		textIDCardType = (TextView) rootViewCreditCard
				.findViewWithTag(Tag.v406_text_card_type);
		editIDCardNo = (EditText) rootViewCreditCard
				.findViewWithTag(Tag.v407_edit_card_no);
		checkSaveInfo = (CheckBox) rootViewCreditCard
				.findViewWithTag(Tag.v408_radio_save_info);
		textCardSafety = (TextView) rootViewCreditCard
				.findViewWithTag(Tag.v411_text_credit_card_safety_explain);
		textTitle = (TextView) rootViewCreditCard
				.findViewWithTag(Tag.v420_text_title);

		// 信用卡主体内容外框
		linearContentBg = (View) rootViewCreditCard
				.findViewWithTag(Tag.v412_linear_content);
		// 确定支付外框
		linearPay = (View) rootViewCreditCard
				.findViewWithTag(Tag.v410_linear_bottom_pay);
		// The pay row's text views are searched inside linearPay only, not across the whole root.
		textTotalMoney = (TextView) linearPay
				.findViewWithTag(Tag.v421_text_total_money);
		// The total price is set once here; nothing shown refreshes it if the model changes later.
		textTotalMoney.setText(creditCardViewModel.getTotalPrice());
		textTotalMoneyLabel = (TextView) linearPay
				.findViewWithTag(Tag.v423_text_total_money_label);
		textPayType = (TextView) linearPay
				.findViewWithTag(Tag.v422_text_pay_type);

		lineBit_1 = rootViewCreditCard.findViewWithTag(Tag.v413_line_1);
		lineBit_2 = rootViewCreditCard.findViewWithTag(Tag.v414_line_2);
		lineBit_3 = rootViewCreditCard.findViewWithTag(Tag.v415_line_3);
		lineBit_4 = rootViewCreditCard.findViewWithTag(Tag.v416_line_4);
		lineBit_5 = rootViewCreditCard.findViewWithTag(Tag.v417_line_5);
		lineBit_6 = rootViewCreditCard.findViewWithTag(Tag.v418_line_6);
		lineBit_7 = rootViewCreditCard.findViewWithTag(Tag.v419_line_7);
	}
	/**
	 * The bank, expiry and ID type rows take clicks on the grandparent of each text view, so the
	 * whole row is tappable. This relies on the layout nesting those text views two levels deep.
	 */
	private void dispatchEvent() {
		// 选择发卡银行
		((View) (textBankName.getParent().getParent()))
				.setOnClickListener(bankNameClickListener);
		// Cvv明细
		btnBankCardCvvExplain.setOnClickListener(card_cvv_listener);
		// 有效期
		((View) (textBankCardExpireDate.getParent().getParent()))
				.setOnClickListener(validity_date_listener);
		// 选择证件类型
		((View) (textIDCardType.getParent().getParent()))
				.setOnClickListener(choose_Id_type_Listener);
		// 确定支付按钮提交
		linearPay.setOnClickListener(submit_listener);
		// 安全说明点击设定
		textCardSafety.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// false selects the safety text instead of the CVV picture.
				showCardSafyExplain(false);
			}
		});

	}

	/**
	 * Sets the defaults for bank, ID type and total label. Example: if allBankList.get(0) has
	 * BVerify "t", the case-insensitive check shows the CVV row. Any other value clears any typed
	 * CVV and hides the row.
	 */
	private void setupValue() {

		// Must run before idCardTypeList.get(0) below.
		initCardTypeList();

		// 设置所有银行替换到卡类型
		if (allBankList != null && allBankList.size() > 0) {
			cardModel = allBankList.get(0);
			String bankName = cardModel.getCreditCardName();
			textBankName.setText(bankName);

			if ("T".equalsIgnoreCase(cardModel.getBVerify())) {
				setCvvVisibility(View.VISIBLE);
			} else {
				editBankCardCvv.setText("");
				setCvvVisibility(View.GONE);

			}
		}
		// 设置证件类型
		IdCardTypeModel temp = idCardTypeList.get(0);
		idCard = idCardTypeList.get(0);
		textIDCardType.setText(temp.getCardName());
		// In guarantee mode only the label changes to a guarantee total; the amount text stays the
		// same.
		if (creditCardViewModel.isGuarentee()) {
			textTotalMoneyLabel.setText("担保总额：");
		}

	}

	/**
	 * Loads drawables by file name and attaches them. The four arrow icons and the three row
	 * backgrounds each come from a separate call rather than one shared object.
	 */
	private void setBg() {

		Drawable contentBg = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");
		linearContentBg.setBackgroundDrawable(contentBg);

		Drawable titelBg = inflaterBitmap("bg_title.png");
		textTitle.setBackgroundDrawable(titelBg);

		Drawable payBg = inflaterBitmap("btn_pay.png");
		linearPay.setBackgroundDrawable(payBg);
		Drawable lineBg = inflaterBitmap("line_320.png");
		// One line drawable instance is set on all seven separators.
		lineBit_1.setBackgroundDrawable(lineBg);
		lineBit_2.setBackgroundDrawable(lineBg);
		lineBit_3.setBackgroundDrawable(lineBg);
		lineBit_4.setBackgroundDrawable(lineBg);
		lineBit_5.setBackgroundDrawable(lineBg);
		lineBit_6.setBackgroundDrawable(lineBg);
		lineBit_7.setBackgroundDrawable(lineBg);

		dailogIcon = inflaterBitmap("icon_dialog_view.png");
		listItemDraw = inflaterBitmapByXML("shape_background_state_center.xml");
		Drawable radioDrawable = createStateListDrawable(
				"radio_selected.png", "radio_unselected.png", false, true);

		// Gives the save check box a radio-style pair of pictures for the checked and unchecked
		// states.
		checkSaveInfo.setButtonDrawable(radioDrawable);
		Drawable arrowsDrawable_1 = inflaterBitmap("icon_arrow_right_gray.png");
		Drawable arrowsDrawable_2 = inflaterBitmap("icon_arrow_right_gray.png");
		Drawable arrowsDrawable_3 = inflaterBitmap("icon_arrow_right_gray.png");
		Drawable arrowsDrawable_4 = inflaterBitmap("icon_arrow_right_gray.png");

		textBankName.setCompoundDrawablesWithIntrinsicBounds(null, null,
				arrowsDrawable_1, null);
		textIDCardType.setCompoundDrawablesWithIntrinsicBounds(null, null,
				arrowsDrawable_2, null);
		textBankCardExpireDate.setCompoundDrawablesWithIntrinsicBounds(null,
				null, arrowsDrawable_3, null);
		textCardSafety.setCompoundDrawablesWithIntrinsicBounds(null, null,
				arrowsDrawable_4, null);

		Drawable groupBg_1 = createStateListDrawable(
				"top_rectangle_shape_background_pressed.xml",
				"top_rectangle_shape_background_normal.xml", true, false);
		Drawable groupBg_2 = createStateListDrawable(
				"no_angle_shape_pressed.xml", "no_angle_shape_normal.xml",
				true, false);
		Drawable groupBg_3 = createStateListDrawable(
				"no_angle_shape_pressed.xml", "no_angle_shape_normal.xml",
				true, false);
		((View) (textBankName.getParent().getParent()))
				.setBackgroundDrawable(groupBg_1);
		((View) (textIDCardType.getParent().getParent()))
				.setBackgroundDrawable(groupBg_2);
		((View) (textBankCardExpireDate.getParent().getParent()))
				.setBackgroundDrawable(groupBg_3);

	}

	private void initGuarante() {
	}

	/**
	 * 显示安全说明
	 * @param isCvv 区分CCv和安全说明
	 */
	private void showCardSafyExplain(boolean isCvv) {

		// Builds the overlay on the first call only; its three backgrounds are set once and kept.
		if (creditCardSaftView == null) {
			creditCardSaftView = inflaterView("explain_layout.xml", null);
			Drawable bg_1 = inflaterBitmap("bg_title.png");
			Drawable bg_2 = inflaterBitmap("line_shadow.png");
			Drawable bg_3 = inflaterBitmap("icon_explain_cvv2.png");
			creditCardSaftView.findViewWithTag(Tag.v701_group_title)
					.setBackgroundDrawable(bg_1);
			creditCardSaftView.findViewWithTag(Tag.v702_line)
					.setBackgroundDrawable(bg_2);
			creditCardSaftView.findViewWithTag(Tag.v703_image_cvv2)
					.setBackgroundDrawable(bg_3);
		}

		// Detaches the overlay from any previous parent so addChildView can add it again, because
		// Android refuses to add a view that already has a parent.
		if (creditCardSaftView.getParent() != null) {
			((ViewGroup) creditCardSaftView.getParent())
					.removeView(creditCardSaftView);
		}
		// CVV mode shows the CVV picture and hides the safety group; the other mode does the
		// reverse. The title text is switched to match.
		if (isCvv) {
			((TextView) creditCardSaftView.findViewWithTag(Tag.v701_group_title))
					.setText("信用卡CVV2说明");
			creditCardSaftView.findViewWithTag(Tag.v703_image_cvv2)
					.setVisibility(View.VISIBLE);
			creditCardSaftView.findViewWithTag(Tag.v704_group_safety_explain)
					.setVisibility(View.GONE);
		} else {
			((TextView) creditCardSaftView.findViewWithTag(Tag.v701_group_title))
					.setText("信用卡安全说明");
			creditCardSaftView.findViewWithTag(Tag.v703_image_cvv2)
					.setVisibility(View.GONE);
			creditCardSaftView.findViewWithTag(Tag.v704_group_safety_explain)
					.setVisibility(View.VISIBLE);
		}

		// The overlay fills this view and covers the form.
		addChildView(creditCardSaftView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * 证件类型list
	 */
	private void initCardTypeList() {
		// Fills the list on the first call only; later calls return at once, so the table is
		// parsed once per view.
		if (idCardTypeList == null) {
			idCardTypeList = new ArrayList<IdCardTypeModel>();
			// 每项格式：证件名称,证件编号
			String[] idCardList = { "身份证,1", "港澳通行证,10", "国际海员证,11", "护照,2",
					"外国人永久居留证,20", "台湾通行证,22", "士兵证,23", "临时身份证,24", "户口簿,25",
					"警官证,26", "军人证,4", "回乡证,7", "台胞证,8", "其他,99" };

			int count = idCardList.length;
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < count; i++) {
				// Each entry is split at the comma into a name and a code, for example "护照,2"
				// gives name 护照 and code 2. Every entry needs a comma because element[1] is read.
				String[] element = idCardList[i].split(",");
				IdCardTypeModel model = new IdCardTypeModel(element[0],
						element[1]);
				idCardTypeList.add(model);
				buffer.append("(").append(model.getCardName()).append(",")
						.append(model.getCardNo()).append(")");
			}
			// Logs every parsed pair as (name,code) in a single debug line.
			LogUtil.d("---idCardTypeModelList==" + buffer.toString());

		} else {
			return;
		}
	}

	/**
	 * Creates a new dialog on each call and stores it in dialog2, replacing the reference to any
	 * earlier dialog.
	 */
	private void showView(String titleStr, View view) {
		dialog2 = new AlertDialog.Builder(getContext()).setIcon(dailogIcon)
				.setTitle(titleStr).setView(view).create();
		dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}

	/**
	 * 显示信用卡日期的dialog
	 * 
	 * @param clickListener
	 * @param picker
	 */
	private void showCreditCardDate(
			DialogInterface.OnClickListener clickListener, DatePicker picker) {
		// The picker is attached with setView after create(). The confirm button goes to
		// clickListener, which reads the datePicker field; that field is the same object as picker
		// here.
		AlertDialog creditDialog = new AlertDialog.Builder(getContext())
				.setIcon(dailogIcon).setTitle("有效日期")
				.setPositiveButton("确定", clickListener).create();
		creditDialog.setView(picker);
		creditDialog.show();
	}

	/**
	 * 发卡银行list监听
	 * 
	 */
	private View.OnClickListener bankNameClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The row count sets the list height. Each density has a cap, and above it the list
			// gets a fixed height and scrolls.
			int num = allBankList.size();
			//根据分辨率设置发卡银行列表的长高
			int dpi =metrics.densityDpi;
			// Example at high density with 5 banks: rows are 66 px, 5 is not over 8, so the list
			// is 66 * 5 = 330 px. With 10 banks it is fixed at 520 px.
			if(dpi==DisplayMetrics.DENSITY_HIGH){
				//240
				textViewHeight=80;
				listItemHeight=66;
				if(num>8){
					listViewHeight=520;
				}else{
					listViewHeight=listItemHeight * num;
				}
				
			}else if(dpi==DisplayMetrics.DENSITY_MEDIUM){
				//160
				textViewHeight=60;
				// Medium density uses 48 px rows. Up to 5 banks are shown in full (5 banks give
				// 240 px); more are fixed at 300.
				listItemHeight=48;
				if(num>5){
					listViewHeight=300;
				}else{
					listViewHeight=listItemHeight * num;
				}
				
			}else if(dpi==DisplayMetrics.DENSITY_LOW){
				//120
				textViewHeight=50;
				// Low density uses 36 px rows. Up to 4 banks are shown in full (4 banks give 144
				// px); more are fixed at 170.
				listItemHeight=36;
				if(num>4){
					listViewHeight=170;
				}else{
					listViewHeight=listItemHeight * num;
				}
			}else{
				// Any other density, such as extra high, reuses the high density numbers.
				textViewHeight=80;
				listItemHeight=66;
				if(num>8){
					listViewHeight=520;
				}else{
					listViewHeight=listItemHeight * num;
				}
				
				
			}
			
			int PARENT=ViewGroup.LayoutParams.FILL_PARENT;
			int WRAP=ViewGroup.LayoutParams.WRAP_CONTENT;
			
			LinearLayout cv = new LinearLayout(getContext());
			cv.setOrientation(LinearLayout.VERTICAL);
			
			TextView tv1=new TextView(getContext());
			tv1.setText("机票、酒店和当地游产品在手机客户端不支持境外信用卡担保/支付，如需使用境外信用卡担保/支付，请拨打服务热线。");
			// The note's text size, in scaled pixels, shrinks as density rises: 14 at low, 13 at
			// medium, 12 otherwise.
			if(dpi==DisplayMetrics.DENSITY_LOW){
				tv1.setTextSize(14);
			}else if(dpi==DisplayMetrics.DENSITY_MEDIUM){
				tv1.setTextSize(13);
			}else{
				tv1.setTextSize(12);
			}
			
			tv1.setTextColor(Color.parseColor("#666666"));
			tv1.setHeight(WRAP);
			tv1.setWidth(PARENT);
			
			//设置TEXTVEW边距
			int padLeft = 25;  
	        int padTop = 5;  
	        int padRight = 25;  
	        int padBottom = 8;  
	        // Padding values are raw pixels and are not scaled by density.
	        tv1.setPadding(padLeft, padTop, padRight, padBottom);  
			//纯色线
			ImageView img=new ImageView(getContext());
			// A gray strip, given a 1 px height by its layout params below, separates the list
			// from the note.
			img.setBackgroundColor(Color.parseColor("#666666"));
			
			ListView listView = new ListView(getContext());
			listView.setVerticalFadingEdgeEnabled(false);
			BankAdapter adapter = new BankAdapter(allBankList);
			listView.setAdapter(adapter);
			listView.setDivider(new ColorDrawable(Color.LTGRAY));
			listView.setDividerHeight(1);
			//listView点击监听事件 itemlistener
			listView.setOnItemClickListener(itemlistener);
			// Adds the list first, then the separator, then the note. The list height computed
			// above decides how many rows are visible at once.
			cv.addView(listView, new LinearLayout.LayoutParams(PARENT,
					listViewHeight));
			cv.addView(img, new LinearLayout.LayoutParams(PARENT,1));
			cv.addView(tv1,new LinearLayout.LayoutParams(PARENT,textViewHeight));
			showView("发卡银行", cv);
		}
	};
	/**
	 *  发卡银行list项目中的TextView
	 *
	 */
		class BankAdapter extends BaseAdapter {
			/**
			 * The same list object the caller passed in, so its positions match those used in
			 * itemlistener.
			 */
			ArrayList<CreditCardModel> list;

			public BankAdapter(ArrayList<CreditCardModel> list) {
				this.list = list;
			}

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Uses the position as the id.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Builds a new TextView for each row and ignores convertView, so rows are not
				// recycled.
				TextView tv = new TextView(getContext());
				
				tv.setBackgroundDrawable(listItemDraw);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				// Row height comes from listItemHeight as computed on the most recent bank dialog
				// open.
				tv.setHeight(listItemHeight);
				String bankName = list.get(position).getCreditCardName();
				tv.setText(bankName);
				return tv;
			}
		}

	/**
	 * 发卡银行点击列表项目的监听
	 * 
	 */
	private AdapterView.OnItemClickListener itemlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position maps straight into allBankList, which is the list BankAdapter shows.
			cardModel = allBankList.get(position);
			String bankName = cardModel.getCreditCardName();
			textBankName.setText(bankName);
			// Same CVV rule as setupValue. Hiding the row also clears any typed CVV, so a hidden
			// value is not submitted.
			if ("T".equalsIgnoreCase(cardModel.getBVerify())) {
				setCvvVisibility(View.VISIBLE);
			} else {
				editBankCardCvv.setText("");
				setCvvVisibility(View.GONE);
			}
			// Closes the bank dialog through the shared field.
			dialog2.dismiss();
		}
	};

	/**
	 * CVV的点击监听
	 * 
	 */
	private View.OnClickListener card_cvv_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 隐藏 软键盘
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard only when some view has focus, because the window token comes
			// from that view.
			View view = activity.getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			// true switches the overlay to the CVV picture.
			showCardSafyExplain(true);
		}
	};
	/**
	 * 有效期内容的点击监听
	 * 
	 */
	private View.OnClickListener validity_date_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A fresh picker on each click, so it starts at its default date rather than the last
			// choice.
			datePicker = new DatePicker(getContext());
			showCreditCardDate(clickListener, datePicker);
		}
	};

	/**
	 * 有效期日期选择确认监听
	 * 
	 */
	private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// DatePicker months count from zero, hence the + 1. Example: for year Y and getMonth()
			// 2, the text shows Y-3 and the model gets Y followed by 03. Month 12 is stored
			// without padding.
			int year = datePicker.getYear();
			int month = datePicker.getMonth() + 1;
			textBankCardExpireDate.setText(year + "-" + month);
			// 有效期格式：yyyyMM，月份不足两位补0
			String temp = new StringBuilder().append(year)
					.append(month >= 10 ? month : ("0" + month)).toString();
			creditCardViewModel.setValidity(temp);

		}
	};

	/**
	 * 证件类型监听
	 * 
	 */
	private View.OnClickListener choose_Id_type_Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Builds a fresh list dialog on each click. The adapter reads idCardTypeList, so the
			// order matches the built-in table.
			ListView listView = new ListView(getContext());
			listView.setVerticalFadingEdgeEnabled(false);
			IdCardTypeAdapter airSelectAdaper = new IdCardTypeAdapter();
			listView.setAdapter(airSelectAdaper);
			listView.setDivider(new ColorDrawable(Color.LTGRAY));
			listView.setDividerHeight(2);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View view,
						int position, long id) {
					// Reads the item back from the adapter, which returns the object stored in
					// idCardTypeList at that position.
					IdCardTypeModel model = (IdCardTypeModel) (listView
							.getAdapter()).getItem(position);
					textIDCardType.setText(model.getCardName());
					idCard = model;
					dialog2.dismiss();

				}
			});
			showView("证件类型", listView);
		}
	};

	/**
	 * Adapter over the shared idCardTypeList. It builds a new row on each call: 50 px high,
	 * centered, with 20 sp black text on white.
	 */
	private class IdCardTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return idCardTypeList.size();
		}

		@Override
		public Object getItem(int position) {
			return idCardTypeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(getContext());
			tv.setHeight(50);
			tv.setBackgroundColor(Color.WHITE);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);

			tv.setText(idCardTypeList.get(position).getCardName());
			return tv;
		}
	}

	/**
	 * 保存按钮监听
	 * 
	 */
	private View.OnClickListener save_btn_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * 确定支付按钮的提交监听
	 * 
	 */
	private View.OnClickListener submit_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Without a bank nothing is submitted and no message shows. Because setupValue picks
			// the first bank, this happens only when allBankList was empty.
			if (cardModel == null) {
				// 未选择发卡银行
				return;
			}

			// The save check box state is passed as the isOnly4Number flag.
			boolean isOnly4Number = checkSaveInfo.isChecked();
			// Collects the selected bank, the ID type, the expiry from the model and the raw text
			// of each field; no trimming happens here.
			CreditCardReturnModel creditCardReturnModel = new CreditCardReturnModel.Builder(
					creditCardViewModel.getType(), cardModel)
					.isNewCard(true).isOnly4Number(isOnly4Number)
					.CVV2(editBankCardCvv.getText().toString())
					.validity(creditCardViewModel.getValidity())
					.idCardNumber(editIDCardNo.getText().toString())
					.idCard(idCard)
					.cardNumber(editBankCardNO.getText().toString())
					.holder(editBankHolderName.getText().toString()).build();

			// The helper singleton validates the values read back from the built model. On success
			// the model goes to the listener if one is set; otherwise nothing else happens.
			if (CreditCardViewHelper
					.getInstance()
					.checkValueAndSubmit(
							creditCardReturnModel.getBankType().getBVerify(),
							creditCardReturnModel.isNewCard(),
							creditCardReturnModel.getLast4number(),
							creditCardReturnModel.getCardNumber(),
							creditCardReturnModel.getCVV2(),
							creditCardReturnModel.getValidity(),
							creditCardReturnModel.getHolder(),
							creditCardReturnModel.getIdCard(),
							creditCardReturnModel.getIdCardNumber())) {

				if (onCommitCreditCardButtonClickListener != null) {
					onCommitCreditCardButtonClickListener
							.OnCommitCreditCardButtonClicked(creditCardReturnModel);
				}

			} else {
				// On failure, shows the error text the helper holds, read right after the failed
				// check.
				String errorInfo = CreditCardViewHelper.getInstance()
						.getErrorInfo();
				showErrorInfo(errorInfo,null);
			}
		}
	};

	/**
	 * 设置cvv
	 * 
	 * @param visibility
	 */
	private void setCvvVisibility(int visibility) {
		// Hides the CVV field's parent row, not just the field, together with its separator
		// lineBit_3.
		View cvv = (View) (editBankCardCvv.getParent());
		cvv.setVisibility(visibility);
		lineBit_3.setVisibility(visibility);
	}

	/**
	 * 提交信用卡实现的方法
	 * 
	 * @param onCommitCreditCardButtonClickListener
	 */
	public void setOnCommitCreditCardButtonClickListener(
			OnCommitCreditCardButtonClickListener onCommitCreditCardButtonClickListener) {
		// Only one listener is kept, and each call replaces the previous one. With null, the pay
		// button only validates and reports errors.
		this.onCommitCreditCardButtonClickListener = onCommitCreditCardButtonClickListener;
	}

	/**
	 * 提交信用卡
	 * 
	 * 
	 */
	public interface OnCommitCreditCardButtonClickListener {
		/**
		 * 提交信用卡上的提交按钮的点击事件
		 */
		void OnCommitCreditCardButtonClicked(
				CreditCardReturnModel creditCardReturnModel);
	}

}
