/*
 * Tests the rewards list, a reward's detail with its QR code, and the rate-us prompt.
 * openRewardsList can reset the translations and launch the main screen so they are fetched again,
 * then signs in, waits for the card's reward data and opens the list from Home. rows builds every
 * row view from the list's adapter. The QR test decodes the shown bitmap with ZXing and compares
 * it with the serial. The rate-us test redeems a reward on the backend and waits for the app's
 * poll to notice.
 */
package com.jaldara.cee.jobs

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import backend.Backend
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.RateUs
import com.jaldara.cee.model.TranslationAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.MainActivity
import com.jaldara.cee.view.RateUsActivity
import com.jaldara.cee.view.RewardActivity
import com.jaldara.cee.view.RewardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 17-19: the rewards list, a reward's QR code, and the rate-us prompt after it is used. */
class RewardsTest : AppTest() {
    /** Signed in (from the app's start, translations synced), home's "collect your reward". */
    private fun openRewardsList(fromStart: Boolean = true): RewardsActivity {
        if (fromStart) {
            // Unset first, so the wait below is satisfied only by freshly fetched texts.
            TranslationAdapter.unset()
            launch(MainActivity::class.java)
            // The welcome reply makes a new adapter, which drops the texts and fetches them again.
            waitUntil("translations") { TranslationAdapter.getAdapter() != null && TranslationAdapter.getValue("rewards", "REWARD_BIRTH.title").isNotEmpty() }
        }
        val home: HomeActivity = signIn()
        waitUntil("home card") { User.getCurrentCard().rewardAdapter.updateAt != null }
        home.findViewById<View>(R.id.collect_your_reward).tap()
        val rewards = follow(RewardsActivity::class.java)
        waitUntil("rewards list") { rewards.findViewById<ListView>(R.id.listView).visibility == View.VISIBLE }
        return rewards
    }

    /**
     * getView with no recycled view builds each row afresh.
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }

    @Test
    fun rewardsListShowsTranslatedTitlesAndIcons() {
        val list = openRewardsList().findViewById<ListView>(R.id.listView)

        val rows = rows(list)
        assertEquals(listOf("Free drink", "Birthday treat"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        rows.forEach {
            assertNotNull(it.findViewById<ImageView>(R.id.icon).drawable)
            assertTrue(it.findViewById<TextView>(R.id.text).text.startsWith("Valid until "))
        }
    }

    @Test
    fun rewardDetailShowsQrCodeOfItsSerial() {
        val list = openRewardsList().findViewById<ListView>(R.id.listView)
        // Position and id 1 select the second reward, listed as Birthday treat, whose detail title
        // reads Happy birthday.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val reward = follow(RewardActivity::class.java)

        assertEquals("Happy birthday", reward.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Code: 900100000002", reward.findViewById<TextView>(R.id.codeTextView).text.toString())
        assertTrue(reward.findViewById<TextView>(R.id.infoTextView).text.startsWith("Valid until "))
        val qr = (reward.findViewById<ImageView>(R.id.codeImageView).drawable as BitmapDrawable).bitmap
        assertEquals("900100000002", decode(qr))
    }

    @Test
    fun rewardUsedAtTheTillPromptsRateUsOnce() {
        val list = openRewardsList(fromStart = false).findViewById<ListView>(R.id.listView)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        follow(RewardActivity::class.java)
        // The assertion requires the backend to accept this serial as redeemed.
        assertTrue(Backend.redeemReward("900100000001"))

        // The poll's first request goes out 9 s after the reward is shown.
        val rateUs = follow(RateUsActivity::class.java, timeoutMs = 14_000)
        // The setting is stored once the prompt has been shown.
        assertTrue(RateUs.getSetting(app))
        rateUs.findViewById<View>(R.id.okButton).tap()
        // OK opens a market: URI, the store page.
        assertEquals("market", nextStarted()?.data?.scheme)

        // Shown once: the next reward viewed starts no poll.
        launch(RewardActivity::class.java, RewardActivity.showReward(app, 0))
        // No RateUs poll is initialised and no "rewards" task is running.
        assertFalse(RateUs.isInited())
        assertFalse(HttpAsyncTask.isTask("rewards"))
    }

    private fun decode(bitmap: Bitmap): String {
        // Pixels are read row by row with a stride of the bitmap's width, the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer reduces luminance to black and white. decode throws if no QR code is
        // found.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
