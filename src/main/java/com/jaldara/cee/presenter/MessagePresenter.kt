/*
 * Shows one push message by id: loadMessage initializes the shared MessageAdapter for the messages
 * list in the all-messages tag group, looks up the item and hands it to the view. If anything
 * throws, the activity is finished. countUnread delegates to the adapter's unread count.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.MessageViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.MessageAdapter
import com.jaldara.cee.model.PushMessage

class MessagePresenter : MVPPresenter<MessageViewContract>() {
    fun loadMessage(id: String) {
        try {
            MessageAdapter.init(null, view?.getViewActivity(), null, "messages", PushMessage.TAG_GROUP_ALL)
            view?.setMessage(MessageAdapter.getAdapter().getItemByMessageId(id))
        } catch (e: Exception) {
            LogEx.e("MessageActivity", "getSelectedItem: " + e.message)
            view?.finishActivity()
        }
    }

    fun countUnread() {
        MessageAdapter.countUnreaded()
    }
}
