package com.fenvolin.common.constants

/**
 * Build switches and the fixed addresses and setting values of the app.
 */
object AppConfig {
    /** Debug builds log, open ARouter's debug mode and attach Gander; this is a release build. */
    const val IS_DEBUG = false

    private const val H5_HOST = "https://app.transit.example"

    const val USER_PROTOCOL = "$H5_HOST/agreement/user.html"
    const val PRIVACY_PROTOCOL = "$H5_HOST/agreement/privacy.html"
    const val ABOUT_US_URL = "$H5_HOST/about.html"
    const val APP_USER_HELP = "$H5_HOST/help.html"
    const val CARD_EXPLAIN = "$H5_HOST/card/explain.html"
    const val SUGGESTION_SUBMIT = "$H5_HOST/suggestion.html"
    const val APP_SHARE_URL = "$H5_HOST/share.html"
    /** The login name is appended to it. */
    const val APP_INVOICE_URL = "$H5_HOST/invoice.html?loginName="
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
