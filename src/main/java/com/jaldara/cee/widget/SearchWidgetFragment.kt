/*
 * Provides a search box that lists past queries through a SearchAdapter and sends submitted
 * queries to the shared StoreAdapter to load stores. Touching the box shows an overlay and
 * refilters the past queries, and typing refilters them again. Enter, the search button, the clear
 * button and the public search(String) all end in the private search(). That method hides the
 * overlay, asks StoreAdapter for data for the text at StoresActivity's latitude and longitude,
 * records the text and refilters. searchText reads the edit field each time, so every step sees
 * the current input.
 */
package com.jaldara.cee.widget

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.databinding.FragmentSearchWidgetBinding
import com.jaldara.cee.model.SearchAdapter
import com.jaldara.cee.model.StoreAdapter
import com.jaldara.cee.view.StoresActivity

class SearchWidgetFragment :
    BaseFragment<MVPViewContract, MVPPresenter<MVPViewContract>, FragmentSearchWidgetBinding>(
        createPresenter = { object : MVPPresenter<MVPViewContract>() {} },
        inflate = FragmentSearchWidgetBinding::inflate
    ), MVPViewContract {

    // Stays null until onCreateView, so refreshList does nothing before then.
    private var searchAdapter: SearchAdapter? = null

    private val searchText: String
        get() = binding.searchEditText.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        searchAdapter = SearchAdapter(context, this)
        prepareView(binding)
        return view
    }

    private fun prepareView(binding: FragmentSearchWidgetBinding) {
        binding.searchEditText.setOnTouchListener { view, event ->
            binding.searchWidgetOverlay.visibility = View.VISIBLE
            refreshList()
            when (event.action) {
                MotionEvent.ACTION_UP -> view.performClick()
            }
            // Returning false lets the EditText handle the touch itself, such as focus and cursor
            // placement.
            false
        }
        binding.searchEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isEmpty()) {
                    // The clear button is only hidden here; search(String) is what shows it.
                    binding.clearButton.visibility = View.GONE
                }
                refreshList()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.searchButton.setOnClickListener { search() }
        // Clearing runs a full search with empty text, so "" is passed to both getData and add.
        binding.clearButton.setOnClickListener { search(EMPTY_STRING) }
    }

    fun search(search: String?) {
        // setText fires onTextChanged, which refreshes the list once before search() runs.
        binding.searchEditText.setText(search)
        binding.clearButton.visibility = if (search.isNullOrEmpty()) View.GONE else View.VISIBLE
        search()
    }

    private fun search() {
        binding.searchWidgetOverlay.visibility = View.GONE
        StoreAdapter.adapter.getData(context as Activity?, searchText, StoresActivity.latitude, StoresActivity.longitude, -1L)
        searchAdapter?.add(searchText)
        refreshList()
    }

    fun refreshList() {
        searchAdapter?.let {
            it.filter.filter(searchText)
            // The adapter is attached only when the filter leaves items; otherwise the list keeps
            // the adapter it already had.
            if (it.count > 0) {
                binding.listView.adapter = it
            }
        }
    }

    fun isSearchNotEmpty(): Boolean = !binding.searchEditText.text.isNullOrEmpty()

    companion object {
        const val EMPTY_STRING = ""
    }
}
