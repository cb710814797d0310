/*
 * Shows an update prompt whose title, text, OK label and skip permission come from a JSON object.
 * createIntent copies those four JSON keys into intent extras, and prepareView reads them back
 * into the views. isSkipPossible then decides whether back closes the screen and whether the skip
 * button is visible.
 */
package com.jaldara.cee.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.openGooglePlayLink
import com.jaldara.cee.databinding.ActivityTimeToUpdateBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class TimeToUpdateActivity : Hilt_TimeToUpdateActivity<MVPViewContract, MVPPresenter<MVPViewContract>, ActivityTimeToUpdateBinding>({ layoutInflater -> ActivityTimeToUpdateBinding.inflate(layoutInflater) }), MVPViewContract {
  // Stays true when the intent has no extras, so back still works.
  private var isSkipPossible: Boolean = true

  companion object {
    @Throws(JSONException::class)
    fun createIntent(context: Context, jsonObject: JSONObject): Intent {
      val intent = Intent(context, TimeToUpdateActivity::class.java)
      intent.putExtra(TITLE, jsonObject.getString(TITLE))
      intent.putExtra(CONTENT, jsonObject.getString(CONTENT))
      intent.putExtra(BUTTON_OK, jsonObject.getString(BUTTON_OK))
      intent.putExtra(BUTTON_SKIP, jsonObject.getBoolean(BUTTON_SKIP))
      return intent
    }

    const val API_RESULT_TAG_NAME = "result"

    /**
     * The same keys name both the JSON fields and the intent extras.
     */
    private const val TITLE = "title"
    private const val CONTENT = "content"
    private const val BUTTON_OK = "buttonOk"
    private const val BUTTON_SKIP = "buttonSkip"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activityCrashlyticsLog(TimeToUpdateActivity::class.java.name)
    prepareView(binding)
  }

  @Deprecated("")
  override fun onBackPressed() {
    // When skipping is not allowed, back is ignored and the screen stays open.
    if (this.isSkipPossible)
      super.onBackPressed()
  }

  private fun prepareView(binding: ActivityTimeToUpdateBinding) {
    val extras = intent.extras
    if (extras != null) {
      binding.titleTextView.text = extras.getString(TITLE)
      binding.contentTextView.text = extras.getString(CONTENT)
      binding.okButton.text = extras.getString(BUTTON_OK)
      // If the extras lack this key, getBoolean returns false and skipping is blocked.
      isSkipPossible = extras.getBoolean(BUTTON_SKIP)
      if (!isSkipPossible)
        // INVISIBLE hides the button but keeps its space in the layout.
        binding.skipButton.visibility = View.INVISIBLE
    }
    setListeners(binding)
  }

  private fun setListeners(binding: ActivityTimeToUpdateBinding) {
    binding.okButton.setOnClickListener {
      // The screen is not finished here, so it is still shown after the link is opened.
      openGooglePlayLink()
    }
    binding.skipButton.setOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
  }
}
