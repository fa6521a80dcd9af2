package com.fenvolin.usercenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.shijiazhuang.AppTest
import com.fenvolin.usercenter.ui.activity.LoginActivity
import com.fenvolin.usercenter.ui.fragment.UserCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the user centre's tests. The login is process-wide, so each test starts logged out, with
 * a fresh backend.
 */
abstract class UserCenterTest : AppTest() {

    @Before
    fun startLoggedOut() {
        UserInfoManager.logout()
        idle()
        Backend.reset()
    }

    /** Logs in on LoginActivity as a user does: agree, ask for the code, type the code texted. */
    fun logIn(phone: String) {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<View>(R.id.iv_check).performClick()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.bt_verify_code).performClick()
        waitFor { Backend.lastSmsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_verify_code).setText(Backend.lastSmsCode(phone))
        waitFor { UserInfoManager.isLogin }
        controller.pause().stop().destroy()
        idle()
    }

    /** Opens the screen the app has just asked for, from the intent it started. */
    fun <T : Activity> opened(type: Class<T>): ActivityController<T> {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { application.peekNextStartedActivity() != null }
        val intent = application.nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** The "mine" tab; MainActivity, whose tab 3 it is, is not in the build, so a plain activity holds it. */
    fun userCenterTab(): UserCenterFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = UserCenterFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        return tab
    }

    /** The content of the dialog shown last. */
    fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the view in the tree that shows the text. */
    fun tapText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        idle()
    }

    /** Turns the wheel of the picker shown last to the index and presses its submit button. */
    fun pick(index: Int) {
        val root = dialogView()
        fun wheel(view: View): NumberPicker? = when (view) {
            is NumberPicker -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { wheel(view.getChildAt(it)) }
            else -> null
        }
        wheel(root)!!.value = index
        root.findViewWithTag<View>("submit").performClick()
        idle()
    }
}
