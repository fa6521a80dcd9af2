/*
 * Checks that scheme links and bare route paths open their screens, and that a JPush registration
 * and an opened notification lead into the app. startedScreen waits for the next started activity
 * and removes it from the queue, so each call sees the following start in order.
 */
package com.fenvolin.shijiazhuang

import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.shijiazhuang.ui.activity.LauncherActivity
import com.fenvolin.shijiazhuang.ui.activity.MainActivity
import com.fenvolin.shijiazhuang.ui.activity.MoreBtnActivity
import com.fenvolin.shijiazhuang.ui.activity.NewsActivity
import com.fenvolin.shijiazhuang.ui.activity.NoticeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SchemesAndPushTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun startedScreen(): String {
        val shadow = shadowOf(app)
        waitFor { shadow.peekNextStartedActivity() != null }
        return shadow.nextStartedActivity.component!!.className
    }

    @Test
    fun appLinksAndBarePathsOpenTheirRoutesAndAMiniProgramLinkNeedsWeChat() {
        SchemeUtils.startCommonJump("shijiazhuang://start/more")
        assertEquals(MoreBtnActivity::class.java.name, startedScreen())
        SchemeUtils.startCommonJump("/app/news?from=home")
        assertEquals(NewsActivity::class.java.name, startedScreen())

        SchemeUtils.startCommonJump("shijiazhuang://wxminiapp?appId=gh_0001&page=pages/index/index")
        idle()
        assertEquals("打开微信小程序失败", ShadowToast.getTextOfLatestToast())
        // The mini-program link only shows a failure toast and starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun thePushTokenIsKeptAndAnOpenedNotificationStartsTheAppOnItsPage() {
        CacheDataUtil.setVersionCode(223)
        // With the version code stored, the launcher goes straight on to the main screen, and no
        // agreement dialog comes in between.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, startedScreen())
        val token = JPushInterface.getRegistrationID(app)
        assertTrue(token.isNotEmpty())
        assertEquals(token, CacheDataUtil.getPushToken())

        val push = Bundle()
        push.putString(JPushInterface.EXTRA_EXTRA, """{"title":"6路临时绕行通知","detailUrl":"shijiazhuang://start/messageList"}""")
        // The launcher receives the notification's detailUrl as its data and opens the main
        // screen, which then opens the notice screen; the stored push model keeps the
        // notification's title.
        JPushInterface.deliverForTest(app, JPushInterface.ACTION_NOTIFICATION_OPENED, push)
        val launch = next(LauncherActivity::class.java)
        assertEquals("shijiazhuang://start/messageList", launch.intent.dataString)
        next(MainActivity::class.java)
        next(NoticeActivity::class.java)
        assertEquals("6路临时绕行通知", CacheDataUtil.getPushModel()!!.title)
    }
}
