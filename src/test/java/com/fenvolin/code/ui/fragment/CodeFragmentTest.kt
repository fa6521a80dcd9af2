package com.fenvolin.code.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.fenvolin.code.CodeTest
import com.fenvolin.code.R
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.usercenter.ui.activity.LoginActivity
import com.fenvolin.usercenter.ui.activity.UnSubscribeActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Hosts CodeFragment and checks three states: a logged-out user, a new user for whom the app opens
 * a card, and a card being closed. decode reads the QR bitmap back with ZXing, so the code's
 * contents can be compared before and after the refresh timer. started returns the class of the
 * next activity the application started.
 */
class CodeFragmentTest : CodeTest() {

    @Test
    fun aUserWhoIsNotLoggedInIsAskedToLogIn() {
        val fragment = CodeFragment()
        val activity = host(fragment)
        // The logged-out prompt shows instead of a code, and its button leads to LoginActivity.
        waitFor { screenTexts(activity).contains("您还未登录") }

        assertTrue(screenTexts(activity).containsAll(listOf("登录后即可使用乘车码", "去登录")))
        fragment.requireView().findViewById<View>(R.id.btn_retry).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, started(activity))
    }

    @Test
    fun aNewUserGetsACardOpenedAndTheOnlineCodeRefreshedOnItsTimer() {
        login("13800000001")
        val fragment = CodeFragment()
        val activity = host(fragment)
        val image = fragment.requireView().findViewById<ImageView>(R.id.iv_qrcode)
        waitFor { image.drawable != null }

        // the backend answered 20000 (no card), the app opened one and then got the code of that card
        val card = codeApi.getCardInfo(BaseRequestParam().addCommonParamWithMap()).blockingFirst().data!!
        // The card the app opened for the new user is expected to be in status "1".
        assertEquals("1", card.cardStatus)
        assertTrue(screenTexts(activity).containsAll(listOf("NO.${card.cardNo}", "刷新成功")))
        val first = decode(image)
        // The decoded code text begins with the card number.
        assertTrue(first.startsWith(card.cardNo!!))

        // Advances the main looper's clock past 60 seconds so the refresh timer fires. The wait
        // then needs a code different from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor { decode(image) != first }
    }

    @Test
    fun theCardDetailsMenuClosesTheCardAccount() {
        userWithCard("13800000002")
        val fragment = CodeFragment()
        val activity = host(fragment)
        val image = fragment.requireView().findViewById<ImageView>(R.id.iv_qrcode)
        waitFor { image.drawable != null }

        fragment.requireView().findViewById<View>(R.id.ll_card_details).performClick()
        idle()
        assertTrue(screenTexts(activity).containsAll(listOf("注销提示", "确认注销", "我再想想")))
        // Confirms the close dialog with its positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        waitFor { shadowOf(activity.application).peekNextStartedActivity() != null }

        assertEquals(UnSubscribeActivity::class.java.name, started(activity))
        // After the close request the card reports status "7", and refreshing the code then shows
        // the closing message.
        assertEquals("7", codeApi.getCardInfo(BaseRequestParam().addCommonParamWithMap()).blockingFirst().data!!.cardStatus)
        fragment.requireView().findViewById<View>(R.id.ll_code_refresh).performClick()
        waitFor { screenTexts(activity).contains("您的卡正在注销中，请等待") }
    }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls walk the started
     * activities in order.
     */
    private fun started(activity: android.app.Activity) =
        shadowOf(activity.application).nextStartedActivity.component!!.className

    /** The bytes the QR image carries, read back as a validator would, as ISO-8859-1 text. */
    private fun decode(image: ImageView): String {
        // The cast fails if the image was set from anything but a BitmapDrawable.
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        // Fills one ARGB int per pixel, row by row, with the bitmap width as stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // ISO-8859-1 maps each byte to one character, so a binary payload survives as text.
        // PURE_BARCODE tells the reader the image holds only the code.
        return QRCodeReader().decode(source, mapOf(DecodeHintType.CHARACTER_SET to "ISO-8859-1", DecodeHintType.PURE_BARCODE to true)).text
    }
}
