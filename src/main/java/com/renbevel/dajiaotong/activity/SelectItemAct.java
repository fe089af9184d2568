/*
 * Shows a searchable, indexed list of either nationalities or document types, chosen by the "type"
 * intent extra, and returns the tapped entry to the caller. initData builds the list for that
 * type, sorts it and binds it to a SelectItemActAdapter. The search box does not filter; it jumps
 * the list to the section of the first letter typed. A tap puts the entry into the result bundle,
 * under key_nation with code 3 for nations or under key_card_type with code 4 for document types,
 * and finishes.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SelectItemActAdapter;
import com.renbevel.dajiaotong.custom.view.IndexableListView;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.CardModel;
import com.renbevel.dajiaotong.model.CardType;
import com.renbevel.dajiaotong.model.CardTypeComparator;
import com.renbevel.dajiaotong.model.Nation;
import com.renbevel.dajiaotong.model.NationComparator;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import ctrip.business.util.Location;
import ctrip.model.NationModel;

import java.util.ArrayList;
import java.util.Collections;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 选择国籍或证件类型
 */
public class SelectItemAct extends BaseActivity {
    private EditText et_search;// 搜索框
    private IndexableListView lv_content;// 列表
    private ArrayList<Nation> allNations = new ArrayList<Nation>();
    SelectItemActAdapter<Nation> nationAdapter;// 国家列表
    SelectItemActAdapter<CardModel> cardModelAdapter;// 证件类型列表
    /**
     * Values of the "type" extra: type_nation picks the nation list, and any other non-null value
     * picks the document list.
     */
    public static final String type_nation = "nation_type";// 国籍选择选择类型
    public static final String type_card = "card_type";// 证件选择类型
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_activity);
        initData();
    }

    /**
     * 初始化数据源
     */
    private void initData() {
        // type is read once and captured by the watcher below, which uses it to choose the adapter
        // to search in.
        String type = this.getIntent().getStringExtra("type");
        mTitleView = (TitleView) this.findViewById(R.id.titleView);
        mTitleView.setOnBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_content = (IndexableListView) findViewById(R.id.lv_content);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the list where it is. Otherwise the first character picks the
                // index letter: a Chinese character is converted by pinyin4j and the first letter
                // of its first reading is upper-cased, while other text is just upper-cased, so
                // typing "fr" gives 'F'. That char goes to getSectionForPosition, and the section
                // it returns goes to getPositionForSection, whose row the list scrolls to.
                if(s.toString().length()!=0){
                    char index; 
                    if(StringUtil.isStartsWithChinese(s.toString())){
                        String[] firstLatterArray=PinyinHelper.toHanyuPinyinStringArray(s.toString().charAt(0));
                        index = firstLatterArray[0].toUpperCase().charAt(0);
                    }else{
                        index = s.toString().toUpperCase().charAt(0);
                    }
                    if (type.equals(type_nation)) {
                        int section = nationAdapter.getSectionForPosition(index);
                        int position = nationAdapter.getPositionForSection(section);
                        lv_content.setSelection(position);
                    }else{
                        int section = cardModelAdapter.getSectionForPosition(index);
                        int position = cardModelAdapter.getPositionForSection(section);
                        lv_content.setSelection(position);
                    }
                }

            }
        });
        
        // Nations come from the Location singleton's model list, copied into Nation objects and
        // sorted with NationComparator before binding.
        if (type.equals(type_nation)) {
            ArrayList<NationModel> allNationsModels = Location.getInstance()
                    .getAllNations();
            for (NationModel n : allNationsModels) {
                Nation nation = new Nation(n.getId(), n.getFirstLetter(),
                        n.getNationality(), n.getNationCode(),
                        n.getNationNameCN(), n.getNationNameEN());
                allNations.add(nation);
            }

            Collections.sort(allNations, new NationComparator());
            mTitleView.setTitleText("选择国家");
            nationAdapter = new SelectItemActAdapter<Nation>(this, allNations);
            lv_content.setAdapter(nationAdapter);
            lv_content.setFastScrollEnabled(true);

            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // The row position indexes allNations directly, so the adapter must show rows
                    // in that list's order.
                    Nation nation = allNations.get(position);
                    Bundle bundle_nation = new Bundle();
                    bundle_nation.putSerializable("key_nation", nation);
                    Intent intent = new Intent();
                    intent.putExtras(bundle_nation);
                    setResult(3, intent);
                    finish();
                }
            });

        } else {
            mTitleView.setTitleText("证件选择");
            // CardType.types is a shared static list sorted in place here; the adapter and the
            // click handler both read that same list.
            Collections.sort(CardType.types, new CardTypeComparator());
            cardModelAdapter=new SelectItemActAdapter<CardModel>(this, CardType.types);
            lv_content.setAdapter(cardModelAdapter);
            lv_content.setFastScrollEnabled(true);

            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // As with nations, the row position indexes the sorted list the adapter was
                    // given.
                    CardModel cardModel = CardType.types.get(position);
                    Bundle bundle_card_type = new Bundle();
                    bundle_card_type.putSerializable("key_card_type", cardModel);
                    Intent intent = new Intent();
                    intent.putExtras(bundle_card_type);
                    setResult(4, intent);
                    finish();
                }
            });
        }
    }
}
