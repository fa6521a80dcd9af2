/*
 * Keeps app-wide values, such as version codes, the push token, NFC card data, update-reminder
 * versions, notice ids and mini-app lists, in the key-value store reached through SpUtil, so that
 * any page can read them. Simple values go straight to SpUtil under fixed keys. Whole objects go
 * through saveData and getData, which wrap their JSON in Base64. Lists are stored as plain Gson
 * JSON, and an empty string marks that no list is stored. Some lists are also held in fields of
 * this object, and the getters fall back to those fields or refresh them.
 */
package com.fenvolin.common.utils

import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.model.CardLoadConfirmRequest
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.PushModel
import com.fenvolin.common.model.UniappInfo

/**
 * Function : 缓存数据工具类，部分数据在所有页面都需要用到
 */
object CacheDataUtil {
    /**
     * Read back with DEFAULT_VERSION_CODE, so -1 means that no version code has been saved yet.
     */
    private const val VERSION_CODE = "version_code"
    private const val DEFAULT_VERSION_CODE = -1
    private const val PUSH_TOKEN = "push_token"
    private const val PUSH_TOKEN_BINDED_TO_DEVICE = "push_token_binded_to_device"
    private const val APP_UPDATE_REMIND_VERSION = "app_update_remind_version"
    private const val APP_UPDATE_DIALOG_LAST_UPDATE_TIME = "app_update_dialog_last_update_time"
    private const val APP_UPDATE_DIALOG_LAST_UPDATE_VERSION = "app_update_dialog_last_update_version"
    private const val APP_NOTICE_IDS = "app_notice_ids"
    private const val PUSH_MODEL = "push_model"
    private const val OPEN_AD_INFO = "open_ad_info"
    private const val HOME_PAGE_DIALOG_SHOW_DATE = "home_page_dialog_show_date"
    private const val HOME_PAGE_MESSAGE_READ_TIME = "home_page_message_read_time"
    private const val REQUEST_PERMISSIONS = "request_permissions"
    private const val FIRST_INTO_MAIN = "is_first_into_main"
    private const val NFC_PHYSICS_NO = "nfc_physics_no_new" //新nfc物理卡号
    private const val NFC_CARD_UID = "nfc_card_uid"
    private const val NFC_LOAD_CONFIRM_LIST = "nfc_load_confirm_list_new"
    /**
     * This key is public, so other code can pass it to saveData, getData or removeDataForKey.
     */
    const val USED_CARD_INFO = "used_card_info"

    private const val UNIAPP = "uniapp"
    private const val UNIAPP_VERSION_CODE = "uniapp_version_code"
    private const val UNIAPP_LOCAL_VERSION_CODE = "uniapp_local_version_code"


    private val spUtil = SpUtil

    private val sGson = Gson()
    /**
     * Filled by setUniAppList, or on demand by getUniappList from the stored JSON.
     */
    private var mUniAppInfos: List<UniappInfo>? = null


    /**
     * These device fields live only in memory and are never written to SpUtil, so they reset when
     * the process restarts.
     */
    var deviceID: String = ""
    var phoneVersion: String = ""
    var phoneModel: String = ""
    var phoneManufacturer: String = ""

    /**
     * A null value returns early and leaves any earlier entry untouched. A null key throws at
     * key!!. The JSON is Base64-encoded with Base64.DEFAULT, which adds line breaks, and getData
     * decodes it with the same flag.
     */
    fun <D> saveData(key: String?, d: D?) {
        if (d == null) {
            return
        }
        val json = d.toJson()
        val base64 = Base64.encode(json.toByteArray(), Base64.DEFAULT)
        spUtil.put(key!!, base64)
    }

    /**
     * Reverses saveData: it decodes the Base64, then maps the JSON to clazz. Bad Base64 makes
     * Base64.decode throw IllegalArgumentException, which is caught, so the result is null. A
     * missing or empty entry also gives null. This method catches no other exception.
     */
    fun <D> getData(key: String?, clazz: Class<D>): D? {
        var target: D? = null
        val cacheData = spUtil.getString(key!!)
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                val decode = Base64.decode(cacheData.toByteArray(), Base64.DEFAULT)
                val json = String(decode)
                target = json.toModel(clazz)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return target
    }


    fun getVersionCode(): Int {
        return spUtil.getInt(VERSION_CODE, DEFAULT_VERSION_CODE)
    }

    fun setVersionCode(version: Int) {
        spUtil.put(VERSION_CODE, version)
    }

    fun getPushToken(): String? {
        return spUtil.getString(PUSH_TOKEN, "")
    }

    fun setPushToken(path: String?) {
        spUtil.put(PUSH_TOKEN, path)
    }

    fun getNfcPhysicsNo(): String {
        return spUtil.getString(NFC_PHYSICS_NO, "")
    }

    fun setNfcPhysicsNo(cardNo: String) {
        spUtil.put(NFC_PHYSICS_NO, cardNo)
    }

    fun getPushModel(): PushModel? {
        return getData(PUSH_MODEL, PushModel::class.java)
    }

    fun setPushModel(model: PushModel?) {
        saveData(PUSH_MODEL, model)
    }

    fun asPushTokenBindedToDevice(): Boolean {
        return spUtil.getBoolean(PUSH_TOKEN_BINDED_TO_DEVICE, false)
    }

    fun setPushTokenBindedToDevice(agree: Boolean) {
        spUtil.put(PUSH_TOKEN_BINDED_TO_DEVICE, agree)
    }


    fun getAppUpdateDialogLastUpdateTime(): String {
        return spUtil.getString(APP_UPDATE_DIALOG_LAST_UPDATE_TIME, "")
    }

    fun setAppUpdateDialogLastUpdateTime(time: String) {
        spUtil.put(APP_UPDATE_DIALOG_LAST_UPDATE_TIME, time)
    }

    fun getAppUpdateDialogLastUpdateVersion(): Int {
        return spUtil.getInt(APP_UPDATE_DIALOG_LAST_UPDATE_VERSION, 0)!!
    }

    fun setAppUpdateDialogLastUpdateVersion(version: Int) {
        spUtil.put(APP_UPDATE_DIALOG_LAST_UPDATE_VERSION, version)
    }

    /**
     * Each stored read parses a new list, so changing the returned list persists nothing until
     * setAppUpdateRemindVersions is called. When the stored string is empty, the in-memory list is
     * returned instead.
     */
    fun getAppUpdateRemindVersions(): MutableList<Int> {
        val cacheInfo = spUtil.getString(APP_UPDATE_REMIND_VERSION, "")
        if (!TextUtils.isEmpty(cacheInfo)) {
            val type = object : TypeToken<List<Int>>() {}.type
            return sGson.fromJson(cacheInfo, type)
        }
        return mAppUpdateRemindVersions
    }

    /**
     * Object property initializers run when the object is first used, before any method call, so
     * this is set even though it is declared below its getter.
     */
    private var mAppUpdateRemindVersions = mutableListOf<Int>()

    /**
     * For example, [3, 5] is stored as "[3,5]". Null or [] clears the in-memory list and stores
     * "", and the getter then returns the cleared, empty list.
     */
    fun setAppUpdateRemindVersions(versions: MutableList<Int>?) {
        if (versions == null || versions.isEmpty()) {
            mAppUpdateRemindVersions.clear()
            spUtil.put(APP_UPDATE_REMIND_VERSION, "")
            return
        }
        // The caller's list is kept by reference, so later changes to it show up in memory but not
        // in the stored JSON.
        mAppUpdateRemindVersions = versions
        val remindInfos = sGson.toJson(mAppUpdateRemindVersions)
        spUtil.put(APP_UPDATE_REMIND_VERSION, remindInfos)
    }

    /**
     * Works like getAppUpdateRemindVersions: it parses stored JSON, or returns mNoticeIDs when
     * nothing is stored.
     */
    fun getNoticeIDs(): MutableList<Int> {
        val cacheInfo = spUtil.getString(APP_NOTICE_IDS, "")
        if (!TextUtils.isEmpty(cacheInfo)) {
            val type = object : TypeToken<List<Int>>() {}.type
            return sGson.fromJson(cacheInfo, type)
        }
        return mNoticeIDs
    }

    private var mNoticeIDs = mutableListOf<Int>()

    /**
     * Null or empty input clears mNoticeIDs and stores "". Other input replaces mNoticeIDs by
     * reference and stores its JSON.
     */
    fun setNoticeIDs(noticeIDs: MutableList<Int>?) {
        if (noticeIDs == null || noticeIDs.isEmpty()) {
            mNoticeIDs.clear()
            spUtil.put(APP_NOTICE_IDS, "")
            return
        }
        mNoticeIDs = noticeIDs
        val cacheString = sGson.toJson(mNoticeIDs)
        spUtil.put(APP_NOTICE_IDS, cacheString)
    }

    fun getOpenAdInfo(): ConfigBlock? {
        return getData(OPEN_AD_INFO, ConfigBlock::class.java)
    }

    fun setOpenAdInfo(model: ConfigBlock?) {
        saveData(OPEN_AD_INFO, model)
    }

    /**
     * Once the key is removed, getOpenAdInfo finds nothing and returns null.
     */
    fun clearOpenAdInfo() {
        spUtil.removeValueForKey(OPEN_AD_INFO)
    }

    fun updateHomePageDialogLastShowDate(date: Long) {
        spUtil.put(HOME_PAGE_DIALOG_SHOW_DATE, date)
    }

    /**
     * 0L means the dialog has never been recorded as shown.
     */
    fun getHomePageDialogLastShowDate(): Long {
        return spUtil.getLong(HOME_PAGE_DIALOG_SHOW_DATE, 0L)
    }

    fun getHomePageMessageLastReadDate(): Long {
        return spUtil.getLong(HOME_PAGE_MESSAGE_READ_TIME, 0L)
    }

    fun setHomePageMessageLastReadDate(date: Long) {
        spUtil.put(HOME_PAGE_MESSAGE_READ_TIME, date)
    }

    fun asRequestPermissions(): Boolean {
        return spUtil.getBoolean(REQUEST_PERMISSIONS, false)
    }

    fun setRequestPermissions(agree: Boolean) {
        spUtil.put(REQUEST_PERMISSIONS, agree)
    }

    fun setFirstIntoMain(f: Boolean?) {
        spUtil.put(FIRST_INTO_MAIN, f)
    }

    /**
     * Defaults to true, so only an explicit setFirstIntoMain(false) makes this false.
     */
    fun isFirstIntoMain(): Boolean? {
        return spUtil.getBoolean(FIRST_INTO_MAIN, true)
    }

    /**
     * The key is an inline literal, so the setter and getter must keep the same string.
     */
    fun setRemindRing(ring: String?) {
        spUtil.put("usercenter_remind_ring", ring)
    }

    fun getRemindRing(): String? {
        return spUtil.getString("usercenter_remind_ring", "")
    }

    fun setRemindAhead(remindAhead: Int) {
        spUtil.put("usercenter_remind", remindAhead)
    }

    fun getRemindAhead(): Int {
        // When nothing is stored, the default is AppConfig.USERCENTER_REMIND_AHEAD_0.
        return spUtil.getInt("usercenter_remind", AppConfig.USERCENTER_REMIND_AHEAD_0)!!
    }

    fun setRefreshFrequency(freq: Int) {
        spUtil.put("usercenter_refresh", freq)
    }

    fun getRefreshFrequency(): Int {
        // When nothing is stored, the default is AppConfig.USERCENTER_AUTO_SETTING_10.
        return spUtil.getInt("usercenter_refresh", AppConfig.USERCENTER_AUTO_SETTING_10)!!
    }

    /**
     * Null or empty input is ignored, so the earlier cached and stored list stays in place, unlike
     * the reminder setters, which clear.
     */
    fun setUniAppList(uniAppInfoList: List<UniappInfo>?) {
        if (null == uniAppInfoList || uniAppInfoList.isEmpty()) {
            return
        }
        mUniAppInfos = uniAppInfoList
        val cache = sGson.toJson(uniAppInfoList)
        spUtil.put(UNIAPP, cache)
    }

    /**
     * Reads the store only while the in-memory list is null or empty, so a non-empty list is
     * served from memory. If the store is also empty, the null or empty field is returned.
     */
    fun getUniappList(): List<UniappInfo>? {
        if ((mUniAppInfos == null || mUniAppInfos!!.isEmpty())) {
            val cacheData = spUtil.getString(UNIAPP, "")
            if (!TextUtils.isEmpty(cacheData)) {
                mUniAppInfos =
                    sGson.fromJson(cacheData, object : TypeToken<List<UniappInfo>>() {}.type)
            }
        }
        return mUniAppInfos
    }


    fun setNfcCardUid(cardUid: String?) {
        spUtil.put(NFC_CARD_UID, cardUid)
    }

    /**
     * A null key throws at key!!.
     */
    fun removeDataForKey(key: String?) {
        spUtil.removeValueForKey(key!!)
    }

    fun setCardLoadConfirm(requestData: List<CardLoadConfirmRequest>?) {

        // Null or empty input stores "", so getCardLoadConfirm then returns null.
        if (requestData == null || requestData.isEmpty()) {
            mNoticeIDs.clear()
            spUtil.put(NFC_LOAD_CONFIRM_LIST, "")
            return
        }

        val cacheString = sGson.toJson(requestData)
        spUtil.put(NFC_LOAD_CONFIRM_LIST, cacheString)
    }

    /**
     * Returns a newly parsed list on each call, or null when the stored string is empty or
     * missing.
     */
    fun getCardLoadConfirm(): List<CardLoadConfirmRequest>? {
        val cacheInfo = spUtil.getString(NFC_LOAD_CONFIRM_LIST, "")
        if (!TextUtils.isEmpty(cacheInfo)) {
            val type = object : TypeToken<List<CardLoadConfirmRequest>>() {}.type
            return sGson.fromJson(cacheInfo, type)
        }
        return null
    }


}
