/*
 * Supplies one abstract base per activity that sits between that activity and BaseActivity,
 * forwarding the type parameters and the inflate function unchanged. The private helper reaches
 * the app-wide component through the Application and asks it for an activity-level one. Each
 * base's onCreate casts that component to its activity's injector interface and injects the
 * activity. Nothing checks savedInstanceState, so a re-created activity is injected again. A
 * subclass must be the very activity its base names, since the base casts this to it.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jaldara.cee.DaggerApp_HiltComponents_SingletonC
import com.jaldara.cee.base.BaseActivity
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import dagger.hilt.internal.GeneratedComponentManager

/*
 * The Hilt_<X> bases of the @AndroidEntryPoint activities, written by hand in the shape Hilt
 * generates them: each injects its activity through the activity component before onCreate, so
 * the presenter is in place when MVPActivity binds it.
 */

private fun Activity.activityComponent(): Any =
    ((application as GeneratedComponentManager<*>).generatedComponent() as DaggerApp_HiltComponents_SingletonC)
        .activityComponent(this)

/**
 * The helper's casts need the Application to implement GeneratedComponentManager with a
 * DaggerApp_HiltComponents_SingletonC component; otherwise this onCreate throws ClassCastException
 * before BaseActivity.onCreate runs.
 */
abstract class Hilt_CardViewsActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    // Injects through injectCardViewsActivity; casting this to CardViewsActivity fails for any
    // other subclass of this base.
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as CardViewsActivity_GeneratedInjector).injectCardViewsActivity(this as CardViewsActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Same pattern for ChangePasswordActivity: the component is cast to its injector, and the activity
 * is injected before super.onCreate.
 */
abstract class Hilt_ChangePasswordActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as ChangePasswordActivity_GeneratedInjector).injectChangePasswordActivity(this as ChangePasswordActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Extending this base from anything but DiscontinuationActivity makes the cast in onCreate throw
 * ClassCastException.
 */
abstract class Hilt_DiscontinuationActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as DiscontinuationActivity_GeneratedInjector).injectDiscontinuationActivity(this as DiscontinuationActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The type parameters V, P and VB are passed straight to BaseActivity; this class adds only the
 * ForceUpdateActivity injection step.
 */
abstract class Hilt_ForceUpdateActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as ForceUpdateActivity_GeneratedInjector).injectForceUpdateActivity(this as ForceUpdateActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Only ForgotPasswordActivity can use this base, because onCreate casts this to that class before
 * injecting.
 */
abstract class Hilt_ForgotPasswordActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as ForgotPasswordActivity_GeneratedInjector).injectForgotPasswordActivity(this as ForgotPasswordActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * HistoryActivity.onCreate sets NavigationDrawerFragment.currentSelectedItem before calling this,
 * so that assignment runs before injection. Its presenter calls follow super.onCreate, so they run
 * after injection.
 */
abstract class Hilt_HistoryActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as HistoryActivity_GeneratedInjector).injectHistoryActivity(this as HistoryActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Injects HistoryTransactionActivity through its own injector interface; a component that does not
 * implement that interface makes the cast throw ClassCastException.
 */
abstract class Hilt_HistoryTransactionActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as HistoryTransactionActivity_GeneratedInjector).injectHistoryTransactionActivity(this as HistoryTransactionActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * HomeActivity is injected here each time onCreate runs, including after re-creation.
 */
abstract class Hilt_HomeActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as HomeActivity_GeneratedInjector).injectHomeActivity(this as HomeActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * This is IntroActivity's base and it holds nothing between calls; each onCreate calls the helper
 * again to reach the activity component.
 */
abstract class Hilt_IntroActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as IntroActivity_GeneratedInjector).injectIntroActivity(this as IntroActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Only LoginActivity may extend this; the inflate function it receives is forwarded to
 * BaseActivity untouched.
 */
abstract class Hilt_LoginActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as LoginActivity_GeneratedInjector).injectLoginActivity(this as LoginActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * MainActivity's injection step runs before the call into BaseActivity.onCreate, which gets the
 * same savedInstanceState.
 */
abstract class Hilt_MainActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * For MaintenanceActivity, the component is cast to MaintenanceActivity_GeneratedInjector, so the
 * activity component must implement that interface.
 */
abstract class Hilt_MaintenanceActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as MaintenanceActivity_GeneratedInjector).injectMaintenanceActivity(this as MaintenanceActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * MessageActivity and MessagesActivity each have their own base; their injector casts differ and
 * are not interchangeable.
 */
abstract class Hilt_MessageActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as MessageActivity_GeneratedInjector).injectMessageActivity(this as MessageActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Injects MessagesActivity via injectMessagesActivity, then continues with BaseActivity.onCreate.
 */
abstract class Hilt_MessagesActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as MessagesActivity_GeneratedInjector).injectMessagesActivity(this as MessagesActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * This is PayActivity's base; as with the others, no other activity can subclass it because of the
 * cast in onCreate.
 */
abstract class Hilt_PayActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as PayActivity_GeneratedInjector).injectPayActivity(this as PayActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * PayReloadActivity calls super.onCreate first in its own onCreate, so its presenter is injected
 * before presenter.getReloadAmounts runs.
 */
abstract class Hilt_PayReloadActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as PayReloadActivity_GeneratedInjector).injectPayReloadActivity(this as PayReloadActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * RateUsActivity is injected once per call of onCreate, before the base class sees the saved
 * state.
 */
abstract class Hilt_RateUsActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as RateUsActivity_GeneratedInjector).injectRateUsActivity(this as RateUsActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * RegisterActivity's base keeps no fields of its own; it adds only the injection call.
 */
abstract class Hilt_RegisterActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as RegisterActivity_GeneratedInjector).injectRegisterActivity(this as RegisterActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Reward and Rewards have separate bases; RewardActivity is injected here through
 * injectRewardActivity.
 */
abstract class Hilt_RewardActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as RewardActivity_GeneratedInjector).injectRewardActivity(this as RewardActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Injects RewardsActivity; swapping this base with Hilt_RewardActivity would fail the cast at
 * runtime, not at compile time.
 */
abstract class Hilt_RewardsActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as RewardsActivity_GeneratedInjector).injectRewardsActivity(this as RewardsActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * RewardsCupActivity's base keeps the same order: injection, then BaseActivity.onCreate.
 */
abstract class Hilt_RewardsCupActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as RewardsCupActivity_GeneratedInjector).injectRewardsCupActivity(this as RewardsCupActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * SettingsActivity is injected here; the activity component must implement
 * SettingsActivity_GeneratedInjector or the cast throws.
 */
abstract class Hilt_SettingsActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as SettingsActivity_GeneratedInjector).injectSettingsActivity(this as SettingsActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * This base is for SettingsWebViewActivity and is separate from the SettingsActivity base and its
 * injector.
 */
abstract class Hilt_SettingsWebViewActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as SettingsWebViewActivity_GeneratedInjector).injectSettingsWebViewActivity(this as SettingsWebViewActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * This is SlideActivity's base; its generic bounds match BaseActivity's, so any binding type VB
 * can be passed through.
 */
abstract class Hilt_SlideActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as SlideActivity_GeneratedInjector).injectSlideActivity(this as SlideActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Handles StoreActivity injection; Store, Stores and StoresList each use their own injector
 * interface.
 */
abstract class Hilt_StoreActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as StoreActivity_GeneratedInjector).injectStoreActivity(this as StoreActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Casts this to StoresActivity; a StoresListActivity extending this base would throw
 * ClassCastException here.
 */
abstract class Hilt_StoresActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as StoresActivity_GeneratedInjector).injectStoresActivity(this as StoresActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * StoresListActivity's base, injected through injectStoresListActivity.
 */
abstract class Hilt_StoresListActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as StoresListActivity_GeneratedInjector).injectStoresListActivity(this as StoresListActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * TimeToUpdateActivity's base, like ForceUpdateActivity's, only adds the injection step ahead of
 * BaseActivity.onCreate.
 */
abstract class Hilt_TimeToUpdateActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as TimeToUpdateActivity_GeneratedInjector).injectTimeToUpdateActivity(this as TimeToUpdateActivity)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The last base, for UserEditAccountActivity, follows the same cast-then-inject order before
 * super.onCreate.
 */
abstract class Hilt_UserEditAccountActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB) : BaseActivity<V, P, VB>(inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent() as UserEditAccountActivity_GeneratedInjector).injectUserEditAccountActivity(this as UserEditAccountActivity)
        super.onCreate(savedInstanceState)
    }
}
