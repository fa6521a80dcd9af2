package com.fenvolin.code

import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.shijiazhuang.AppTest
import org.junit.Before

/**
 * A test of the ride-code screens from a fresh start, as after launching the app: nobody logged in,
 * and no app-wide event (LiveDataBus keeps the last one of each key) left over from an earlier test.
 */
abstract class CodeTest : AppTest() {

    @Before
    fun freshStart() {
        UserInfoManager.logout()
        listOf("LOGIN_SUCCESS", "LOGOUT", "UNSUBSCRIBE", "USER_REAL_NAME_STATE_UPDATE", "card_account_info")
            .forEach { LiveDataBus.getInstance().remove(it) }
    }
}
