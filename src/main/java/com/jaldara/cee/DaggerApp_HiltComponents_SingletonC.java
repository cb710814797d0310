/*
 * Builds the app's object graph from module and factory calls, keeping only a few objects and
 * creating the rest fresh on each request. The constructor only wires providers, and nothing is
 * built until a provider's get() is first called. Hilt_App creates one instance from the
 * application context and returns it from generatedComponent(). The entry-point methods serve
 * presenters and payment actions, and activityComponent hands out one ActivityCImpl per call,
 * which injects a new presenter into each activity type. The OneTrustManager and the OkHttpClient
 * (with its Chucker interceptor) are the only shared state; every Retrofit, PayU API, repository
 * and use case is new per call.
 */
package com.jaldara.cee;

import android.app.Activity;
import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.jaldara.cee.base.MVPActivity_MembersInjector;
import com.jaldara.cee.base.di.*;
import com.jaldara.cee.onetrust.OneTrustManager;
import com.jaldara.cee.onetrust.di.OneTrustInjectionModule;
import com.jaldara.cee.onetrust.di.OneTrustInjectionModule_ProvideOneTrustManagerFactory;
import com.jaldara.cee.payu.PaymentMethodActionsImpl;
import com.jaldara.cee.payu.data.PayuRepository;
import com.jaldara.cee.payu.data.PayuRepository_Factory;
import com.jaldara.cee.payu.data.UserApi;
import com.jaldara.cee.payu.data.UserRepository;
import com.jaldara.cee.payu.data.usecase.*;
import com.jaldara.cee.payu.di.PayuApiModule;
import com.jaldara.cee.payu.di.PayuApiModule_ProvideBaseUrlFactory;
import com.jaldara.cee.payu.di.PayuApiModule_ProvideChuckerInterceptorFactory;
import com.jaldara.cee.payu.di.PayuApiModule_ProvideOkHttpClientFactory;
import com.jaldara.cee.payu.di.PayuApiModule_ProvidePayuApiFactory;
import com.jaldara.cee.presenter.DeleteAccountConfirmPresenter;
import com.jaldara.cee.presenter.LogoutPresenter;
import com.jaldara.cee.view.CardViewsActivity;
import com.jaldara.cee.view.CardViewsActivity_GeneratedInjector;
import com.jaldara.cee.view.ChangePasswordActivity;
import com.jaldara.cee.view.ChangePasswordActivity_GeneratedInjector;
import com.jaldara.cee.view.DiscontinuationActivity;
import com.jaldara.cee.view.DiscontinuationActivity_GeneratedInjector;
import com.jaldara.cee.view.ForceUpdateActivity;
import com.jaldara.cee.view.ForceUpdateActivity_GeneratedInjector;
import com.jaldara.cee.view.ForgotPasswordActivity;
import com.jaldara.cee.view.ForgotPasswordActivity_GeneratedInjector;
import com.jaldara.cee.view.HistoryActivity;
import com.jaldara.cee.view.HistoryActivity_GeneratedInjector;
import com.jaldara.cee.view.HistoryTransactionActivity;
import com.jaldara.cee.view.HistoryTransactionActivity_GeneratedInjector;
import com.jaldara.cee.view.HomeActivity;
import com.jaldara.cee.view.HomeActivity_GeneratedInjector;
import com.jaldara.cee.view.IntroActivity;
import com.jaldara.cee.view.IntroActivity_GeneratedInjector;
import com.jaldara.cee.view.LoginActivity;
import com.jaldara.cee.view.LoginActivity_GeneratedInjector;
import com.jaldara.cee.view.MainActivity;
import com.jaldara.cee.view.MainActivity_GeneratedInjector;
import com.jaldara.cee.view.MaintenanceActivity;
import com.jaldara.cee.view.MaintenanceActivity_GeneratedInjector;
import com.jaldara.cee.view.MessageActivity;
import com.jaldara.cee.view.MessageActivity_GeneratedInjector;
import com.jaldara.cee.view.MessagesActivity;
import com.jaldara.cee.view.MessagesActivity_GeneratedInjector;
import com.jaldara.cee.view.PayActivity;
import com.jaldara.cee.view.PayActivity_GeneratedInjector;
import com.jaldara.cee.view.PayReloadActivity;
import com.jaldara.cee.view.PayReloadActivity_GeneratedInjector;
import com.jaldara.cee.view.RateUsActivity;
import com.jaldara.cee.view.RateUsActivity_GeneratedInjector;
import com.jaldara.cee.view.RegisterActivity;
import com.jaldara.cee.view.RegisterActivity_GeneratedInjector;
import com.jaldara.cee.view.RewardActivity;
import com.jaldara.cee.view.RewardActivity_GeneratedInjector;
import com.jaldara.cee.view.RewardsActivity;
import com.jaldara.cee.view.RewardsActivity_GeneratedInjector;
import com.jaldara.cee.view.RewardsCupActivity;
import com.jaldara.cee.view.RewardsCupActivity_GeneratedInjector;
import com.jaldara.cee.view.SettingsActivity;
import com.jaldara.cee.view.SettingsActivity_GeneratedInjector;
import com.jaldara.cee.view.SettingsWebViewActivity;
import com.jaldara.cee.view.SettingsWebViewActivity_GeneratedInjector;
import com.jaldara.cee.view.SlideActivity;
import com.jaldara.cee.view.SlideActivity_GeneratedInjector;
import com.jaldara.cee.view.StoreActivity;
import com.jaldara.cee.view.StoreActivity_GeneratedInjector;
import com.jaldara.cee.view.StoresActivity;
import com.jaldara.cee.view.StoresActivity_GeneratedInjector;
import com.jaldara.cee.view.StoresListActivity;
import com.jaldara.cee.view.StoresListActivity_GeneratedInjector;
import com.jaldara.cee.view.TimeToUpdateActivity;
import com.jaldara.cee.view.TimeToUpdateActivity_GeneratedInjector;
import com.jaldara.cee.view.UserEditAccountActivity;
import com.jaldara.cee.view.UserEditAccountActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's singleton component, written by hand in the shape Hilt generates it. It holds the
 * app-wide bindings (the Singleton ones once each), serves the entry points, and makes one
 * activity component per activity, which supplies that activity as the Context the presenter
 * providers take and injects the presenter.
 */
public final class DaggerApp_HiltComponents_SingletonC implements GeneratedComponent,
    LogoutPresenter.OneTrustManagerInjection,
    PaymentMethodActionsImpl.PaymentMethodsInjection,
    DeleteAccountConfirmPresenter.DeleteUserUseCaseInjection {
  /**
   * Memoized through DoubleCheck, so every caller gets the one OneTrustManager made on the first
   * get(): the entry point and the Home, Login and Settings presenters.
   */
  private final Provider<OneTrustManager> oneTrustManagerProvider;

  /**
   * The single OkHttpClient that every Retrofit built by retrofit() shares; it carries the Chucker
   * interceptor, whose provider is captured only inside this one's factory.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only wires providers: no module method runs here, so building the component is cheap and the
   * first get() on each provider does the work. Hilt_App calls this at most once per application
   * instance.
   */
  DaggerApp_HiltComponents_SingletonC(Context applicationContext) {
    // Wraps the application context so the factories below can take it as a Provider; every get()
    // returns this same instance.
    Provider<Context> applicationContextProvider = InstanceFactory.create(applicationContext);
    // The module is instantiated here because its factory takes a module instance; DoubleCheck
    // then makes the manager built from it a singleton of this component.
    this.oneTrustManagerProvider = DoubleCheck.provider(OneTrustInjectionModule_ProvideOneTrustManagerFactory.create(
        new OneTrustInjectionModule(), applicationContextProvider));
    // Kept local because only the OkHttp factory asks for the interceptor; DoubleCheck still
    // guarantees one interceptor even if that factory asked more than once.
    Provider<ChuckerInterceptor> chuckerInterceptorProvider = DoubleCheck.provider(
        PayuApiModule_ProvideChuckerInterceptorFactory.create(applicationContextProvider));
    // Order matters: the interceptor provider must exist before this factory captures it.
    this.okHttpClientProvider = DoubleCheck.provider(
        PayuApiModule_ProvideOkHttpClientFactory.create(chuckerInterceptorProvider));
  }

  /**
   * Not memoized: each call builds a new Retrofit over the shared OkHttpClient and the module's
   * base URL, so a caller that needs several repositories gets several Retrofit instances.
   */
  private Retrofit retrofit() {
    return PayuApiModule.INSTANCE.provideRetrofit(okHttpClientProvider.get(),
        PayuApiModule_ProvideBaseUrlFactory.provideBaseUrl());
  }

  /**
   * Package-private so ActivityCImpl can reach it. Each call goes from a new Retrofit to a new
   * PayU API to a new PayuRepository, with nothing cached; injecting PayReloadActivity, for
   * example, calls it three times and gets three repositories.
   */
  PayuRepository payuRepository() {
    return PayuRepository_Factory.newInstance(PayuApiModule_ProvidePayuApiFactory.providePayuApi(retrofit()));
  }

  /**
   * Entry point for LogoutPresenter.OneTrustManagerInjection; it returns the same manager that the
   * activity presenters receive.
   */
  @Override
  public OneTrustManager getOneTrustManager() {
    return oneTrustManagerProvider.get();
  }

  /**
   * Entry points for PaymentMethodActionsImpl: this use case and the next two are each built over
   * their own new repository, so no two calls share one.
   */
  @Override
  public GetPaymentMethodsUseCase getPaymentMethodsUseCase() {
    return GetPaymentMethodsUseCase_Factory.newInstance(payuRepository());
  }

  @Override
  public DeleteCardTokenUseCase deleteCardTokenUseCase() {
    return DeleteCardTokenUseCase_Factory.newInstance(payuRepository());
  }

  @Override
  public GetMerchantPosId getPosIdUseCase() {
    return GetMerchantPosId_Factory.newInstance(payuRepository());
  }

  /**
   * Entry point for DeleteAccountConfirmPresenter. Unlike the PayU use cases it goes through no
   * factory class: a new UserApi from a fresh Retrofit feeds a new UserRepository, both built with
   * constructors.
   */
  @Override
  public DeleteUserUseCase deleteUserUseCase() {
    UserApi userApi = PayuApiModule.INSTANCE.provideUserApi(retrofit());
    return new DeleteUserUseCase(new UserRepository(userApi));
  }

  /**
   * Each call makes a new ActivityCImpl and caches nothing, so two calls for the same activity
   * give two components that share the same singletons.
   */
  public Object activityComponent(Activity activity) {
    return new ActivityCImpl(this, activity);
  }

  /**
   * Implements one inject method per activity type. Each inject call builds a new presenter and
   * stores it through MVPActivity_MembersInjector.injectPresenter, so an activity that is injected
   * again gets a new presenter.
   */
  private static final class ActivityCImpl implements
      CardViewsActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      DiscontinuationActivity_GeneratedInjector,
      ForceUpdateActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      HistoryActivity_GeneratedInjector,
      HistoryTransactionActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      IntroActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MaintenanceActivity_GeneratedInjector,
      MessageActivity_GeneratedInjector,
      MessagesActivity_GeneratedInjector,
      PayActivity_GeneratedInjector,
      PayReloadActivity_GeneratedInjector,
      RateUsActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      RewardActivity_GeneratedInjector,
      RewardsActivity_GeneratedInjector,
      RewardsCupActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      SettingsWebViewActivity_GeneratedInjector,
      SlideActivity_GeneratedInjector,
      StoreActivity_GeneratedInjector,
      StoresActivity_GeneratedInjector,
      StoresListActivity_GeneratedInjector,
      TimeToUpdateActivity_GeneratedInjector,
      UserEditAccountActivity_GeneratedInjector {
    /**
     * Parent component, used only to reach the shared OneTrustManager and to build PayU
     * repositories.
     */
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    /**
     * The activity this component was made for. It is passed as the Context argument to the Home,
     * Login, Pay, PayReload and Settings presenter factories, and nothing checks that the activity
     * handed to an inject method is this same one.
     */
    private final Activity activity;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Activity activity) {
      this.singletonC = singletonC;
      this.activity = activity;
    }

    /**
     * Most inject methods, like this one, call a presenter factory with no arguments, so those
     * presenters get neither the activity nor any singleton.
     */
    @Override
    public void injectCardViewsActivity(CardViewsActivity cardViewsActivity) {
      MVPActivity_MembersInjector.injectPresenter(cardViewsActivity, PresenterInjectionModule_ProvideCardViewsPresenterFactory.provideCardViewsPresenter());
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
      MVPActivity_MembersInjector.injectPresenter(changePasswordActivity, PresenterInjectionModule_ProvideChangePasswordPresenterFactory.provideChangePasswordPresenter());
    }

    @Override
    public void injectDiscontinuationActivity(DiscontinuationActivity discontinuationActivity) {
      MVPActivity_MembersInjector.injectPresenter(discontinuationActivity, PresenterInjectionModule_ProvideDiscontinuationPresenterFactory.provideDiscontinuationPresenter());
    }

    @Override
    public void injectForceUpdateActivity(ForceUpdateActivity forceUpdateActivity) {
      MVPActivity_MembersInjector.injectPresenter(forceUpdateActivity, PresenterInjectionModule_ProvideForceUpdatePresenterFactory.provideForceUpdatePresenter());
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      MVPActivity_MembersInjector.injectPresenter(forgotPasswordActivity, PresenterInjectionModule_ProvideForgotPasswordPresenterFactory.provideForgotPasswordPresenter());
    }

    @Override
    public void injectHistoryActivity(HistoryActivity historyActivity) {
      MVPActivity_MembersInjector.injectPresenter(historyActivity, PresenterInjectionModule_ProvideHistoryPresenterFactory.provideHistoryPresenter());
    }

    @Override
    public void injectHistoryTransactionActivity(HistoryTransactionActivity historyTransactionActivity) {
      MVPActivity_MembersInjector.injectPresenter(historyTransactionActivity, PresenterInjectionModule_ProvideHistoryTransactionPresenterFactory.provideHistoryTransactionPresenter());
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      // One of three presenters, with Login and Settings, that receive both the activity and the
      // shared OneTrustManager; get() builds the manager here if nothing has asked for it yet.
      MVPActivity_MembersInjector.injectPresenter(homeActivity, PresenterInjectionModule_ProvideHomePresenterFactory.provideHomePresenter(activity, singletonC.oneTrustManagerProvider.get()));
    }

    @Override
    public void injectIntroActivity(IntroActivity introActivity) {
      // Intro gets the plain MVP presenter from provideMVPPresenter rather than a screen-specific
      // one.
      MVPActivity_MembersInjector.injectPresenter(introActivity, PresenterInjectionModule_ProvideMVPPresenterFactory.provideMVPPresenter());
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      MVPActivity_MembersInjector.injectPresenter(loginActivity, PresenterInjectionModule_ProvideLoginPresenterFactory.provideLoginPresenter(activity, singletonC.oneTrustManagerProvider.get()));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      MVPActivity_MembersInjector.injectPresenter(mainActivity, PresenterInjectionModule_ProvideMainPresenterFactory.provideMainPresenter());
    }

    @Override
    public void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity) {
      MVPActivity_MembersInjector.injectPresenter(maintenanceActivity, PresenterInjectionModule_ProvideMaintenancePresenterFactory.provideMaintenancePresenter());
    }

    @Override
    public void injectMessageActivity(MessageActivity messageActivity) {
      MVPActivity_MembersInjector.injectPresenter(messageActivity, PresenterInjectionModule_ProvideMessagePresenterFactory.provideMessagePresenter());
    }

    @Override
    public void injectMessagesActivity(MessagesActivity messagesActivity) {
      MVPActivity_MembersInjector.injectPresenter(messagesActivity, PresenterInjectionModule_ProvideMessagesPresenterFactory.provideMessagesPresenter());
    }

    @Override
    public void injectPayActivity(PayActivity payActivity) {
      // Pay gets only the activity and none of the PayU use cases.
      MVPActivity_MembersInjector.injectPresenter(payActivity, PresenterInjectionModule_ProvidePayPresenterFactory.providePayPresenter(activity));
    }

    @Override
    public void injectPayReloadActivity(PayReloadActivity payReloadActivity) {
      // Each use case calls payuRepository() itself, so this one injection builds three
      // repositories, three PayU APIs and three Retrofits, all over the one OkHttpClient.
      MVPActivity_MembersInjector.injectPresenter(payReloadActivity, PresenterInjectionModule_ProvidePayReloadPresenterFactory.providePayReloadPresenter(activity,
          CreateOrderUseCase_Factory.newInstance(singletonC.payuRepository()),
          GetOrderStatusUseCase_Factory.newInstance(singletonC.payuRepository()),
          GetReloadAmountsUseCase_Factory.newInstance(singletonC.payuRepository())));
    }

    @Override
    public void injectRateUsActivity(RateUsActivity rateUsActivity) {
      MVPActivity_MembersInjector.injectPresenter(rateUsActivity, PresenterInjectionModule_ProvideRateUsPresenterFactory.provideRateUsPresenter());
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      MVPActivity_MembersInjector.injectPresenter(registerActivity, PresenterInjectionModule_ProvideRegisterPresenterFactory.provideRegisterPresenter());
    }

    @Override
    public void injectRewardActivity(RewardActivity rewardActivity) {
      MVPActivity_MembersInjector.injectPresenter(rewardActivity, PresenterInjectionModule_ProvideRewardPresenterFactory.provideRewardPresenter());
    }

    @Override
    public void injectRewardsActivity(RewardsActivity rewardsActivity) {
      MVPActivity_MembersInjector.injectPresenter(rewardsActivity, PresenterInjectionModule_ProvideRewardsPresenterFactory.provideRewardsPresenter());
    }

    @Override
    public void injectRewardsCupActivity(RewardsCupActivity rewardsCupActivity) {
      MVPActivity_MembersInjector.injectPresenter(rewardsCupActivity, PresenterInjectionModule_ProvideRewardsCupPresenterFactory.provideRewardsCupPresenter());
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      // Same inputs as Home and Login, so changing the OneTrustManager binding affects all three
      // presenters.
      MVPActivity_MembersInjector.injectPresenter(settingsActivity, PresenterInjectionModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(activity, singletonC.oneTrustManagerProvider.get()));
    }

    @Override
    public void injectSettingsWebViewActivity(SettingsWebViewActivity settingsWebViewActivity) {
      MVPActivity_MembersInjector.injectPresenter(settingsWebViewActivity, PresenterInjectionModule_ProvideSettingsWebViewPresenterFactory.provideSettingsWebViewPresenter());
    }

    @Override
    public void injectSlideActivity(SlideActivity slideActivity) {
      MVPActivity_MembersInjector.injectPresenter(slideActivity, PresenterInjectionModule_ProvideSlidePresenterFactory.provideSlidePresenter());
    }

    @Override
    public void injectStoreActivity(StoreActivity storeActivity) {
      MVPActivity_MembersInjector.injectPresenter(storeActivity, PresenterInjectionModule_ProvideStorePresenterFactory.provideStorePresenter());
    }

    @Override
    public void injectStoresActivity(StoresActivity storesActivity) {
      MVPActivity_MembersInjector.injectPresenter(storesActivity, PresenterInjectionModule_ProvideStoresPresenterFactory.provideStoresPresenter());
    }

    @Override
    public void injectStoresListActivity(StoresListActivity storesListActivity) {
      MVPActivity_MembersInjector.injectPresenter(storesListActivity, PresenterInjectionModule_ProvideStoresListPresenterFactory.provideStoresListPresenter());
    }

    @Override
    public void injectTimeToUpdateActivity(TimeToUpdateActivity timeToUpdateActivity) {
      // Uses the same provideMVPPresenter as IntroActivity, so the two get the same presenter type
      // but never the same instance.
      MVPActivity_MembersInjector.injectPresenter(timeToUpdateActivity, PresenterInjectionModule_ProvideMVPPresenterFactory.provideMVPPresenter());
    }

    @Override
    public void injectUserEditAccountActivity(UserEditAccountActivity userEditAccountActivity) {
      // The factory takes no arguments, so this presenter gets no Context from the component.
      MVPActivity_MembersInjector.injectPresenter(userEditAccountActivity, PresenterInjectionModule_ProvideUserEditAccountPresenterFactory.provideUserEditAccountPresenter());
    }
  }
}
