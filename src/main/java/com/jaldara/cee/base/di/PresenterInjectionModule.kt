/*
 * Dagger module that builds the presenters for the screens. None of its providers is scoped, so
 * each injection request gets a new instance. Most presenters take no arguments. Those that launch
 * coroutines get the lifecycleScope of the injected Context, which is cast to AppCompatActivity.
 * Some of these also take a OneTrustManager or payment use cases from the graph. The Context
 * binding in any graph that uses those providers must therefore be an AppCompatActivity, or the
 * cast throws ClassCastException.
 */
package com.jaldara.cee.base.di

import android.content.Context
import android.net.ConnectivityManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.payu.data.usecase.CreateOrderUseCase
import com.jaldara.cee.payu.data.usecase.GetOrderStatusUseCase
import com.jaldara.cee.payu.data.usecase.GetReloadAmountsUseCase
import com.jaldara.cee.presenter.CardViewsPresenter
import com.jaldara.cee.presenter.ChangePasswordPresenter
import com.jaldara.cee.presenter.DiscontinuationPresenter
import com.jaldara.cee.presenter.ForceUpdatePresenter
import com.jaldara.cee.presenter.ForgotPasswordPresenter
import com.jaldara.cee.presenter.HistoryPresenter
import com.jaldara.cee.presenter.HistoryTransactionPresenter
import com.jaldara.cee.presenter.HomePresenter
import com.jaldara.cee.presenter.LoginPresenter
import com.jaldara.cee.presenter.MainPresenter
import com.jaldara.cee.presenter.MaintenancePresenter
import com.jaldara.cee.presenter.MessagePresenter
import com.jaldara.cee.presenter.MessagesPresenter
import com.jaldara.cee.presenter.PayPresenter
import com.jaldara.cee.presenter.PayReloadPresenter
import com.jaldara.cee.presenter.RateUsPresenter
import com.jaldara.cee.presenter.RegisterPresenter
import com.jaldara.cee.presenter.RewardPresenter
import com.jaldara.cee.presenter.RewardsCupPresenter
import com.jaldara.cee.presenter.RewardsPresenter
import com.jaldara.cee.presenter.SettingsPresenter
import com.jaldara.cee.presenter.SettingsWebViewPresenter
import com.jaldara.cee.presenter.SlidePresenter
import com.jaldara.cee.presenter.StorePresenter
import com.jaldara.cee.presenter.StoresListPresenter
import com.jaldara.cee.presenter.StoresPresenter
import com.jaldara.cee.presenter.UserEditAccountPresenter

import dagger.Module
import dagger.Provides

@Module
object PresenterInjectionModule {

	/**
	 * Anonymous presenter with no behaviour of its own, for any class that injects the base
	 * MVPPresenter typed on MVPViewContract.
	 */
	@Provides
	fun provideMVPPresenter(): MVPPresenter<MVPViewContract> = object : MVPPresenter<MVPViewContract>() {}

	@Provides
	fun provideCardViewsPresenter(): CardViewsPresenter = CardViewsPresenter()

	@Provides
	fun provideChangePasswordPresenter(): ChangePasswordPresenter = ChangePasswordPresenter()

	@Provides
	fun provideForgotPasswordPresenter(): ForgotPasswordPresenter = ForgotPasswordPresenter()

	@Provides
	fun provideHistoryPresenter(): HistoryPresenter = HistoryPresenter()

	@Provides
	fun provideHistoryTransactionPresenter(): HistoryTransactionPresenter = HistoryTransactionPresenter()

	@Provides
	fun provideForceUpdatePresenter(): ForceUpdatePresenter = ForceUpdatePresenter()

	/**
	 * Ties the presenter's coroutines to the activity: work launched in lifecycleScope is
	 * cancelled when the activity is destroyed.
	 */
	@Provides
	fun provideHomePresenter(context: Context, oneTrustManager: OneTrustManager): HomePresenter = HomePresenter((context as AppCompatActivity).lifecycleScope, oneTrustManager)

	/**
	 * Built the same way as the home presenter, with the activity scope plus the OneTrustManager
	 * from the graph.
	 */
	@Provides
	fun provideLoginPresenter(context: Context, oneTrustManager: OneTrustManager): LoginPresenter = LoginPresenter((context as AppCompatActivity).lifecycleScope, oneTrustManager)

	@Provides
	fun provideMainPresenter(): MainPresenter = MainPresenter()

	@Provides
	fun provideMaintenancePresenter(): MaintenancePresenter = MaintenancePresenter()

	@Provides
	fun provideMessagePresenter(): MessagePresenter = MessagePresenter()

	@Provides
	fun provideMessagesPresenter(): MessagesPresenter = MessagesPresenter()

	/**
	 * Combines the activity scope, three order-related use cases and a ConnectivityManager. The
	 * safe cast passes null instead of throwing when the system service is missing or of another
	 * type, so the presenter must accept a null manager.
	 */
	@Provides
	fun providePayReloadPresenter(
		context: Context,
		createOrderUseCase: CreateOrderUseCase,
		getOrderStatusUseCase: GetOrderStatusUseCase,
		getReloadAmountsUseCase: GetReloadAmountsUseCase
	): PayReloadPresenter =
		PayReloadPresenter(
			(context as AppCompatActivity).lifecycleScope,
			createOrderUseCase,
			getOrderStatusUseCase,
			getReloadAmountsUseCase,
			context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
		)

	@Provides
	fun provideRateUsPresenter(): RateUsPresenter = RateUsPresenter()

	@Provides
	fun provideRegisterPresenter(): RegisterPresenter = RegisterPresenter()

	@Provides
	fun provideRewardPresenter(): RewardPresenter = RewardPresenter()

	@Provides
	fun provideRewardsPresenter(): RewardsPresenter = RewardsPresenter()

	@Provides
	fun provideRewardsCupPresenter(): RewardsCupPresenter = RewardsCupPresenter()

	/**
	 * Uses the same activity-scope and OneTrustManager wiring as the home and login presenters.
	 */
	@Provides
	fun provideSettingsPresenter(context: Context, oneTrustManager: OneTrustManager): SettingsPresenter = SettingsPresenter((context as AppCompatActivity).lifecycleScope, oneTrustManager)

	@Provides
	fun provideSettingsWebViewPresenter(): SettingsWebViewPresenter = SettingsWebViewPresenter()

	@Provides
	fun provideSlidePresenter(): SlidePresenter = SlidePresenter()

	@Provides
	fun provideStorePresenter(): StorePresenter = StorePresenter()

	@Provides
	fun provideStoresPresenter(): StoresPresenter = StoresPresenter()

	@Provides
	fun provideStoresListPresenter(): StoresListPresenter = StoresListPresenter()

	@Provides
	fun provideUserEditAccountPresenter(): UserEditAccountPresenter = UserEditAccountPresenter()

	/**
	 * Takes only the activity lifecycleScope and has the same AppCompatActivity requirement on the
	 * Context.
	 */
	@Provides
	fun providePayPresenter(context: Context): PayPresenter =
		PayPresenter(
			(context as AppCompatActivity).lifecycleScope
		)

	@Provides
	fun provideDiscontinuationPresenter(): DiscontinuationPresenter = DiscontinuationPresenter()
}
