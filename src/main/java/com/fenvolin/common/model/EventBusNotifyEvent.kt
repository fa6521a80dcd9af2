/*
 * Carries a notification over an event bus as a string action plus an optional untyped payload,
 * and can be flattened into an Android Parcel. Each secondary constructor delegates to the empty
 * primary one and then sets its fields. writeToParcel and the Parcel constructor work as a pair,
 * and CREATOR rebuilds instances from a parcel. Actions holds the string constants that action is
 * compared against.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : eventBus通知
 */
class EventBusNotifyEvent() : Parcelable {

    /**
     * Null when the instance is built with the empty constructor, or when it is read back from a
     * parcel that stored null.
     */
    var action: String? = null
    /**
     * Untyped payload that is never written to a Parcel, so an instance rebuilt through CREATOR
     * always has obj null.
     */
    var obj: Any? = null

    constructor(parcel: Parcel) : this() {
        // Reads the single string that writeToParcel wrote, so any field added later must be read
        // in the same order it is written.
        action = parcel.readString()
    }

    constructor(action: String, obj: Any?) : this() {
        this.action = action
        this.obj = obj
    }

    constructor(action: String) : this() {
        this.action = action
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only action is flattened here; obj is not written.
        parcel.writeString(action)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<EventBusNotifyEvent> {
        override fun createFromParcel(parcel: Parcel): EventBusNotifyEvent {
            return EventBusNotifyEvent(parcel)
        }

        override fun newArray(size: Int): Array<EventBusNotifyEvent?> {
            // Returns a null-filled array of the requested size for the caller to populate.
            return arrayOfNulls(size)
        }
    }

    /**
     * The constants sit in a companion object inside an interface, so callers reach them as
     * EventBusNotifyEvent.Actions.NAME.
     */
    interface Actions {
        companion object {
            /**
             * 认证失败
             */
            const val AUTHENTICATION_FAILURE = "authentication_failure"

            /**
             * 认证成功
             */
            const val AUTHENTICATION_SUCCESS = "authentication_success"

            /**
             * 用户登录成功
             */
            const val LOGIN_SUC = "login_suc"

            /**
             * 用户登出成功
             */
            const val LOGOUT_SUC = "logout_suc"

            /**
             * 修改城市成功
             */
            const val SWITCH_CITY_SUC = "switch_city_suc"

            /**
             * 修改城市
             */
            const val SWITCH_CITY = "switch_city"

            /**
             * 通过城市appKey修改城市
             */
            const val SWITCH_CITY_BY_APP_KEY = "switch_city_by_app_key"

            /**
             * 修改家或公司成功
             */
            const val UPDATE_HOME_OR_COMPANY_SUC = "update_home_or_company_suc"

            /**
             * 删除家或公司成功
             */
            const val DELETE_HOME_OR_COMPANY_SUC = "delete_home_or_company_suc"

            /**
             * 切换到线路规划
             */
            const val SWITCH_TO_LINE_PLAN = "switch_to_line_plan"

            /**
             * 切换到首页
             */
            const val SWITCH_TO_HOME_TAB = "switch_to_home_tab"

            /**
             * 授权定位权限
             */
            const val GRANT_ACCESS_LOCATION_PERMISSION = "grant_access_location_permission"

            /**
             * 广告配置更新通知
             */
            const val NOTIFY_AD_CONFIG_UPDATE = "notify_ad_config_update"

            /**
             * 成功参与任务
             */
            const val JOIN_MISSION_SUC = "join_mission_suc"

            /**
             * 更新气泡
             */
            const val UPDATE_BUBBLE = "update_bubble"

            /**
             * 更新首页消息
             */
            const val UPDATE_HOME_MESSAGE = "update_home_message"

            /**
             * 成功阅读消息
             */
            const val READ_MESSAGE = "read_message"

            /**
             * 刷新二维码按钮
             */
            const val NOTIFY_QRCODE_BUTTON_REFRESH = "notify_qrcode_button_refresh"

            /**
             * 优惠红点提醒
             */
            const val COUPON_RED_DOT = "coupon_red_dot"

            /**
             * 更新分享图片
             */
            const val UPDATE_SHARE_IMAGE = "update_share_image"

            /**
             * 开通银联后付费通知
             */
            const val SELF_CARD_OPEN_UNION_POST_PAY_NOTIFY = "self_card_open_union_post_pay_notify"

            /**
             * 解绑银行卡通知
             */
            const val SELF_CARD_UNBIND_BANK_CARD_NOTIFY = "self_card_unbind_bank_card_notify"

        }
    }
}
