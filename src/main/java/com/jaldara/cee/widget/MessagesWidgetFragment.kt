/*
 * Shows the messages held by the shared MessageAdapter, or one of two empty-state views when there
 * are none. A caller runs initMessageAdapter to set up that adapter with this fragment, the from
 * value and the tag list, and then showList to attach it to the list view.
 */
package com.jaldara.cee.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.FragmentMessagesWidgetBinding
import com.jaldara.cee.model.MessageAdapter

class MessagesWidgetFragment :
    BaseFragment<MVPViewContract, MVPPresenter<MVPViewContract>, FragmentMessagesWidgetBinding>(
        createPresenter = { object : MVPPresenter<MVPViewContract>() {} },
        inflate = FragmentMessagesWidgetBinding::inflate
    ), MVPViewContract {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.listViewEmptyText.setFont(FontName.Regular)
        // The binding's root is returned, not the value from super.onCreateView.
        return binding.root
    }

    fun initMessageAdapter(from: String?, tagList: Array<String?>?) {
        MessageAdapter.init(activity, activity?.applicationContext, this, from, tagList)
    }

    fun showList() {
        try {
            // An empty adapter falls through to the empty-state views
            if (MessageAdapter.getAdapter().count <= 0) {
                // Throwing jumps to the catch branch, so an empty adapter and any exception raised
                // in the try block both end in the empty state.
                throw Exception()
            }
            binding.listView.adapter = MessageAdapter.getAdapter()
            binding.listView.visibility = View.VISIBLE
            binding.listViewEmptyHome.visibility = View.GONE
            binding.listViewEmpty.visibility = View.GONE
        } catch (e: Exception) {
            binding.listView.visibility = View.GONE
            // When from equals FROM_HOME, listViewEmptyHome is shown and listViewEmpty is hidden;
            // for any other value, including null, it is the other way round.
            val isFromHome = (MessageAdapter.getAdapter().from == MessageAdapter.FROM_HOME)
            binding.listViewEmpty.visibility = if (isFromHome) View.GONE else View.VISIBLE
            binding.listViewEmptyHome.visibility = if (!isFromHome) View.GONE else View.VISIBLE
        }
    }
}
