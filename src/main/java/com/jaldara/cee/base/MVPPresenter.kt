package com.jaldara.cee.base

/**
 * Base class for the presenter part of a MVP structure. The [view] is set by [bindView] and
 * unset by [unbindView] over the lifecycle of the bound view.
 *
 * Typically this abstract class should be accompanied with another more specific interface that
 * describes the available actions that the view implementor can interact with.
 *
 * By means of this class, the presenter-side of the MVP pattern implementation may access the
 * [V] reference stored in this class at any point of its lifetime.
 *
 * In order to avoid any potential issues resulting from keeping an "out-of-view" reference to the
 * Android view in the presenter-side of the software, [view] is always a nullable reference.
 */
abstract class MVPPresenter<V : MVPViewContract> {

    /**
     * Null before bindView and after unbindView, so every use must handle null.
     */
    var view: V? = null

    fun bindView(newView: V) {
        // Replaces any earlier view without notice; only one view is held at a time.
        view = newView
    }

    fun unbindView() {
        // Clears whatever view is bound, even if a different view bound it last.
        view = null
    }
}
