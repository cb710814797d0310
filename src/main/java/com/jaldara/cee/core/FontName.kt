/*
 * Maps each font choice to its Open Sans asset path.
 */
package com.jaldara.cee.core

enum class FontName(val path: String) {
    Regular("fonts/OpenSans-Regular.ttf"),
    Light("fonts/OpenSans-Light.ttf"),
    Demi("fonts/OpenSans-Semibold.ttf"),
    DemiBold("fonts/OpenSans-Bold.ttf")
}
