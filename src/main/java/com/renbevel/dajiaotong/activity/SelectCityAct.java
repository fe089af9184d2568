/*
 * Lets the user pick a departure and an arrival city (or airport, when the caller sets the
 * is_add_flight extra) from an indexed list, then returns both to the caller. onCreate reads the
 * extras and wires the views, then an AsyncTask loads the full list from the matching DAO off the
 * main thread and posts a message to the handler, whose initAdapter builds the list on the main
 * thread. Typing filters into citys, the list the adapter shows, starting from citys_source, the
 * unfiltered copy; tapping a row fills the focused field and moves focus to the other one.
 * tackBackParams looks both names up, saves them as common cities in city mode, and finishes with
 * result code 7.
 */
package com.renbevel.dajiaotong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SelectCityActAdapter;
import com.renbevel.dajiaotong.custom.view.IndexableListView;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.db.dao.AirportDbDao;
import com.renbevel.dajiaotong.db.dao.BaseCityDao;
import com.renbevel.dajiaotong.db.dao.CityDbDao;
import com.renbevel.dajiaotong.db.dao.CommenUseCityDbDao;
import com.renbevel.dajiaotong.model.City;
import com.renbevel.dajiaotong.model.CityViewComparator;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SelectCityAct extends BaseActivity {

    /**
     * Message codes the background load sends to the handler to report its outcome.
     */
    private static final int FLAG_LOAD_CITY_SUCCESS = 5;
    private static final int FLAG_LOAD_CITY_ERROR = 6;

    private ImageView backBtn;

    private ImageView aboutBtn;

    private TextView title_text;

    private String depart_name, arrive_name;

    public static EditText et_depart_city, et_arrive_city;

    private SelectCityActAdapter mAdapter;

    private IndexableListView mListView;

    private BaseCityDao cityDbDao;

    /**
     * Holds the pairs submitted in city mode; addCommonCity reads it back as the common-city list
     * shown first.
     */
    CommenUseCityDbDao commenUseCityDao = new CommenUseCityDbDao(this);

    /**
     * Cleared just before a row tap writes into a field, so the TextWatcher fired by that setText
     * skips filtering once and sets it back to true.
     */
    boolean is_input = true;

    boolean arrive_flag = false;

    boolean isAirportType = false;

    public static final String TagDepartName = "depart_name";

    public static final String TagArriveName = "arrive_name";

    public static final String TagArriveFlag = "arrive_flag";

    public static final String TagIsFromAddFlight = "is_add_flight";

    /**
     * Which field a tapped row fills: 1 for departure, 2 for arrival. It is static, so its value
     * carries into the next instance of this screen unless arrive_flag sets it again.
     */
    private static int et_input_focus = 1;

    private List<City> citys = new ArrayList<City>();// 全部城市

    private List<City> citys_source = new ArrayList<City>();// 全部城市(缓存数据使用)

    private List<City> common_citys;// 常用城市不是数据库的全部城市

    private List<String> cityNameList = new ArrayList<String>();// 城市名称列表，用于校验输入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city_activity);
        initCtrlView();
        prepareData();
    }

    /**
     * Rebuilds citys as a fresh copy of citys_source, undoing any earlier prefix filtering before
     * the next filter or reset.
     */
    private void resetData() {
        citys.clear();
        for (City city : citys_source) {
            citys.add(city);
        }
    }

    /**
     * Builds the display list once loading finishes. In city mode citys is emptied and gets only
     * the common cities, while citys_source already holds the database cities and then has the
     * common cities appended. In airport mode citys holds the sorted airports, so the fixed
     * airports go in front and the whole list is copied into citys_source. It also installs the
     * row click listener and the focus, editor and text listeners of both fields.
     */
    private void initAdapter() {
        if (!isAirportType) {
            citys.clear();
        }
        citys.addAll(0, common_citys);
        for (City city : citys) {
            citys_source.add(city);
        }
        mAdapter = new SelectCityActAdapter(SelectCityAct.this, citys);
        mListView.setAdapter(mAdapter);
        mListView.setFastScrollEnabled(true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the coming setText as a tap rather than typing, so the field's watcher
                // does not filter on it.
                is_input = false;
                City city = (City) mAdapter.getItem(position);
                aboutBtn.setVisibility(View.VISIBLE);// 前往按钮
                String cityName = city.getCityName();
                // Keeps only the text before the hyphen, dropping the hyphen and the one character
                // before it; for example "Foo -Bar" has the hyphen at index 4, so substring(0, 3)
                // gives "Foo".
                if (cityName.contains("-")) {
                    cityName = cityName.substring(0, cityName.indexOf("-") - 1);
                }
                // With departure filled, focus moves to arrival; in city mode the list then shows
                // just the common cities, in airport mode the full list again.
                if (et_input_focus == 1) {// 出发
                    et_depart_city.setText(cityName);
                    focusDepartOrArrive(2);
                    if (isAirportType) {
                        resetData();
                    } else {
                        citys.clear();
                        citys.addAll(common_citys);
                    }
                    mAdapter.resetData(citys);
                    mAdapter.notifyDataSetChanged();
                } else if (et_input_focus == 2) {// 到达
                    et_arrive_city.setText(cityName);
                    focusDepartOrArrive(1);
                    if (isAirportType) {
                        resetData();
                    } else {
                        initAdapter();
                    }
                    tackBackParams();
                }
            }
        });
        et_depart_city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing a field makes it the one that later row taps fill, and highlights it.
                if (hasFocus) {
                    et_input_focus = 1;
                    focusDepartOrArrive(1);
                }
            }
        });

        et_depart_city.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Next action on departure jumps to arrival; returning false leaves
                // the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    et_input_focus = 2;
                    focusDepartOrArrive(2);
                }
                return false;
            }
        });

        et_arrive_city.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next on the arrival field submits, as the title-bar button does.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    tackBackParams();
                }
                return false;
            }
        });
        et_arrive_city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_input_focus = 2;
                    focusDepartOrArrive(2);
                }
            }
        });

        et_arrive_city.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change caused by a row tap only re-arms the flag. Typed text rebuilds citys
                // from citys_source and, when non-empty, passes the trimmed lowercase text to the
                // adapter's prefix filter, so clearing the field shows the full list again.
                if (!is_input) {
                    is_input = true;
                } else {
                    String start_word = s.toString().trim().toLowerCase();
                    if (start_word != null && !"".equals(start_word)) {
                        resetData();
                        mAdapter.resetData(citys);
                        mAdapter.filterDataByStartWord(start_word);
                    } else {
                        resetData();
                        mAdapter.resetData(citys);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        et_depart_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same filtering as the arrival field's watcher, applied to the departure text.
                if (!is_input) {
                    is_input = true;
                } else {
                    String start_word = s.toString().trim().toLowerCase();
                    if (start_word != null && !"".equals(start_word)) {
                        resetData();
                        mAdapter.resetData(citys);
                        mAdapter.filterDataByStartWord(start_word);
                    } else {
                        resetData();
                        mAdapter.resetData(citys);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Highlights the field picked by flag (1 for departure, any other value for arrival) and,
     * while et_input_focus is non-zero, gives it focus with the caret at the end of its text.
     */
    private void focusDepartOrArrive(int flag) {
        int len_edittext;
        if (flag == 1) {
            et_depart_city.setBackgroundResource(R.drawable.search_city_on);
            et_arrive_city.setBackgroundResource(R.drawable.search_city);
            if (et_input_focus != 0) {
                et_depart_city.requestFocus();
                len_edittext = et_depart_city.getText().toString().length();
                et_depart_city.setSelection(len_edittext);
            }
        } else {
            et_depart_city.setBackgroundResource(R.drawable.search_city);
            et_arrive_city.setBackgroundResource(R.drawable.search_city_on);
            if (et_input_focus != 0) {
                et_arrive_city.requestFocus();
                len_edittext = et_arrive_city.getText().toString().length();
                et_arrive_city.setSelection(len_edittext);
            }
        }
    }

    /** 准备数据 */
    private void prepareData() {
        // The DAO is chosen and queried on a background thread; the outcome goes to the handler
        // instead of touching views here.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                if (isAirportType)
                    cityDbDao = new AirportDbDao(SelectCityAct.this);
                else
                    cityDbDao = new CityDbDao(SelectCityAct.this);

                // Airports load straight into citys and are sorted; in city mode the rows go into
                // citys_source and citys keeps its initial list, so the sort and the non-null
                // check below see that list.
                if (isAirportType)
                    citys = cityDbDao.getAllCitys();
                else
                    citys_source = cityDbDao.getAllCitys();

                if (citys != null) {
                    Collections.sort(citys, new CityViewComparator());
                }

                // City mode shows the stored common cities first; airport mode uses a fixed set of
                // airports.
                if (!isAirportType)
                    addCommonCity();// 添加常用城市
                else
                    addCommonCity2();

                // Success is decided only by citys being non-null.
                Message msg = new Message();
                if (citys != null)
                    msg.what = FLAG_LOAD_CITY_SUCCESS;
                else
                    msg.what = FLAG_LOAD_CITY_ERROR;
                SelectCityAct.this.handler.sendMessage(msg);

                return null;
            }
        }.execute();
    }

    /** 初始化组件 */
    @SuppressWarnings("deprecation")
	private void initCtrlView() {
        // Caller extras: both names together prefill the fields, arrive_flag starts input on the
        // arrival field, and is_add_flight switches the list to airports.
        depart_name = getIntent().getStringExtra(TagDepartName);
        arrive_name = getIntent().getStringExtra(TagArriveName);
        arrive_flag = getIntent().getBooleanExtra(TagArriveFlag, false);
        isAirportType = getIntent().getBooleanExtra(TagIsFromAddFlight, false);

        backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("选择城市");
        aboutBtn = (ImageView) findViewById(R.id.aboutBtn);
        aboutBtn.setBackgroundResource(R.drawable.select_city_title_right_bg);
        aboutBtn.setOnClickListener(this);
        et_depart_city = (EditText) findViewById(R.id.auto_depart_city);
        et_arrive_city = (EditText) findViewById(R.id.auto_arrive_city);
        // 如果有出发地或者是目的地信息传过来，要同时有
        if (StringUtil.notEmptyOrNull(depart_name) && StringUtil.notEmptyOrNull(arrive_name)) {
            et_depart_city.setText(depart_name);
            et_arrive_city.setText(arrive_name);
            // Puts the caret after the prefilled text.
            et_depart_city.setSelection(depart_name.length());// 重新设置光标
            et_arrive_city.setSelection(arrive_name.length());
        }
        mListView = (IndexableListView) findViewById(R.id.mIndextListview);

        // Starts on the arrival field; et_input_focus is set first so focusDepartOrArrive requests
        // focus for it.
        if (arrive_flag == true) {// 直接到达城市输入框
            et_input_focus = 2;
            focusDepartOrArrive(et_input_focus);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.backBtn:
            finish();
            break;
        // The title-bar button submits the current pair.
        case R.id.aboutBtn:// 前往/确定
            this.tackBackParams();

            break;
        }
    }

    /**
     * Looks up both typed names and, when both exist, returns them with result code 7; the screen
     * finishes either way, so an unknown name ends it without result extras.
     */
    private void tackBackParams() {
        // The name list is filled from citys_source; membership uses exact string equality, so the
        // trimmed, lowercased field text must match a stored name as stored.
        for (City c : citys_source) {
            cityNameList.add(c.getCityName());
        }
        String depart_city = et_depart_city.getText().toString().trim().toLowerCase();
        String arrive_city = et_arrive_city.getText().toString().trim().toLowerCase();

        City city1 = null, city2 = null;

        // cityDbDao stays null until the background load has assigned it, so submitting before
        // then finds no city.
        if (cityDbDao != null) {
            if (cityNameList.contains(depart_city)) {
                city1 = cityDbDao.selectCityByName(depart_city);
            }
            if (cityNameList.contains(arrive_city)) {
                city2 = cityDbDao.selectCityByName(arrive_city);
            }
        }

        if (city1 != null && city2 != null) {
            if (!isAirportType)// 机场类型不记录在常用城市中
            	this.updateCommonUseCity(city1, city2);
            Intent intent = new Intent();
            // Only the short spelling and the name of each city go back to the caller, so the "#"
            // prefix added by updateCommonUseCity does not reach it.
            intent.putExtra("source_1", city1.getSpellshortName());
            intent.putExtra("cityName_1", city1.getCityName());
            intent.putExtra("source_2", city2.getSpellshortName());
            intent.putExtra("cityName_2", city2.getCityName());
            setResult(7, intent);
        }
        finish();
    }

    /** 更新常用城市，若超过max_cache_count限制，则删除最早进入的数据 */
    private void updateCommonUseCity(City city1, City city2) {
        // Every stored common city gets "#" before its full spelling, the same prefix the fixed
        // airport list uses; the City object is changed in place.
        city1.setSpellFullName("#" + city1.getSpellFullName());
        boolean insert_city1 = commenUseCityDao.updaeOrInsertTableCity(city1);
        List<City> allCitys = commenUseCityDao.getAllCitys();

        // Trimming runs only when the insert call returned true and the stored count now exceeds
        // max_cache_count; delEarly then removes the oldest entry. city1 is saved and trimmed
        // before city2.
        if (insert_city1 && (allCitys != null) && allCitys.size() > CommenUseCityDbDao.max_cache_count) {
            commenUseCityDao.delEarly();
        }
        city2.setSpellFullName("#" + city2.getSpellFullName());
        boolean insert_city2 = commenUseCityDao.updaeOrInsertTableCity(city2);
        allCitys = commenUseCityDao.getAllCitys();
        if (insert_city2 && (allCitys != null) && allCitys.size() > CommenUseCityDbDao.max_cache_count) {
            commenUseCityDao.delEarly();
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and initAdapter may safely set up
     * the list view.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case FLAG_LOAD_CITY_SUCCESS:
                initAdapter();
                break;
            case FLAG_LOAD_CITY_ERROR:
                showToast("加载城市列表失败", MyToast.MyToastType.error);
                break;

            default:
                break;
            }
        }
    };

    /** 添加常用城市 */
    private void addCommonCity2() {
        // Seven fixed airports shown first in airport mode; their spellings start with "#" like
        // the stored common cities.
        common_citys = new ArrayList<City>();
        City city = new City();
        city.setCityName("北京首都");
        city.setSpellFullName("#Beijing");
        city.setSpellshortName("#PEK");
        common_citys.add(city);
        City city1 = new City();
        city1.setCityName("上海虹桥");
        city1.setSpellFullName("#ShangHai");
        city1.setSpellshortName("#SHA");
        common_citys.add(city1);
        City city2 = new City();
        city2.setCityName("广州白云");
        city2.setSpellFullName("#GuangZhou");
        city2.setSpellshortName("#CAN");
        common_citys.add(city2);
        City city3 = new City();
        city3.setCityName("武汉天河");
        city3.setSpellFullName("#WuHan");
        city3.setSpellshortName("#WUH");
        common_citys.add(city3);
        City city4 = new City();
        city4.setCityName("深圳宝安");
        city4.setSpellFullName("#ShenZhen");
        city4.setSpellshortName("#SZX");
        common_citys.add(city4);
        City city5 = new City();
        city5.setCityName("成都双流");
        city5.setSpellFullName("#ChengDu");
        city5.setSpellshortName("#CTU");
        common_citys.add(city5);
        City city6 = new City();
        city6.setCityName("西安咸阳");
        city6.setSpellFullName("#XiAn");
        city6.setSpellshortName("#XIY");
        common_citys.add(city6);
    }

    /**
     * Loads the stored common cities; a null result leaves an empty list.
     */
    private void addCommonCity() {
        common_citys = new ArrayList<City>();
        List<City> allCitys = commenUseCityDao.getAllCitys();
        if (allCitys != null)
            common_citys.addAll(allCitys);
    }

}
