package com.fenvolin.common.constants

/**
 * Build switches and the fixed addresses and setting values of the app.
 */
object AppConfig {
    /** Debug builds log, open ARouter's debug mode and attach Gander; this is a release build. */
    const val IS_DEBUG = false

    /** The host of the app's web pages and mini programs; the setting app.uniapp.url points it elsewhere. */
    val H5_HOST: String = System.getProperty("app.uniapp.url", "https://app.transit.example")

    /**
     * These are built once from H5_HOST when the object loads. A later change to the property
     * leaves them as they are.
     */
    val USER_PROTOCOL = "$H5_HOST/page/user-agreement"
    val PRIVACY_PROTOCOL = "$H5_HOST/page/privacy-policy"
    val ABOUT_US_URL = "$H5_HOST/page/about"
    val APP_USER_HELP = "$H5_HOST/page/help"
    val CARD_EXPLAIN = "$H5_HOST/page/card-explain"
    val SUGGESTION_SUBMIT = "$H5_HOST/page/suggestion"
    val APP_SHARE_URL = "$H5_HOST/page/share"
    /** The login name is appended to it. */
    val APP_INVOICE_URL = "$H5_HOST/page/invoice?loginName="
    /**
     * A fixed scheme link that does not follow H5_HOST.
     */
    const val MYCARD_INDEX = "shijiazhuang://uniapp?appId=__UNI__PLACEHOLDER&page=pages/card/index"

    /** A navTabUrl whose path holds this selects the main tab given by its "index" parameter. */
    const val NATIVE_MAIN_TAB = "/app/tab"

    /** Auto refresh of live bus data, in seconds; NONE refreshes by hand only. */
    const val USERCENTER_AUTO_SETTING_NONE = 0
    const val USERCENTER_AUTO_SETTING_10 = 10
    const val USERCENTER_AUTO_SETTING_15 = 15

    /** How many stations ahead an arrival reminder fires. */
    const val USERCENTER_REMIND_AHEAD_0 = 0
    const val USERCENTER_REMIND_AHEAD_1 = 1
    const val USERCENTER_REMIND_AHEAD_2 = 2
    const val USERCENTER_REMIND_AHEAD_3 = 3
}
