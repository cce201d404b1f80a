/*
 * Sets up process-wide services at startup and holds the app's session data and server-supplied
 * settings. onCreate configures the image loader and location client in every process. It
 * publishes the static appContext and instance, and starts the chat SDK with its notification
 * listeners, only when the process name resolves to an installed package. Most properties are
 * lazy: a getter reads its key from the CommonUtils config once and caches it, and the matching
 * setter updates the field and writes the key back. The login username, user cache and password
 * instead use default SharedPreferences or the contact database, and logout2 clears the latter
 * two.
 */
package com.jaldatec.xiucai.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.DemoDbHelper;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.bean.User;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageOptions;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RrpApplication extends Application {

    /**
     * Assigned only in a process whose name resolves to a package and null elsewhere;
     * getLoginUsername and getUserCache read it, so they need it set.
     */
    public static Context appContext;
    public static String defaultTag = "";

    /**
     * Cached from the config key "version"; getSoftVersion gets its value from
     * CommonUtils.getVersionName instead.
     */
    private String version;
    //经度
    private String lon;
    //纬度
    private String lat;
    //个人地址
    private String personAddress;
    //个人详细地址
    private String personAddressDetail;
    private String personAddressBefore;
    private String personAddressInfo;
    private String loginName;
    private String loginToken;

    private String uuid;
    private String sessionId;

    /**
     * A null in these cached fields means "not read yet", so a key missing from the store is
     * looked up again on every get.
     */
    private String deviceId;
    private String username;
    private String tel;
    private String pwd;
    private String checkCode;
    private String imgUrl;
    private String fillTagFee;
    private String fillImgUrlFee;
    private String fillUsernameFee;
    private String fillSexFee;
    private String fillBirthdayFee;
    private String fillAddressFee;
    private String fillPersonalTag;

    /**
     * 是否有同步;
     */
    private boolean syncDone = false;

    public boolean isInForeground() {
        return inForeground;
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    /**
     * Memory-only, like currentChatId, syncDone, loginName and loginToken: none of these is
     * persisted, so they reset to their defaults when the process restarts.
     */
    private boolean inForeground = false;

    // 正在聊天的用户
    private String currentChatId;

    public String getCurrentChatId() {
        return currentChatId;
    }

    public void setCurrentChatId(String currentChatId) {
        this.currentChatId = currentChatId;
    }

    public boolean isSyncDone() {
        return syncDone;
    }

    public void setSyncDone(boolean syncDone) {
        this.syncDone = syncDone;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    // Glide keeps its request under an id of its own, so the app may tag the views Glide fills (CommentAdapter's photos
    // carry their index). Glide takes it once per process, before its first load (a second setting throws).
    static {
        ViewTarget.setTagId(R.id.glide_request);
    }

    /**
     * Null until onCreate builds it.
     */
    public ImageLoaderConfiguration imageLoaderConfig;

    /** Size-limited disk cache in dir; null lets the builder create its default size-limited cache. */
    private com.nostra13.universalimageloader.cache.disc.DiskCache createDiskCache(File dir) {
        // 50 * 1024 * 1024 is 52,428,800 bytes, the same limit passed to diskCacheSize below; file
        // names are MD5 hashes of the image keys.
        try {
            return new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(dir,
                    new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 50 * 1024 * 1024);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Chat account credentials, cached from the config keys "hxUsername" and "hxPdw".
     */
    private String hxUsername;
    private String hxPassword;

    @Override
    public void onCreate() {
        super.onCreate();

        // imageloader
        File file = new File(ImageOptions.imageDir);
        // mkdir creates only the last path element, so the parent of ImageOptions.imageDir must
        // already exist.
        if (!file.exists()) {
            file.mkdir();
        }

        // Thread.NORM_PRIORITY is 5, so the loader gets 3 threads at priority 3. The memory cache
        // is 2 MB (2,097,152 bytes) with usage-frequency eviction, and only one decoded size per
        // image is kept in memory. LIFO order serves the newest request first, and downloads use a
        // 5 s connect and 30 s read timeout.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(Thread.NORM_PRIORITY - 2)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(createDiskCache(file))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        // ImageLoader is a process-wide singleton and must be initialised before any image is
        // displayed through it.
        ImageLoader.getInstance().init(imageLoaderConfig);

        // 地图定位
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationReceiver(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(5000); //5秒定位一次
        option.setAddrType("all"); //获取详细地址
        // The client is configured and its listener registered here, but onCreate does not call
        // start.
        locationClient.setLocOption(option);

        // getProcessName returns null for a process whose name is not an installed package name,
        // such as a "package:suffix" process. Only a process named after a package gets the static
        // references and the chat SDK.
        String processName = getProcessName(android.os.Process.myPid());
        if (processName != null && !processName.equals("")) {
            // appContext is assigned before AppSettings and the chat SDK below read it.
            RrpApplication.appContext = this;

            RrpApplication.instance = this;

            // 初始化环信SDK
            EMChat.getInstance().init(RrpApplication.appContext);
            // debugmode设为true后，就能看到sdk打印的log了
            EMChat.getInstance().setDebugMode(false);

            Log.d("EMChat Demo", "initialize EMChat SDK");
            // 消息选项
            EMChatOptions options = EMChatManager.getInstance().getChatOptions();
            options.setAcceptInvitationAlways(true);//自动接受加好友 true
            // The notification, sound, vibration and speaker switches come from AppSettings and
            // are read once here at startup.
            options.setNotifyBySoundAndVibrate(AppSettings.getInstance(appContext).isNotification());
            options.setNoticeBySound(AppSettings.getInstance(appContext).isSound());
            options.setNoticedByVibrate(AppSettings.getInstance(appContext).isVibrate());
            options.setUseSpeaker(AppSettings.getInstance(appContext).isSpeaker());
            // 点击通知栏跳转事件
            options.setOnNotificationClickListener(new NotificationClickListener(this));
            // 新消息提示文字
            options.setNotifyText(new MessageNotifyListener(this));
        }
    }

    /**
     * Set in onCreate's package-named-process branch; getInstance returns null before that and in
     * other processes.
     */
    static RrpApplication instance;
    /** Display options for avatars shown through the image loader. */
    public static DisplayImageOptions options = ImageOptions.avatarOptions;
    /** uuid of the user whose profile is open (UserInfoActivity); its tabs load that user. */
    private String toUuid;

    public String getToUuid() {
        return toUuid;
    }

    /**
     * Unlike most setters, this one keeps the value in memory only; nothing is written to the
     * config store.
     */
    public void setTouuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public String getSoftVersion() {
        return CommonUtils.getVersionName(this);
    }

    /** checkSession's genpricelist; read back through getBianxianList. */
    public void setGenPriceList(String genPriceList) {
        // Uses the same "bianxianList" key, so setGenPriceList and setBianxianList overwrite each
        // other and the last call wins.
        setBianxianList(genPriceList);
    }

    public static RrpApplication getInstance() {
        return instance;
    }

    // 定位相关
    public LocationClient locationClient;
    public LocationReceiver locationListener;

    /**
     * defaultPrice starts at "0.0". xtAutoGenBackPrice, autoGenXtName, xtCostPrice and the notify
     * URLs have only setters in this class, which keep the value in the field and under its config
     * key.
     */
    private String defaultPrice = "0.0";
    private String xtAutoGenPrice;
    private String xtAutoGenBackPrice;

    private String level;
    private String autoGenXtName;
    private String bianxianList;
    private String inNotifyUrl;
    private String tipNotifyUrl;

    private String tipShareFee;

    /**
     * Contact map from ContactDao.getContactMap; null means not loaded yet or cleared by logout2.
     */
    private Map<String, User> userCache;
    private String orderRemind;
    private String tipServiceNo;
    private String feedCommentNo;
    private String taskServiceNo;
    private String sysServerNo;
    private String pushMessageNo;
    private String atServiceNo;
    private String imgSize;
    //环信相关
    String chatUserName;

    /**
     * 获取内存中好友user list
     *
     * @return
     */
    public Map<String, User> getUserCache() {
        // Loads from the contact database only when a login username exists and nothing is cached.
        // With no login it returns whatever is cached, possibly null. After setUserCache(null),
        // the next call reloads.
        if (getLoginUsername() != null && userCache == null) {
            ContactDao dao = new ContactDao(appContext);
            userCache = dao.getContactMap();
        }
        return userCache;
    }

    /**
     * 设置好友user list到内存中
     *
     * @param contactList
     */
    public void setUserCache(Map<String, User> contactList) {
        this.userCache = contactList;
    }

    /**
     * 获取当前登陆用户名
     *
     * @return
     */
    public String getLoginUsername() {
        // A missing preference leaves loginUsername null, so every call reads SharedPreferences
        // again until a username is stored.
        if (loginUsername == null) {
            loginUsername = PreferenceManager.getDefaultSharedPreferences(appContext).getString(usernameKey, null);
        }
        return loginUsername;
    }

    public final String usernameKey = "username";
    private String loginUsername = null;
    /**
     * Changed only by savePassword, and only after its commit succeeds.
     */
    private String loginPassword = null;

    /**
     * 保存密码
     *
     * @param pwd
     */
    public void savePassword(String pwd) {
        // commit writes synchronously and returns whether it worked; only on success does the
        // in-memory copy change, so a failed write keeps the old value.
        if (PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("pwd", pwd).commit()) {
            loginPassword = pwd;
        }
    }

    /**
     * 退出登录,清空数据
     */
    public void logout2() {
        // 先调用sdk logout，在清理app中自己的数据
        EMChatManager.getInstance().logout();
        // The database is closed before the cached contacts are dropped. The stored login username
        // is not touched, so getLoginUsername still returns it and the next getUserCache reloads
        // from the database.
        DemoDbHelper.getInstance(appContext).closeDatabase();

        // Stores a null password; once that commit succeeds, loginPassword becomes null.
        savePassword(null);

        setUserCache(null);
    }

    /**
     * 获取当前进程名字
     *
     * @param pID
     * @return
     */
    private String getProcessName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running app processes for the one with this pid.
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)
                    (i.next());
            try {
                if (info.pid == pID) {
                    // getApplicationInfo throws NameNotFoundException when the process name is not
                    // a package name. The catch below then skips it, and since pids are unique the
                    // method ends up returning null.
                    pm.getApplicationLabel(pm
                            .getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        // Reached when no running process has this pid or its name is not a package.
        return null;
    }

    /**
     * Write-through setter: the field is updated and the same value is stored under
     * "tip_notify_url", so it is still there after a process restart.
     */
    public void setTipNotifyUrl(String tipNotifyUrl) {
        this.tipNotifyUrl = tipNotifyUrl;
        CommonUtils.putConfigString(getApplicationContext(), "tip_notify_url", tipNotifyUrl);
    }

    public void setXtCostPrice(String xtCostPrice) {
        this.xtCostPrice = xtCostPrice;
        CommonUtils.putConfigString(getApplicationContext(), "xtcostprice", xtCostPrice);
    }

    private String xtCostPrice;

    public void setInNotifyUrl(String inNotifyUrl) {
        this.inNotifyUrl = inNotifyUrl;
        CommonUtils.putConfigString(getApplicationContext(), "in_notify_url", inNotifyUrl);
    }

    /**
     * Lazy getter pattern used throughout: the first non-null value read from the config store is
     * cached in the field. A missing key returns null and is read again next time.
     */
    public String getTipServiceNo() {
        if (tipServiceNo == null) {
            tipServiceNo = CommonUtils.getConfigString(getApplicationContext(), "tipserviceno");
        }
        return tipServiceNo;
    }

    public void setTipServiceNo(String tipServiceNo) {
        this.tipServiceNo = tipServiceNo;
        CommonUtils.putConfigString(getApplicationContext(), "tipserviceno", tipServiceNo);
    }


    /**
     * NotificationClickListener matches order-reminder senders against "xiucai" plus this value.
     */
    public String getOrderRemind() {
        if (orderRemind == null) {
            orderRemind = CommonUtils.getConfigString(getApplicationContext(), "orderremind");
        }
        return orderRemind;
    }

    public void setOrderRemind(String orderRemind) {
        this.orderRemind = orderRemind;
        CommonUtils.putConfigString(getApplicationContext(), "orderremind", orderRemind);
    }

    public String getPushMessageNo() {
        if (pushMessageNo == null) {
            pushMessageNo = CommonUtils.getConfigString(getApplicationContext(), "pushmessageno");
        }
        return pushMessageNo;
    }

    public void setPushMessageNo(String pushMessageNo) {
        this.pushMessageNo = pushMessageNo;
        CommonUtils.putConfigString(getApplicationContext(), "pushmessageno", pushMessageNo);
    }

    public String getFeedCommentNo() {
        if (feedCommentNo == null) {
            feedCommentNo = CommonUtils.getConfigString(getApplicationContext(), "feedcommentno");
        }
        return feedCommentNo;
    }

    public void setFeedCommentNo(String feedCommentNo) {
        this.feedCommentNo = feedCommentNo;
        CommonUtils.putConfigString(getApplicationContext(), "feedcommentno", feedCommentNo);
    }

    public String getTaskServiceNo() {
        if (taskServiceNo == null) {
            taskServiceNo = CommonUtils.getConfigString(getApplicationContext(), "taskserviceno");
        }
        return taskServiceNo;
    }

    public void setTaskServiceNo(String taskServiceNo) {
        this.taskServiceNo = taskServiceNo;
        CommonUtils.putConfigString(getApplicationContext(), "taskserviceno", taskServiceNo);
    }

    public String getSysServerNo() {
        if (sysServerNo == null) {
            sysServerNo = CommonUtils.getConfigString(getApplicationContext(), "sysserverno");
        }
        return sysServerNo;
    }

    public void setSysServerNo(String sysServerNo) {
        this.sysServerNo = sysServerNo;
        CommonUtils.putConfigString(getApplicationContext(), "sysserverno", sysServerNo);
    }


    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
        CommonUtils.putConfigString(getApplicationContext(), "imgsize", imgSize);
    }

    public String getVersion() {
        if (version == null) {
            version = CommonUtils.getConfigString(getApplicationContext(), "version");
        }
        return version;
    }

    /**
     * Longitude and latitude are stored as strings under "lon" and "lat"; this class has no getter
     * for them.
     */
    public void setLon(String lon) {
        this.lon = lon;
        CommonUtils.putConfigString(getApplicationContext(), "lon", lon);
    }

    public void setLat(String lat) {
        this.lat = lat;
        CommonUtils.putConfigString(getApplicationContext(), "lat", lat);
    }

    public String getUuid() {
        if (uuid == null) {
            uuid = CommonUtils.getConfigString(getApplicationContext(), "uuid");
        }
        // When CommonUtils.isEmpty(uuid) holds, uuid becomes "0" in memory only. The store is not
        // updated, and because the field is no longer null the store is not read again in this
        // process.
        if (CommonUtils.isEmpty(uuid)) {
            uuid = "0";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        CommonUtils.putConfigString(getApplicationContext(), "uuid", uuid);
    }

    public String getSessionId() {
        if (sessionId == null) {
            sessionId = CommonUtils.getConfigString(getApplicationContext(), "sessionid");
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        CommonUtils.putConfigString(getApplicationContext(), "sessionid", sessionId);
    }

    /**
     * Returns the value stored under "deviceid", not one read from the device.
     */
    public String getDeviceIdString() {
        if (deviceId == null) {
            deviceId = CommonUtils.getConfigString(getApplicationContext(), "deviceid");
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        CommonUtils.putConfigString(getApplicationContext(), "deviceid", deviceId);
    }

    public String getUsername() {
        if (username == null) {
            username = CommonUtils.getConfigString(getApplicationContext(), "username");
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        CommonUtils.putConfigString(getApplicationContext(), "username", username);
    }

    public String getTel() {
        if (tel == null) {
            tel = CommonUtils.getConfigString(getApplicationContext(), "tel");
        }
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        CommonUtils.putConfigString(getApplicationContext(), "tel", tel);
    }

    /**
     * Writes "pwd" to the CommonUtils config; savePassword instead writes "pwd" to default
     * SharedPreferences and updates loginPassword.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
        CommonUtils.putConfigString(getApplicationContext(), "pwd", pwd);
    }

    public String getCheckCode() {
        if (checkCode == null) {
            // Getter and setter both use the key "chechcode"; values already stored depend on that
            // exact spelling.
            checkCode = CommonUtils.getConfigString(getApplicationContext(), "chechcode");
        }
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
        CommonUtils.putConfigString(getApplicationContext(), "chechcode", checkCode);
    }

    public String getImgUrl() {
        if (imgUrl == null) {
            imgUrl = CommonUtils.getConfigString(getApplicationContext(), "imgurl");
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        CommonUtils.putConfigString(getApplicationContext(), "imgurl", imgUrl);
    }

    public void setPersonAddress(String personAddress) {
        this.personAddress = personAddress;
        // The field keeps the value as given, while the stored copy replaces an empty value with a
        // fixed default: setPersonAddress("") leaves the field "" but stores the default.
        String defalutAddress = "北京";
        if (CommonUtils.isEmpty(personAddress)) {
            personAddress = defalutAddress;
        }
        CommonUtils.putConfigString(getApplicationContext(), "personAddress", personAddress);
    }

    public void setPersonAddressDetail(String personAddressDetail) {
        this.personAddressDetail = personAddressDetail;
        // Same rule as setPersonAddress: only the stored copy gets the default.
        String defalutAddress = "北京";
        if (CommonUtils.isEmpty(personAddressDetail)) {
            personAddressDetail = defalutAddress;
        }
        CommonUtils.putConfigString(getApplicationContext(), "personAddressDetail", personAddressDetail);
    }

    public void setPersonAddressInfo(String personAddressInfo) {
        this.personAddressInfo = personAddressInfo;
        // No default here, so an empty value is stored as given.
        CommonUtils.putConfigString(getApplicationContext(), "personAddressInfo", personAddressInfo);

    }

    public String getHxUsername() {
        if (hxUsername == null) {
            hxUsername = CommonUtils.getConfigString(getApplicationContext(), "hxUsername");
        }
        return hxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
        CommonUtils.putConfigString(getApplicationContext(), "hxUsername", hxUsername);
    }

    public String getHxPassword() {
        if (hxPassword == null) {
            // Stored under "hxPdw", matching setHxPassword below.
            hxPassword = CommonUtils.getConfigString(getApplicationContext(), "hxPdw");
        }
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
        CommonUtils.putConfigString(getApplicationContext(), "hxPdw", hxPassword);
    }

    public String getPersonAddressBefore() {
        if (personAddressBefore == null) {
            // The key "personAddressBefor" is shared with the setter and must stay spelled this
            // way to read values already stored.
            personAddressBefore = CommonUtils.getConfigString(getApplicationContext(), "personAddressBefor");
        }
        return personAddressBefore;
    }

    public void setPersonAddressBefore(String personAddressBefore) {
        this.personAddressBefore = personAddressBefore;
        CommonUtils.putConfigString(getApplicationContext(), "personAddressBefor", personAddressBefore);
    }

    public String getAtServiceNo() {
        if (atServiceNo == null) {
            atServiceNo = CommonUtils.getConfigString(getApplicationContext(), "atserviceno");
        }
        return atServiceNo;
    }

    public void setAtServiceNo(String atServiceNo) {
        this.atServiceNo = atServiceNo;
        CommonUtils.putConfigString(getApplicationContext(), "atserviceno", atServiceNo);
    }

    public String getTipShareFee() {
        if (tipShareFee == null) {
            tipShareFee = CommonUtils.getConfigString(getApplicationContext(), "tipsharefee");
        }
        return tipShareFee;
    }

    public void setTipShareFee(String tipShareFee) {
        this.tipShareFee = tipShareFee;
        CommonUtils.putConfigString(getApplicationContext(), "tipsharefee", tipShareFee);
    }

    /**
     * Server-supplied fee values are kept as strings under lowercase config keys; no parsing or
     * validation happens here.
     */
    public String getFillTagFee() {
        if (fillTagFee == null) {
            fillTagFee = CommonUtils.getConfigString(getApplicationContext(), "filltagfee");
        }
        return fillTagFee;
    }

    public void setFillTagFee(String fillTagFee) {
        this.fillTagFee = fillTagFee;
        CommonUtils.putConfigString(getApplicationContext(), "filltagfee", fillTagFee);
    }

    public String getFillSexFee() {
        if (fillSexFee == null) {
            fillSexFee = CommonUtils.getConfigString(getApplicationContext(), "fillsexfee");
        }
        return fillSexFee;
    }

    public void setFillSexFee(String fillSexFee) {
        this.fillSexFee = fillSexFee;
        CommonUtils.putConfigString(getApplicationContext(), "fillsexfee", fillSexFee);
    }

    public String getFillUsernameFee() {
        if (fillUsernameFee == null) {
            fillUsernameFee = CommonUtils.getConfigString(getApplicationContext(), "fillusernamefee");
        }
        return fillUsernameFee;
    }

    public void setFillUsernameFee(String fillUsernameFee) {
        this.fillUsernameFee = fillUsernameFee;
        CommonUtils.putConfigString(getApplicationContext(), "fillusernamefee", fillUsernameFee);
    }

    public String getFillBirthdayFee() {
        if (fillBirthdayFee == null) {
            fillBirthdayFee = CommonUtils.getConfigString(getApplicationContext(), "fillbirthdayfee");
        }
        return fillBirthdayFee;
    }

    public void setFillBirthdayFee(String fillBirthdayFee) {
        this.fillBirthdayFee = fillBirthdayFee;
        CommonUtils.putConfigString(getApplicationContext(), "fillbirthdayfee", fillBirthdayFee);
    }

    public String getFillAddressFee() {
        if (fillAddressFee == null) {
            fillAddressFee = CommonUtils.getConfigString(getApplicationContext(), "filladdressfee");
        }
        return fillAddressFee;
    }

    public void setFillAddressFee(String fillAddressFee) {
        this.fillAddressFee = fillAddressFee;
        CommonUtils.putConfigString(getApplicationContext(), "filladdressfee", fillAddressFee);
    }

    public String getFillImgUrlFee() {
        if (fillImgUrlFee == null) {
            fillImgUrlFee = CommonUtils.getConfigString(getApplicationContext(), "fillimgurlfee");
        }
        return fillImgUrlFee;
    }

    public void setFillImgUrlFee(String fillImgUrlFee) {
        this.fillImgUrlFee = fillImgUrlFee;
        CommonUtils.putConfigString(getApplicationContext(), "fillimgurlfee", fillImgUrlFee);
    }

    /**
     * Stored under "fillpersonaltag"; this class has no getter for it.
     */
    public void setFillPersonalTag(String fillPersonalTag) {
        this.fillPersonalTag = fillPersonalTag;
        CommonUtils.putConfigString(getApplicationContext(), "fillpersonaltag", fillPersonalTag);
    }

    /**
     * Cached from "xtautogenprice"; the back price has a setter only.
     */
    public String getXtAutoGenPrice() {
        if (xtAutoGenPrice == null) {
            xtAutoGenPrice = CommonUtils.getConfigString(getApplicationContext(), "xtautogenprice");
        }
        return xtAutoGenPrice;
    }

    public void setXtAutoGenPrice(String xtAutoGenPrice) {
        this.xtAutoGenPrice = xtAutoGenPrice;
        CommonUtils.putConfigString(getApplicationContext(), "xtautogenprice", xtAutoGenPrice);
    }

    public void setXtAutoGenBackPrice(String xtAutoGenBackPrice) {
        this.xtAutoGenBackPrice = xtAutoGenBackPrice;
        CommonUtils.putConfigString(getApplicationContext(), "xtautogenbackprice", xtAutoGenBackPrice);
    }

    public String getLevel() {
        if (level == null) {
            level = CommonUtils.getConfigString(getApplicationContext(), "level");
        }
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
        CommonUtils.putConfigString(getApplicationContext(), "level", level);
    }

    public void setAutoGenXtName(String autoGenXtName) {
        this.autoGenXtName = autoGenXtName;
        CommonUtils.putConfigString(getApplicationContext(), "autogenxtname", autoGenXtName);
    }

    /**
     * Also filled by setGenPriceList; the last of the two setters to run decides the cached and
     * stored list.
     */
    public String getBianxianList() {
        if (bianxianList == null) {
            bianxianList = CommonUtils.getConfigString(getApplicationContext(), "bianxianList");
        }
        return bianxianList;
    }

    public void setBianxianList(String bianxianList) {
        this.bianxianList = bianxianList;
        CommonUtils.putConfigString(getApplicationContext(), "bianxianList", bianxianList);
    }
}
