/*
 * Looks up one store by list position in the shared StoreAdapter.adapter and returns its nullable
 * getItem result.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.StoreViewContract
import com.jaldara.cee.model.Store
import com.jaldara.cee.model.StoreAdapter

class StorePresenter: MVPPresenter<StoreViewContract>(){
    fun getStore(position: Int) : Store? {
        return StoreAdapter.adapter.getItem(position)
    }
}
