package com.fenvolin.usercenter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.shijiazhuang.AppTest
import com.fenvolin.shijiazhuang.ui.activity.MainActivity
import com.fenvolin.usercenter.ui.activity.LoginActivity
import com.fenvolin.usercenter.ui.fragment.UserCenterFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the user centre's tests: helpers to log in through the app's screens and to work its
 * dialogs.
 */
abstract class UserCenterTest : AppTest() {

    /** Logs in on LoginActivity as a user does: agree, ask for the code, type the code texted. */
    fun logIn(phone: String) {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<View>(R.id.iv_check).performClick()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        // Remembers any earlier code for this phone, so a code from a previous login is not taken
        // as the new one.
        val earlier = Backend.lastSmsCode(phone)
        login.findViewById<View>(R.id.bt_verify_code).performClick()
        waitFor { Backend.lastSmsCode(phone).let { it != null && it != earlier } }
        // Typing the code is enough to start the login. No button is tapped.
        login.findViewById<EditText>(R.id.et_verify_code).setText(Backend.lastSmsCode(phone))
        waitFor { UserInfoManager.isLogin }
        // a login leads on to the main screen
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        // Consumes the main-screen intent so it does not show up as a later test's next start.
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // Destroys the login screen so it does not linger into the test.
        controller.pause().stop().destroy()
        idle()
    }

    /** The "mine" tab, in a plain activity. */
    fun userCenterTab() = UserCenterFragment().also { host(it) }

    /** Taps the view in the tree that shows the text. */
    fun tapText(root: View, text: String) {
        // Searches depth first and returns the first match in child order. The !! below fails if
        // no view shows the text.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        idle()
    }
}
