/*
 * Collects the route path strings the app uses to open its screens. Each path is a group segment
 * such as /app, /bus_live, /bus_line_plan, /code, /nfc or /user_center, followed by a page
 * segment. Two custom-scheme links name a mini program page instead of a screen. Params holds the
 * string keys under which values travel with those routes. Every value is a compile-time constant,
 * so paths spelled out in full and paths built from private prefixes can both be used wherever a
 * constant string is needed.
 */
package com.fenvolin.common.route

/**
 * Each path is read as RouteConfig.Name without an instance. The page segment does not always
 * repeat the constant's name; for example, LineDetailActivity maps to /bus_live/lineDetail.
 */
object RouteConfig {
    //MainActivity
    const val MainActivity = "/app/tab"
    //LauncherActivity
    const val LauncherActivity = "/app/LauncherActivity"
    //实时巴士-线路详情
    const val LineDetailActivity = "/bus_live/lineDetail"
    //实时巴士-车站详情
    const val StationDetailActivity = "/bus_live/stopDetail"
    //实时巴士-附近站点
    const val NearByStationActivity = "/bus_live/nearbyStop"
    //实时巴士-搜索车辆
    const val SearchCarNoActivity = "/bus_live/SearchCarNoActivity"
    //实时巴士-路线地图
    const val LineMapDetailActivity = "/bus_live/LineMapDetailActivity"
    //实时巴士-线路收藏
    const val LineCollectActivity = "/bus_live/collection"

    //公交出行--路线搜索页面
    const val LinePlanActivity = "/bus_line_plan/linePlan"

    //公交出行--线路规划详情
    const val LinePlanDetailActivity = "/bus_line_plan/routeDetail"

    //公交出行--常用地址界面
    const val CommonlyAddressActivity = "/bus_line_plan/addressList"
    //公交出行--选择地址界面
    const val AddressEditActivity = "/bus_line_plan/selectPoint"

    //公交出行--地图选点
    const val MapLocationPickActivity = "/bus_line_plan/mapSelectPoint"

    /**
     * Belongs to the /app group with MainActivity, LauncherActivity, NewsActivity, MoreBtnActivity
     * and the notice routes built further down.
     */
    const val AdInfoActivity = "/app/AdInfoActivity"

    //公交码
    const val CardDetailActivity = "/code/cardDetail"
    //余额明细
    const val BalanceListActivity = "/code/balanceDetail"
    //充值余额
    const val BalanceRechargeActivity = "/code/rechargeIndex"
    //充值结果展示
    const val BalanceRechargeResultActivity = "/code/BalanceRechargeResultActivity"

    //退款余额
    const val BalanceRefundActivity = "/code/withdrawIndex"
    //退款结果展示
    const val BalanceRefundResultActivity = "/code/withdrawResult"
    //账号记录
    const val BalanceRecordActivity = "/code/BalanceRecordActivity"
    //充值记录详情
    const val BalanceRecordDetailActivity = "/code/BalanceRecordDetailActivity"

    //Nfc充值和退款
    const val NfcRechargeActivity = "/nfc/nfcMain"

    //NFC首页
    const val NfcHomeActivity = "/nfc/nfcHome"

    //Nfc错误解决办法
    const val NfcHelpActivity = "/nfc/help"
    //Nfc充值记录
    const val NfcRechargeRecordActivity = "/nfc/rechargeRecord"
    //NFC充值记录详情
    const val NfcRecordDetailActivity = "/nfc/detail"
    //Nfc充值结果
    const val NfcResultActivity = "/nfc/result"
    //Nfc年检
    const val NfcYearInspectionActivity = "/nfc/yearInspection"
    //Nfc一卡通挂失
    const val NfcLostCardActivity = "/nfc/lost"
    //Nfc一卡通补卡记录
    const val NfcLostCardRecordActivity = "/nfc/lostRecord"
    //线路二维码小程序
    const val QRCodeByCode = "shijiazhuang://wxminiapp?appId=YOUR_MINI_PROGRAM_ID&page=pagesAnother/lineQrCode/lineQrCode"

    //余额明细小程序
    const val BalanceByCode = "shijiazhuang://wxminiapp?appId=YOUR_MINI_PROGRAM_ID&page=pages/orderList/orderList"

    //相关新闻
    const val NewsActivity = "/app/news"
    //更多
    const val MoreBtnActivity = "/app/more"
    //注册登录
    const val LoginActivity = "/user_center/LoginActivity"
    /**
     * Sits in the /user_center group next to LoginActivity, and keeps a class-style page segment
     * rather than a short path word.
     */
    const val VerifyActivity = "/user_center/VerifyActivity"
    //注销账号
    const val UnRegisterActivity = "/user_center/deleteAccount"
    //设置
    const val SettingActivity = "/user_center/setting"

    //用户信息
    const val UserInfoActivity = "/user_center/myInfo"
    /**
     * The keys live in a companion object of an interface, so they are read as
     * RouteConfig.Params.EXTRA_NAME. The sender and the receiving page must use the same constant
     * for a value to be found.
     */
    interface Params {
        companion object {
            const val EXTRA_LINE_ID = "line_id"
            const val EXTRA_LINE_NAME = "line_name"
            const val EXTRA_STATION_ID = "station_id"
            const val EXTRA_BUS_ID = "bus_id"
            const val EXTRA_DEPART_NAME = "depart_name"
            const val EXTRA_ARRIVE_NAME = "arrive_name"
            const val EXTRA_STATION_NAME = "station_name"
            const val EXTRA_FROM_NOTIFICATION = "from_notification"
            // 路由获取参数
            const val EXTRA_ROUTE_PARAMS = "route_params_map"

            /**
             * 当前方案下标
             */
            const val EXTRA_CURRENT_PLAN_INDEX = "current_plan_index"
            /**
             * 线路规划地址
             */
            const val EXTRA_LINE_PLAN_START = "extra_line_plan_start"
            const val EXTRA_LINE_PLAN_END = "extra_line_plan_end"
            /**
             * The key string reads select_address_position_type rather than the constant's name,
             * so match it through the constant only.
             */
            const val EXTRA_SELECT_ADDRESS_POSITION_TO_LINE_PLAN =
                "select_address_position_type"
            /**
             * 常用地址
             */
            const val EXTRA_COMMONLY_ADDRESS = "commonly_address"
            /**
             * This key and the next differ only in their type and result suffixes, like the two
             * map pick keys below.
             */
            const val EXTRA_COMMONLY_ADDRESS_PICK_TYPE = "commonly_address_pick_type"
            const val EXTRA_COMMONLY_ADDRESS_PICK_RESULT = "commonly_address_pick_result"
            /**
             * 地图选点
             */
            const val EXTRA_MAP_LOCATION_PICK_TYPE = "map_location_pick_type"
            const val EXTRA_MAP_LOCATION_PICK_RESULT = "map_location_pick_result"

            /**
             * 新闻
             */
            const val EXTRA_NEWS_ID = "news_id"
            const val EXTRA_NEWS_TITLE = "news_title"
            const val EXTRA_NEWS_CONTENT = "news_content"

            /**
             * 退款账户id
             */
            const val EXTRA_REFUND_ACCOUNT_ID = "refund_account_id"
            /**
             * 退款渠道id
             */
            const val EXTRA_REFUND_CHANNEL_ID = "refund_channel_id"

            /**
             * 关于subActivity之间的数据交互
             */
            const val EXTRA_MAIN_TAB_URL = "navTabUrl"
            /**
             * Unlike most keys here, this value is the bare word index, and the tab URL key is
             * navTabUrl.
             */
            const val EXTRA_MAIN_TAB_POSITION = "index"
            const val EXTRA_WEB_VIEW_URL = "web_view_url"
            const val EXTRA_WEB_VIEW_TITLE = "web_view_title"

            /**
             * nfc
             */
            const val EXTRA_NFC_RESULT = "result"
            const val EXTRA_NFC_AMOUNT = "amount"
            const val EXTRA_NFC_RECORD = "record"
            const val EXTRA_NFC_STATE = "nfc_state"
        }
    }

    /**
     * The private prefixes below are used only inside this object. String templates join app into
     * NoticeActivity and NoticeDetailActivity, giving /app/messageList and /app/messageDetail.
     * They join user_center into UnSubscribeActivity and UpdateBindPhoneActivity, giving
     * /user_center/unsubscribe and /user_center/changeMobile.
     */
    private const val app = "/app"
    /**
     * WebView
     */
    const val WebViewActivity = "/webview/webview"
    private const val webview = "/webview"


    private const val bus_live = "/bus_live"


    private const val linePlan = "/bus_line_plan"

    /**
     * 公交码
     */
    private const val code = "/code"

    /**
     * 消息列表
     */
    const val NoticeActivity = "${app}/messageList"

    //消息详情
    const val NoticeDetailActivity = "$app/messageDetail"

    /**
     * NFC
     */
    private const val nfc = "/nfc"
    /**
     * 登录相关
     */
    private const val user_center = "/user_center"
    //注销账号
    const val UnSubscribeActivity = "$user_center/unsubscribe"
    //修改绑定手机号
    const val UpdateBindPhoneActivity = "$user_center/changeMobile"
}
