/*
 * Shows a list of bus ticket-booking phone numbers, and tapping an entry places a call at once. If
 * the intent carries a non-empty List of BusTell under SearchLineAct.bundle_key_bus_phones, each
 * row shows that entry's XXS and XAT values. Otherwise the rows come from the add_phone_items
 * string array, whose "name:number" entries are split to get the number. Both buttons close the
 * window, and OK first shows a success toast.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.MyBaseAdapter;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.model.BusTell;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.List;

/**
 * Description 订票电话列表的活动类
 */
public class AddPhoneAct extends BaseActivity implements View.OnClickListener {

    private ListView lv_content;
    /**
     * Filled when MAdapter is constructed; it backs the rows and the click lookup when no BusTell
     * list is present.
     */
    private String[] stringArray;
    /**
     * Stays null or empty when the intent has none, which switches the adapter and the click
     * handler to the string array.
     */
    List<BusTell> busTell;
    private Button btn_ok;
    private Button btn_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 窗口背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_phone_activity);
        // Runs after setContentView and sets the window's layout width and height to MATCH_PARENT.
        fullWindowScreen();
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        initCtrlView();
    }

    /**
     * 窗口宽高铺满屏幕
     */
    private void fullWindowScreen() {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initCtrlView() {
        Bundle busDetail_bundle = getIntent().getExtras();
        if (busDetail_bundle != null) {
            // Unchecked cast; the extra is assumed to be a List of BusTell.
            busTell = (List<BusTell>) busDetail_bundle.get(SearchLineAct.bundle_key_bus_phones);
        }
        lv_content = (ListView) findViewById(R.id.lv_content);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        // Creating the adapter loads stringArray, so the array exists before any row can be
        // tapped.
        MAdapter mAdapter = new MAdapter(this);
        lv_content.setAdapter(mAdapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String phone = null;
                if (busTell == null || busTell.size() == 0) {
                    // Only a string with exactly one colon yields a number. "name:123" splits into
                    // two parts and gives "123", while "a:b:c" gives three parts and leaves phone
                    // null, which triggers the format toast.
                    String[] split = stringArray[position].split(":");
                    if (split.length == 2) {
                        phone = split[1];
                    }
                } else {
                    phone = busTell.get(position).getXAT();
                }
                if (StringUtil.notEmptyOrNull(phone)) {
                    // ACTION_CALL dials immediately without the dialer confirmation, which
                    // requires the CALL_PHONE permission.
                    Intent myIntentDial = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    startActivity(myIntentDial);
                } else {
                    Toast.makeText(AddPhoneAct.this, "电话格式不对", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {// 点击后关闭该窗口
        switch (v.getId()) {
            case R.id.btn_ok:
                showToast("添加到订票电话簿成功", MyToast.MyToastType.success);
                break;
            default:
                break;
        }
        // Reached for every click on either button, so OK and cancel both close the activity.
        finish();
    }

    class MAdapter extends MyBaseAdapter {

        public MAdapter(Context mContext) {
            super(mContext);
            stringArray = getResources().getStringArray(R.array.add_phone_items);
        }

        @Override
        public int getCount() {
            // Uses the same non-empty test as getView and the click handler, so all three agree on
            // which source backs a row.
            if (busTell != null && busTell.size() != 0) {
                return busTell.size();
            }
            return stringArray.length;
        }

        @Override
        public Object getItem(int position) {
            // Always indexes stringArray, whatever source the rows come from.
            return stringArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            /**把文字信息都装载在TextView中*/
            if (busTell == null || busTell.size() == 0) {
                String item = stringArray[position];
                // The source never changes after initCtrlView, so a recycled view always comes
                // from the same layout and can be reused as it is.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.add_phone_act_item, null);
                }
                TextView btn_item = (TextView) convertView.findViewById(R.id.btn_item);
                btn_item.setText(item);
            } else {
                BusTell bus = busTell.get(position);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.add_phone_act_item_double, null);
                }
                TextView tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
                TextView tv_item_value = (TextView) convertView.findViewById(R.id.tv_item_value);
                // The name view gets XXS and the value view gets XAT; XAT is also the number
                // dialed on click.
                tv_item_name.setText(bus.getXXS());
                tv_item_value.setText(bus.getXAT());
            }
            return convertView;
        }
    }
}
