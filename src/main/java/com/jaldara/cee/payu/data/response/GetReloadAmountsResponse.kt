/*
 * Holds four reload amounts; amounts rebuilds them on each read as an IntArray, in field order.
 */
package com.jaldara.cee.payu.data.response

data class GetReloadAmountsResponse(
    val amount1: Int,
    val amount2: Int,
    val amount3: Int,
    val amount4: Int
) {
    val amounts: IntArray
        get() = arrayOf(amount1, amount2, amount3, amount4).toIntArray()
}
