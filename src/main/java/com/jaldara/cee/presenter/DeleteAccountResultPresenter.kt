/*
 * Presenter for the account-deletion result screen, with nothing beyond the MVPPresenter base.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.DeleteAccountResultViewContract

class DeleteAccountResultPresenter : MVPPresenter<DeleteAccountResultViewContract>()
