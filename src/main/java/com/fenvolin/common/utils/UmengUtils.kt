/*
 * Holds the analytics event ids used across the app and reports them to Umeng. onEvent reads the
 * install channel from the APK with Walle, substitutes a fixed name when none is found, and sends
 * the event with that channel as its label. Nothing is kept between calls, so the channel is read
 * again for every event.
 */
package com.fenvolin.common.utils

import android.text.TextUtils
import com.fenvolin.common.base.BaseApp
import com.meituan.android.walle.WalleChannelReader
import com.umeng.analytics.MobclickAgent

/**
 * 友盟的埋点组装
 */
object UmengUtils {
    /**
     * Each value is spelled exactly like its constant name, so the id in reports is that text.
     * Renaming a constant alone keeps the reported id, while editing its string reports under a
     * new event id.
     */
    const val HomePage_MessageNotification = "HomePage_MessageNotification"//首页的消息通知
    const val HomePage_MessageNotification_Pushjump = "HomePage_MessageNotification_Pushjump"//推送跳转事件
    const val HomePage_Lineretrieval = "HomePage_Lineretrieval"//线路查询
    const val Bottomnavigation_Realtimebus = "Bottomnavigation_Realtimebus"//实时公交
    const val Realtimebus_Mycollection = "Realtimebus_Mycollection"//收藏清单
    const val Realtimebus_Searchhistory = "Realtimebus_Searchhistory"//查询历史
    const val Realtimebus_Linedetails = "Realtimebus_Linedetails"//线路详情页
    const val Realtimebus_Recommendedline = "Realtimebus_Recommendedline"//推荐线路页
    const val Realtimebus_Recommendedline_Line_details = "Realtimebus_Recommendedline_Line_details"//推荐线路--线路详情
    const val Realtimebus_Recommendedline_Recommendation_details = "Realtimebus_Recommendedline_Recommendation_details"//推荐线路--推荐备注
    const val Realtimebus_Nearbystations = "Realtimebus_Nearbystations"//附近站点
    const val Realtimebus_Linedetails_Bottombanner = "Realtimebus_Linedetails_Bottombanner" //底部Banner广告
    const val Bottomnavigation_Ride = "Bottomnavigation_Ride"//乘车码
    const val Ride_Carddescription = "Ride_Carddescription"//暂无公交卡页
    const val Ride_Scanningresultpage = "Ride_Scanningresultpage"//乘车扫码结果页
    const val Ride_Scanningresultpage_Bottombanner = "Ride_Scanningresultpage_Bottombanner"//底部通用页
    const val Ride_Bottombanner = "Ride_Bottombanner"//乘车付款码底部banner
    const val Bottomnavigation_Riderights = "Bottomnavigation_Riderights"
    const val Riderights_Activitydetails = "Riderights_Activitydetails"//权益活动详情页
    const val Bottomnavigation_Homepage = "Bottomnavigation_Homepage"//首页
    const val Bottomnavigation_PersonalCenter = "Bottomnavigation_PersonalCenter"//个人中心
    const val PersonalCenter_Personalinformation_Mobilenumber = "PersonalCenter_Personalinformation_Mobilenumber"//修改手机号
    const val PersonalCenter_Personalinformation = "PersonalCenter_Personalinformation"//名片信息
    const val PersonalCenter_Myorder="PersonalCenter_Myorder"//我的订单
    const val PushClick = "PushClick"//推送点击事件
    const val PersonalCenter_Feedback = "PersonalCenter_Feedback"//意见反馈
    const val PersonalCenter_Aboutus = "PersonalCenter_Aboutus"//关于我们
    const val PersonalCenter_setup_Usehelp = "PersonalCenter_setup_Usehelp"//使用帮助
    const val PersonalCenter_setup_Servicehotline = "PersonalCenter_setup_Servicehotline"//服务热线
    const val PersonalCenter_Setup = "PersonalCenter_Setup"//设置点击事件
    const val Ride_Busbill = "Ride_Busbill"
    const val Ride_Balancerecharge = "Ride_Balancerecharge"//场内充值入口
    const val Ride_Balancedetails = "Ride_Balancedetails"//余额及明细页
    const val Ride_Balancedetails_Detailed="Ride_Balancedetails_Detailed"//余额及明细--进入明细页
    const val Ride_Balancedetails_Cashwithdrawal="Ride_Balancedetails_Cashwithdrawal"//余额及明细--现金提现
    const val PersonalCenter_Userguide = "PersonalCenter_Userguide"//用户指南
    const val PersonalCenter_Mycardbag = "PersonalCenter_Mycardbag"//我的卡包
    const val PersonalCenter_Mycardbag_Coupons = "PersonalCenter_Mycardbag_Coupons"//卡券购买
/**
 *
 * 首页-消息通知：	HomePage_MessageNotification
 *
 * 推送跳转事件：   HomePage_MessageNotification_Pushjump
 *
 * 首页-线路查询：	HomePage_Lineretrieval
 *
 * 首页-实时公交：	Bottomnavigation_Realtimebus
 *
 * 收藏清单：	Realtimebus_Mycollection
 *
 * 查询历史：	Realtimebus_Searchhistory
 *
 * 线路详情页：	Realtimebus_Linedetails
 *
 * 推荐线路页：	Realtimebus_Recommendedline
 *
 * 推荐线路页-线路详情：	Realtimebus_Recommendedline_Line_details
 *
 * 推荐线路页-推荐备注：	Realtimebus_Recommendedline_Recommendation_details
 *
 * 底部Banner广告：	Realtimebus_Linedetails_Bottombanner
 *
 * 附近站点：	Realtimebus_Nearbystations
 *
 * 首页-骑乘乘车码：	Bottomnavigation_Ride
 *
 * 暂无公交卡页：       Ride_Carddescription
 *
 * 乘车付款码底部banner：	Ride_Bottombanner
 *
 * 首页-骑乘权益：	Bottomnavigation_Riderights
 *
 * 权益活动详情页：	Riderights_Activitydetails
 *
 * 首页-我的：	Bottomnavigation_PersonalCenter
 *
 * 首页页面：	Bottomnavigation_Homepage
 * */
    fun onEvent(eventId: String?) {
        // The !! throws if BaseApp.baseApp is unset, before any event is sent. eventId itself may
        // be null and is passed on as it is.
        val baseApp = BaseApp.baseApp!!
        // Walle reads the channel written into the installed APK, and an APK without one can give
        // null or an empty string.
        var channel = WalleChannelReader.getChannel(baseApp)
        // isEmpty catches both null and the empty string, so every event carries a non-empty
        // label, and builds without a channel are all reported under the fixed name.
        if (TextUtils.isEmpty(channel)) {
            channel = "jalrodex"
        }
        // The three-argument onEvent sends channel as the event's label, so one event id is split
        // by install channel in the reports. appContext is used here, while the channel was read
        // through baseApp.
        MobclickAgent.onEvent(BaseApp.appContext, eventId, channel)
    }
}
