/*
 * Adds a new frequent passenger or edits an existing one, and hands the result back to the calling
 * activity. When the intent's "flag" extra is "edit", the passenger passed under
 * key_passenger_bundle fills in the form. Nationality and document type are picked in
 * SelectItemAct, and the chosen values come back through onActivityResult. On confirm,
 * getPassengerFromView checks the form fields in order and builds a PlanePassengerModel. That
 * model is returned with result code 5 (add) or 6 (edit) and also merged into a serialized list in
 * the app's private "passenger.db" file.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.model.CardModel;
import com.renbevel.dajiaotong.model.CardType;
import com.renbevel.dajiaotong.model.Nation;
import com.renbevel.dajiaotong.model.PlanePassengerModel;

import ctrip.business.util.Location;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Description 常用联系人活动类,添加,修改联系人
 */
public class AddPassengerAct extends BaseActivity {
    private EditText et_passenger_name;//名字
    private RadioGroup rg_male_famale;

    private TextView txtCountry;//国籍
    private TextView txtCardType;//证件类型
    private EditText et_card_number;//证件编号

    /**
     * Holds the last nationality chosen in SelectItemAct; the passenger built on confirm reads the
     * displayed country text instead of this field.
     */
    private Nation nation;//国籍
    /**
     * Holds the last document type chosen; like nation, it only drives the displayed text.
     */
    private CardModel card;//证书

    public static final String key_nation = "key_nation";
    /**
     * Used both as the request code when opening the nationality picker and as the result code
     * onActivityResult checks, so the picker must answer with 3.
     */
    public static final int requst_code_select_nation = 3;//国籍选择活动返回码

    public static final String key_card_type = "key_card_type";
    /**
     * Request and expected result code for the document type picker, with the value 4.
     */
    public static final int requst_code_select_card_type = 4;//证书类型的返回码


    /**
     * Value of the "flag" intent extra that switches the screen into edit mode; it decides both
     * the prefill and whether confirm returns result code 6 or 5.
     */
    public static final String flag_edit = "edit";
    private PlanePassengerModel planePassengerModel;
    public static final String key_passenger_bundle = "key_passenger_bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 窗口背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must run before setContentView, otherwise the framework throws; the
        // order of these lines matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_new_passenger_activity);
        initCtrlView();
    }

    private void initCtrlView() {
        String flag = getIntent().getStringExtra("flag");
        if (flag_edit.equals(flag)) {
            // In edit mode the extras must hold a PlanePassengerModel under key_passenger_bundle,
            // otherwise the cast or getExtras fails.
            planePassengerModel = (PlanePassengerModel) getIntent().getExtras().getSerializable(key_passenger_bundle);
        }
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        et_passenger_name = (EditText) findViewById(R.id.et_passenger_name);
        rg_male_famale = (RadioGroup) findViewById(R.id.rg_male_famale);
        txtCountry = (TextView) findViewById(R.id.txt_country);
        txtCardType = (TextView) findViewById(R.id.txt_card_type);
        et_card_number = (EditText) findViewById(R.id.et_card_number);

        if (planePassengerModel != null) {
            RadioButton rb_nan = (RadioButton) findViewById(R.id.rb_nan);
            RadioButton rb_nv = (RadioButton) findViewById(R.id.rb_nv);
            et_passenger_name.setText(planePassengerModel.getPassengerName());
            // Any gender value other than exactly "男" selects the female button.
            if ("男".equals(planePassengerModel.getGender())) {
                rb_nan.setChecked(true);
            } else {
                rb_nv.setChecked(true);
            }
            // The stored nationality code and document type id are turned back into display names,
            // because getPassengerFromView later converts those texts back into code and id.
            String nation_name = Location.getInstance().getNationNameByNationality(planePassengerModel.getNationalityCode());
            txtCountry.setText(nation_name);
            String nameById = CardType.getNameById(planePassengerModel.getPassportTypeID());
            txtCardType.setText(nameById);
            et_card_number.setText(planePassengerModel.getPassportNo());
        }

        findViewById(R.id.chooseCountry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTypeFromCtrip(true);
            }
        });

        findViewById(R.id.chooseIdCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTypeFromCtrip(false);
            }
        });
    }

    /**
     * 打开选择页面选择国籍或证件类型
     *
     * @param isNation
     */
    void chooseTypeFromCtrip(boolean isNation) {
        Intent SelectItemActIntent = new Intent(this, SelectItemAct.class);
        if (isNation) {
            SelectItemActIntent.putExtra("type", "nation_type");
            startActivityForResult(SelectItemActIntent, AddPassengerAct.requst_code_select_nation);
        } else {
            SelectItemActIntent.putExtra("type", "card_type");
            startActivityForResult(SelectItemActIntent, AddPassengerAct.requst_code_select_card_type);
        }
        // Runs right after the picker is launched and moves focus to the number field for when the
        // user returns.
        et_card_number.requestFocus();
    }

    /**
     * 获取国籍活动返回的信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. For example, a picker that finishes with result
        // 3 and a Nation under key_nation updates the country text. Any other code is ignored, so
        // data is only read when it should hold the matching extra.
        if (resultCode == AddPassengerAct.requst_code_select_nation) {
            nation = (Nation) data.getExtras().getSerializable(key_nation);//获取返回的国籍
            txtCountry.setText(nation.getNationNameCN());//通知文本守改变国籍
        } else if (resultCode == AddPassengerAct.requst_code_select_card_type) {
            card = (CardModel) data.getExtras().getSerializable(key_card_type);
            txtCardType.setText(card.getName());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add://确定
                // A null value means a required field was empty; a warning has already been shown,
                // and the screen stays open.
                PlanePassengerModel p = getPassengerFromView();
                if (p != null) {
                    Intent intent = new Intent();
                    Bundle bundle_passsenger = new Bundle();
                    bundle_passsenger.putSerializable("key_passenger_history_bundle", p);
                    intent.putExtras(bundle_passsenger);
                    String flag = getIntent().getStringExtra("flag");
                    if (flag_edit.equals(flag)) {
                        // Both paths put the passenger under "key_passenger_history_bundle";
                        // callers tell an edit from an add only by result code 6 or 5.
                        setResult(6, intent);
                    } else {
                        setResult(5, intent);
                    }
                    // The result is set before the file write and finish; the write runs on the UI
                    // thread, and any failure in it does not block the return.
                    storeDate(p);//将数据缓存到本地文件中去
                    finish();
                }
                break;
            case R.id.btn_cancel://取消
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 将数据缓存到本地文件中去
     */
    private void storeDate(PlanePassengerModel passenger) {
        // Lives in the app's internal files directory and holds one Java-serialized List of
        // PlanePassengerModel.
        File passenger_file = new File(getFilesDir(), "passenger.db");
        try {
            if (!passenger_file.exists()) {
                // The first save creates the file holding a one-element mutable ArrayList, so
                // later reads can add to it.
                passenger_file.createNewFile();
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(passenger_file));
                oos.writeObject(new ArrayList<PlanePassengerModel>(Collections.singletonList(passenger)));
                oos.close();
            } else {
                ObjectInputStream ois = new ObjectInputStream(new FileInputStream(passenger_file));
                // Unchecked cast: the file is assumed to contain only the List written by this
                // method.
                List<PlanePassengerModel> passengerList = (List<PlanePassengerModel>) ois.readObject();
                ois.close();
                if (passengerList != null) {
                    // Equality comes from PlanePassengerModel.equals. The iterator removes every
                    // matching entry, then the new passenger is appended. A passenger saved again
                    // therefore moves to the end of the list rather than appearing twice.
                    if (passengerList.contains(passenger)) {
                        for (Iterator<PlanePassengerModel> it = passengerList.iterator(); it.hasNext(); ) {
                            if (it.next().equals(passenger)) {
                                it.remove();
                            }
                        }
                        passengerList.add(passenger);
                    } else {
                        passengerList.add(passenger);
                    }
                }
                // The whole list is rewritten each time, replacing the previous file contents.
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(passenger_file));
                oos.writeObject(passengerList);
                oos.close();
            }
        } catch (Exception e) {
            // Any I/O or deserialization error is only printed, so a corrupt file leaves the
            // passenger unsaved without telling the user.
            e.printStackTrace();
        }
    }

    /**
     * 获取乘机人信息
     */
    private PlanePassengerModel getPassengerFromView() {
        // Checks the fields in order: name, nationality, document type, number. It stops at the
        // first empty one, shows a warning toast and returns null.
        PlanePassengerModel p = new PlanePassengerModel();

        // 姓名
        String name = et_passenger_name.getText().toString().trim();
        if (name == null || "".equals(name)) {
            showToast("用户名不能为空", MyToast.MyToastType.warn);

            return null;
        }
        p.setPassengerName(name);

        // 性别
        if (rg_male_famale.getCheckedRadioButtonId() == R.id.rb_nv) {
            // Female only when rb_nv is checked; with no selection or rb_nan checked, the gender
            // is "男".
            p.setGender("女");
        } else {
            p.setGender("男");
        }
        // 国籍
        String country = txtCountry.getText().toString().trim();
        // Nationality and document type are taken from the displayed TextViews, whether they were
        // set by prefill or by the picker.
        if (country == null || "".equals(country)) {
            showToast("国籍不能为空", MyToast.MyToastType.warn);

            return null;
        }
        // The Chinese nation name shown is mapped back to a nationality code through Location.
        country = Location.getInstance().getNationalityByNationNameCn(country);
        p.setNationalityCode(country);
        // 证件类型
        String card_type = txtCardType.getText().toString().trim();
        if (card_type == null || "".equals(card_type)) {
            showToast("证件类型不能为空", MyToast.MyToastType.warn);

            return null;
        }
        // 证件类型编号
        String idByName = CardType.getIdByName(card_type);
        p.setPassportTypeID(idByName);
        // Writes the trimmed type name back into the field.
        txtCardType.setText(card_type);
        // 证件编号
        String card_number = et_card_number.getText().toString().trim();
        if (card_number == null || "".equals(card_number)) {
            showToast("证件号码不能为空", MyToast.MyToastType.warn);

            return null;
        }
        p.setPassportNo(card_number);

        return p;
    }

}
