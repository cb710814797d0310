/*
 * onReceive acts only on a VIEW_RICH_PUSH_MESSAGE action with data. It initializes the shared
 * MessageAdapter, looks up the message whose id is the URI's scheme-specific part, and opens its
 * details if one is found. onResume reloads the adapter.
 */
package com.jaldara.cee.presenter

import android.content.Intent
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.MessagesViewContract
import com.jaldara.cee.model.MessageAdapter
import com.jaldara.cee.model.PushMessage

class MessagesPresenter : MVPPresenter<MessagesViewContract>() {
    fun onReceive(intent: Intent) {
        val data = intent.data
        if (intent.data != null && intent.action == "com.urbanairship.VIEW_RICH_PUSH_MESSAGE") {
            MessageAdapter.init(null, view?.getViewActivity(), null, "messages", PushMessage.TAG_GROUP_ALL)
            MessageAdapter.getAdapter().getItemByMessageId(data?.schemeSpecificPart)?.showDetails(view?.getViewActivity())
        }
    }

    fun onResume() {
        MessageAdapter.load()
    }
}
