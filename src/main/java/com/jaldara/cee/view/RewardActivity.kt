/*
 * Shows one reward screen: a translated title and text, plus either an icon for the new-item case
 * or the reward's info, code text and a QR code image. onCreate starts the auth, region and
 * shake-to-pay delegates, then reads the launch extras and asks the presenter for the reward
 * before drawing it. The reward fields are drawn only if setReward has stored a reward by the time
 * getRewardData runs. showItemAfterRefresh redraws the screen from the current card's adapter,
 * found by the saved code.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.RewardViewContract
import com.jaldara.cee.core.BitmapEncoder
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityRewardBinding
import com.jaldara.cee.model.Reward
import com.jaldara.cee.model.RewardAdapter
import com.jaldara.cee.model.TranslationAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.RewardPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardActivity : Hilt_RewardActivity<RewardViewContract, RewardPresenter, ActivityRewardBinding>(
    ActivityRewardBinding::inflate), RewardViewContract, AuthView by AuthViewImpl(), RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl() {

    companion object {
        const val TAG = "RewardActivity"
        const val POSITION = "position"
        const val NEW_ITEM = "newItem"
        const val CODE = "code"

        /**
         * Each builder sets one kind of extra that getReward reads back; FLAG_ACTIVITY_NEW_TASK
         * lets callers start the screen from a non-activity context.
         */
        fun showReward(context: Context, position: Int): Intent {
            val intent = Intent(context, RewardActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        fun showNewReward(context: Context): Intent {
            val intent = Intent(context, RewardActivity::class.java)
            intent.putExtra(NEW_ITEM, true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        fun showRewardByCode(context: Context, code:String): Intent {
            val intent = Intent(context, RewardActivity::class.java)
            intent.putExtra(CODE, code)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    /**
     * Set by the presenter through setReward or by showItemAfterRefresh, and read by
     * getRewardData.
     */
    private var reward: Reward? = null
    private var newItem: Boolean = false
    private var iconId: Int? = 0
    private var code: String? = null
    private var position: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityCrashlyticsLog(RewardActivity::class.java.name)

        initRegion(this)
        initAuth(lifecycle, this)
        initShakeToPay(applicationContext, lifecycle)

        // getReward must run before getRewardData, because it sets newItem and triggers the
        // presenter call that may fill reward.
        getReward()
        prepareView(binding)
        getRewardData(binding)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    private fun prepareView(binding: ActivityRewardBinding) {
        with(binding) {

            titleTextView.setFont(FontName.Regular)
            textTextView.setFont(FontName.Regular)
            infoTextView.setFont(FontName.Regular)
            codeTextView.setFont(FontName.Regular)
            closeButton.setFont(FontName.DemiBold)

            closeButton.setOnClickListener {
                finish()
            }

        }
    }

    private fun getRewardData(binding: ActivityRewardBinding) {
        // The topic is the prefix of the translation keys: the new-item screen uses "NEW",
        // otherwise the reward's type, so a type "X" reads "X.titleDetails". With no reward and no
        // new-item flag, nothing is drawn.
        val topic = if (newItem) "NEW" else reward?.type
        if (topic == null) return

        with(binding) {
            titleTextView.text = TranslationAdapter.getValue("rewards", "$topic.titleDetails")
            textTextView.text = TranslationAdapter.getValue("rewards", "$topic.textDetails")

            if (newItem) {
                // The new-item screen has no code, so the QR image and the code texts are hidden
                // and an icon is shown instead.
                codeImageView.visibility = View.GONE
                infoTextView.visibility = View.GONE
                codeTextView.visibility = View.GONE

                val iconName = TranslationAdapter.getValue("rewards", "$topic.iconDetails")
                // The drawable is found by the name stored in the translations, not by a compiled
                // resource reference.
                iconId = resources?.getIdentifier(iconName, "drawable", packageName)
                if (iconId != null) {
                    iconImageView.setImageResource(iconId!!)
                }
            } else {
                if (reward != null) {
                    // A concrete reward shows its QR code in place of the icon.
                    iconImageView.visibility = View.GONE
                    infoTextView.text = reward?.getInfo(this@RewardActivity)
                    codeTextView.text = reward?.getCodeText(this@RewardActivity)
                    getCode(codeImageView, reward?.code)
                }
            }

        }
    }

    private fun getReward() {
        // Cleared first so the only reward drawn is one the presenter supplies for this launch.
        reward = null
        val bundle = intent.extras
        if (bundle != null) {
            newItem = bundle.getBoolean(NEW_ITEM, false)
            code = bundle.getString(CODE)
            // getInt gives 0 when POSITION is absent, so a launch by code still passes position 0
            // to the presenter along with the code.
            position = bundle.getInt(POSITION)
        }

        // The new-item screen needs no reward data, so the presenter is not queried.
        if (!newItem) {
            presenter.getReward(code, position)
        }
    }

    private fun getCode(qrCodeImageView: ImageView, code: String?) {
        try {
            // The reward code becomes a QR bitmap; if encoding throws, the error is only logged
            // and the image view keeps its earlier content.
            val bitmap: Bitmap = BitmapEncoder.encodeAsBitmap(code, BarcodeFormat.QR_CODE)
            qrCodeImageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            LogEx.e(TAG, "QRCodeWriter: ${e.message}")
        } catch (e: Exception) {
            LogEx.e(TAG, "getCode: ${e.message}")
        }
    }

    // RewardViewContract
    override fun setReward(reward: Reward?) {
        // Called by the presenter; the stored value is read by the next getRewardData call.
        this.reward = reward
    }

    override fun getViewActivity(): Activity? {
        return this
    }

    // Reloads the reward by its code and redraws it; closes the screen if that fails
    fun showItemAfterRefresh() {
        try {
            // The position is looked up by the code from the launch extras, so this relies on the
            // screen having been opened with a code; any exception here closes the screen.
            val position = RewardAdapter.getPositionByCode(code)
            reward = User.getCurrentCard().rewardAdapter.getItem(position)

            // Fonts and the close listener are applied again before the texts and code are redrawn
            // for the refreshed reward.
            prepareView(binding)
            getRewardData(binding)
        } catch (e: Exception) {
            LogEx.e(TAG, "showItemAfterRefresh: ${e.message}")
            finish()
        }
    }
}
