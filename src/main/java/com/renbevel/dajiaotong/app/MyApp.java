/*
 * Sets up app-wide services at launch and holds session state shared across screens: the chosen
 * train ticket and seat index, the user name, pending-order and reorder flags, and a second login
 * id. On start it initializes third-party SDKs. On first run it copies the bundled city database
 * into private storage; on later runs it cleans the search buffer and asks the server in the
 * background for the city data version. When the server's version is newer, the same response is
 * parsed, its city rows are written locally and the stored version is updated. It also fetches the
 * maximum number of bookable days and saves it to shared preferences.
 */
package com.renbevel.dajiaotong.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renbevel.dajiaotong.db.dao.CityDbDao;
import com.renbevel.dajiaotong.db.dao.CityVersionDao;
import com.renbevel.dajiaotong.db.dao.SearchLineBufferDao;
import com.renbevel.dajiaotong.model.TableCityModel;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.utils.ApkHelper;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.renbevel.dajiaotong.xmlParser.CityListXmlParser;
import com.igexin.slavesdk.MessageManager;

import ctrip.business.service.BusinessController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;

public class MyApp extends Application {
    /**
     * Assigned in onCreate. Static helpers reach the DAOs through getInstance, so they depend on
     * onCreate having run first.
     */
    private static MyApp djtApp;
    public static final String IMAGE_CACHE_DIR = "images";
    /**
     * Written on a background thread in check_Db_Is_NewVersion and read in its onPostExecute.
     */
    private static boolean flag = false;
    private static boolean is_db_new_version = false;
    /**
     * Raw server response from the version request. downAndReplaceCity reuses it as the city data
     * to parse, so that download must run only after the version check has filled it.
     */
    private static String json_version;

    public static MyApp getInstance() {
        return djtApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before initCityDatabase, which builds its DAOs from getInstance.
        djtApp = this;

        initThridSdk();
        initCityDatabase(this);

        // 下载并替换城市数据
        downAndReplaceCity(is_db_new_version);

        // 查询最大可订天数
        getMaxBuyDate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (getUserName() != null && getUserName().length() > 0) {
            // The HTTP client is shut down only when a user name has been set.
            MyCookieHttpClient.getInstance(this, "srca.cer").shutDownClient();
        }

    }

    private void initThridSdk() {
        // 初始化个推
        MessageManager.getInstance().initialize(getApplicationContext());

        // 初始化携程
        BusinessController.setApplication(this);

    }

    /**
     * 获取后台最大购票可售未来天数
     */
    private void getMaxBuyDate() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    String max_date = JsonNet.doGet("http://www.transit-app.example/webhbdr/services/trainTicketDay/Default.asp", null);
                    if (StringUtil.notEmptyOrNull(max_date)) {
                        // The response string is stored under key max_buy_date in the private
                        // preferences file djtConfig.
                        SharedPreferences sp = getSharedPreferences("djtConfig", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("max_buy_date", max_date);
                        edit.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        }.execute();
    }

    public static boolean initCityDatabase(Context context) {
        // This local variable hides the static field of the same name.
        boolean flag = false;
        try {
            // 获取文件输入流
            File file = context.getFileStreamPath("djt_city.db");
            // First run: the bundled asset is copied to djt_city.db in 1 KB chunks and the method
            // returns true at once, skipping the buffer cleanup and the version check.
            if (!file.exists()) {

                InputStream inputStream = context.getAssets().open("djt_city2.db");
                // 打开文件输出流
                FileOutputStream outputStream = context.openFileOutput("djt_city.db", Context.MODE_PRIVATE);
                byte temp[] = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(temp)) != -1) {
                    outputStream.write(temp, 0, length);
                }
                inputStream.close();
                outputStream.close();
                System.out.println("MyApp-》database copy complite");
                return true;
            }
            System.out.println("MyApp-》database is exists");
            CityVersionDao cityVersionDao = new CityVersionDao(getInstance());
            // The stored city data version is sent to the server as the CityVersion parameter.
            String dbOldVersion = cityVersionDao.getDbVersion();
            SearchLineBufferDao bufferDao = new SearchLineBufferDao(getInstance());
            bufferDao.cleanTableBuffer(new Date());

            // 判断是否最新版本
            is_db_new_version = check_Db_Is_NewVersion(dbOldVersion);
            flag = true;

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MyApp-》copy db fail");
        }

        return flag;
    }

    private void downAndReplaceCity(boolean is_down) {

        // Does nothing unless the server's data was found to be newer.
        if (!is_down)
            return;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Parses the response kept in json_version by check_Db_Is_NewVersion, converted
                // with the platform default charset.
                InputStream in = new ByteArrayInputStream(json_version.getBytes());

                TableCityModel tableCityModel = CityListXmlParser.getTableCityModel(in);
                CityDbDao cityDbDao = new CityDbDao(MyApp.getInstance());

                // The stored version advances only if the rows were written. A failed write keeps
                // the old version, so the next comparison still finds the server's data newer.
                boolean is_updated = cityDbDao.updaeOrInsertTableCity(tableCityModel.getCityList());
                if (is_updated) {
                    try {
                        CityVersionDao versionDao = new CityVersionDao(MyApp.getInstance());
                        versionDao.updateDbVersion(tableCityModel.getVersion());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

        }.execute();

    }

    private static boolean check_Db_Is_NewVersion(final String dbOldVersion) {
        // Reset before each check, so a failed request or parse leaves it false and no download
        // follows.
        flag = false;

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    HashMap<String, String> params_map = new HashMap<String, String>();
                    params_map.put("CityVersion", dbOldVersion);

                    json_version = JsonNet.doGet("http://www.transit-app.example/webhbdr/services/cityXML/Version.asp", params_map);

                    InputStream in = new ByteArrayInputStream(json_version.getBytes());
                    String new_version = CityListXmlParser.getCityVersionByXml(in);
                    // A result above zero means the server's version is higher than the stored
                    // one. Any exception before this line leaves flag false.
                    flag = ApkHelper.compareVersion(new_version, dbOldVersion) > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            // Runs on the main thread after the request finishes, so the download starts only once
            // flag holds the comparison result.
            @Override
            protected void onPostExecute(Void result) {
                // 服务器城市版本较新时下载并替换城市数据
                djtApp.downAndReplaceCity(flag);
            }

        }.execute();

        return flag;
    }

    private TrainTicket mTrainTicket = null;
    /**
     * -1 means no seat has been chosen.
     */
    private int mTicketSeatIndex = -1;

    public void setTrainTicket(TrainTicket ticket) {
        mTrainTicket = ticket;
    }

    public TrainTicket getTrainTicket() {
        return mTrainTicket;
    }

    /**
     * 设置选定的票座
     * 
     * @param seatIndex
     *            : 座位序号
     */
    public void setTicketSeatIndex(int seatIndex) {
        mTicketSeatIndex = seatIndex;
    }

    // 选定的票座的序号，未选定为-1
    public int getTicketSeatIndex() {
        return mTicketSeatIndex;
    }

    public String mUserName;

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String uName) {
        mUserName = uName;
    }

    private boolean hasUnCompletedOrder = false;

    public void setHasUnCompletedOrder(boolean flag) {
        this.hasUnCompletedOrder = flag;
    }

    public boolean isHasUnCompletedOrder() {
        return hasUnCompletedOrder;
    }

    private boolean reorderFlag = false;

    public void setReorderFlag(boolean flag) {
        reorderFlag = flag;
    }

    public boolean isReorderFlag() {
        return reorderFlag;
    }

    /**
     * Second login id. isPassbookLogin is true for any non-empty value, and clearPassbookLogin
     * resets it to null.
     */
    public String mPassbookUserId = null;

    public void setPassbookUserId(String uId) {
        mPassbookUserId = uId;
    }

    public String getPassbookUserId() {
        return mPassbookUserId;
    }

    public boolean isPassbookLogin() {
        if (TextUtils.isEmpty(mPassbookUserId)) {
            return false;
        } else {
            return true;
        }
    }

    public void clearPassbookLogin() {
        mPassbookUserId = null;
    }

    // 携程信息
    public static String CTrip_UID = "13000000000";
    public static String CTrip_SourceID = "YOUR_CTRIP_SOURCE_ID";
}
