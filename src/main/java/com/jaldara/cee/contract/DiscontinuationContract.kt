/*
 * Marker view contract for the discontinuation screen, adding no methods.
 */
package com.jaldara.cee.contract

import com.jaldara.cee.base.MVPViewContract

interface DiscontinuationContract : MVPViewContract {
}
