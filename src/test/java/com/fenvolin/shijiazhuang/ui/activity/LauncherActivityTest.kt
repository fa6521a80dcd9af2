/*
 * Checks the launcher's first-run and later paths. Without a stored version code it shows the
 * agreement: declining leads to a tip, while accepting stores the version and shows a four-page
 * guide. With the version stored, the launcher goes to a cached ad or to MainActivity and finishes
 * itself. launch builds the activity and idles once, so dialogs and started activities can be
 * read.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.shijiazhuang.AppTest
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.core.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class LauncherActivityTest : AppTest() {

    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get().also { idle() }

    @Test
    fun firstRunShowsTheAgreementAndDecliningShowsTheTip() {
        val activity = launch()
        assertTrue(BaseApp.baseApp is App)
        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(screenTexts(activity).any { it.contains("《用户使用协议》、《用户隐私协议》") })

        agreement.findViewById<View>(R.id.btn_cancel).performClick()
        idle()

        // Declining closes the agreement and adds a CommonAlertDialog fragment offering to reread
        // the policy or quit the app.
        assertTrue(!agreement.isShowing)
        val tip = activity.supportFragmentManager.fragments.filterIsInstance<CommonAlertDialog>().single()
        assertTrue(visibleTexts(tip.requireView()).containsAll(listOf("返回查看隐私政策", "退出APP")))
    }

    @Test
    fun acceptingStoresConsentAndShowsTheGuideWhoseLastButtonLeadsOn() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        idle()

        assertEquals(223, CacheDataUtil.getVersionCode())
        val pager = activity.findViewById<ViewPager>(R.id.vp_images)
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(4, pager.adapter!!.count)
        pager.currentItem = 3
        idle()
        // The pager keeps neighbouring pages as children, so single checks that only the last page
        // shows its confirm button.
        val confirm = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.iv_confirm) }
            .single { it.visibility == View.VISIBLE }
        confirm.performClick()
        idle()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withConsentStoredTheLauncherGoesToTheCachedAd() {
        CacheDataUtil.setVersionCode(223)
        // A temp file gives the ad a local image path that exists; without an ad the launcher goes
        // to MainActivity instead, as the last test shows.
        val image = File.createTempFile("splash", ".png")
        CacheDataUtil.setOpenAdInfo(ConfigBlock(bannerImageUrl = image.path))

        val activity = launch()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AdInfoActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withConsentStoredAndNoAdTheLauncherGoesToTheMainTabs() {
        CacheDataUtil.setVersionCode(223)

        val activity = launch()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
