/*
 * Drives sign-in, silent re-sign-in and sign-out against the API. Static entry points build a JSON
 * body and hand it to an HttpAsyncTask, together with a fresh Access instance as the callback.
 * asyncResponse later receives the reply and branches on the action path that started it. Password
 * and token replies follow the same steps: check the HTTP status, check the account state, store
 * session data, load cards, then navigate. The static targetActivity is shared by all requests:
 * callers set it before a password login so the success branch can choose where to go, and every
 * completed response clears it.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.jaldara.cee.R;
import com.jaldara.cee.base.NavigationDrawerFragment;
import com.jaldara.cee.core.AirshipAutopilot;
import com.jaldara.cee.core.Crypt;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.SbxTextInputLayout;
import com.jaldara.cee.core.SbxValidate;
import com.jaldara.cee.core.Tag;
import com.jaldara.cee.core.Validate;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.IntroActivity;
import com.jaldara.cee.view.LoginActivity;
import com.jaldara.cee.view.MainActivity;
import com.jaldara.cee.view.MessagesActivity;
import com.jaldara.cee.widget.RewardsCupFragment;

import org.json.JSONObject;

/**
 * Class Access
 * Sterowanie dostepem do API: przez e-mail + haslo oraz z tokenem
 */
public class Access implements HttpAsyncTask.OnAsyncRequestComplete
{
	/**
	 * saveLastLogin
	 */
	public static void saveLastLogin(Context context, String login)
	{
		// Saved under the ACCESS group, apart from the CURRENT_LOGGED data that doReAuth reads, so
		// the remembered e-mail is a separate record from the active session.
		User.saveData(context, User.ACCESS, User.LOGIN, login);
	}

	/**
	 * loadLastLogin
	 */
	public static String loadLastLogin(Context context)
	{
		return User.loadData(context, User.ACCESS, User.LOGIN);
	}

    /**
     * targetActivity
     */
    private static Activity targetActivity = null;

	/**
	 * setTargetActivity
	 */
	public static void setTargetActivity(Activity activity)
	{
		// The field is static, so one target serves every request at once. It is read only when a
		// password login succeeds in a LoginActivity.
		Access.targetActivity = activity;
	}

	/**
	 * clearTargetActivity
	 */
	public static void clearTargetActivity()
	{
		Access.targetActivity = null;
	}

    /**
     * doAuth
     */
    public static void doAuth(Activity activity, boolean validate)
    {
        // With validate false the fields are still checked, but no request is sent, because the
        // condition below also requires validate to be true.
        Validate.init(validate);

	    SbxTextInputLayout emailEditText = activity.findViewById(R.id.emailEditText);
	    emailEditText.validate();

	    SbxTextInputLayout passwordEditText = activity.findViewById(R.id.passwordEditText);
	    passwordEditText.validate();

        if (Validate.getResult() && validate)
        {
	        // Reset new stars indicator
	        RewardsCupFragment.markAllStarsNew();

            try
            {
                JSONObject jsonData = new JSONObject();
                jsonData.put(
                        "email",
                        emailEditText.getText().toString()
                );
                // The password is sent only after Crypt.encryptForAPI; the e-mail is sent as
                // typed.
                jsonData.put(
                        "password",
                        Crypt.encryptForAPI(passwordEditText.getText().toString())
                );
                // putDeviceId returns the object to send, so its result replaces jsonData.
                jsonData = AirshipAutopilot.putDeviceId(jsonData);

                // The action path is also the key that asyncResponse switches on, so it must match
                // a case label there.
                HttpAsyncTask httpAsyncTask = new HttpAsyncTask(activity, new Access(), "user/auth/with-password");
                httpAsyncTask.prepareData(jsonData);
                httpAsyncTask.setDialogSetting(HttpAsyncTask.DIALOG_IN_DIALOG);
                httpAsyncTask.setCache(true);
                httpAsyncTask.execute();
            } catch (Exception e) {
                // Failures while building or starting the request are only logged, and the caller
                // gets no signal.
                LogEx.e(Access.class.getSimpleName(), "doAuth: " + e.getMessage());
            }
        }
    }

    /**
     * doReAuth
     */
    public static void doReAuth(Activity activity) throws UserAuthException
    {
	    // Any exception in this block, including the UserAuthException for empty stored values, is
	    // caught below and replaced. Callers therefore always see the single "Re-auth invalid"
	    // message.
	    try
	    {
            String lastLogin = User.loadData(activity, User.CURRENT_LOGGED, User.LOGIN);
            String lastToken = User.loadData(activity, User.CURRENT_LOGGED, User.TOKEN);
            String lastRegion = User.loadData(activity, User.CURRENT_LOGGED, User.REGION);
            // All three stored values must be non-empty. The region is restored before the request
            // is built.
            if (lastLogin.isEmpty() || lastToken.isEmpty() || lastRegion.isEmpty()) throw new UserAuthException("doReAuth: Login or Token empty");

            // Set last region
            User.setRegion(activity, lastRegion);

            // Reset new stars indicator
            RewardsCupFragment.markAllStarsNew();

		    JSONObject jsonData = new JSONObject();
		    jsonData.put(
				    "email",
				    lastLogin
		    );
		    // The stored token is passed through Crypt.decryptForAPI before sending, the reverse
		    // of how doAuth treats the password.
		    jsonData.put(
				    "token",
				    Crypt.decryptForAPI(lastToken)
		    );
            jsonData = AirshipAutopilot.putDeviceId(jsonData);

		    HttpAsyncTask httpAsyncTask = new HttpAsyncTask(activity, new Access(), "user/auth/with-token");
		    httpAsyncTask.prepareData(jsonData);
            // Unlike doAuth, setCache here also receives the stored login.
            httpAsyncTask.setCache(true, lastLogin);
		    // Only MainActivity gets the bottom progress layout; other activities keep the task's
		    // default dialog view.
		    if (activity instanceof MainActivity) httpAsyncTask.setDialogView(R.layout.dialog_progress_bottom);
		    httpAsyncTask.execute();
	    } catch (Exception e) {
		    throw new UserAuthException("doReAuth: Re-auth invalid");
	    }
    }

    /**
     * doLogout
     */
    public static void doLogout(Context context)
    {
	    // This is a local sign-out only. doLogoutApi ends the server session, and its reply also
	    // routes back here.
	    Toast.makeText(context, R.string.dialog_logout_logged_out, Toast.LENGTH_LONG).show();
	    User.logout(context);
        User.chooseRegion(context);

	    MessageAdapter.countUnreaded();

	    // When a drawer item is selected, the context is cast to Activity, so callers must then
	    // pass an Activity. The current item is opened again with the final flag set to true.
	    if (NavigationDrawerFragment.Companion.getCurrentSelectedItem() != null) NavigationDrawerFragment.Companion.navigateToItem((Activity)context, NavigationDrawerFragment.Companion.getCurrentSelectedItem(), true);
    }

	/**
	 * doLogoutApi
	 * Destroy token on server side
	 */
	public static void doLogoutApi(Context context)
	{
		try
		{
			// The body is empty; the request relies on the auth token added below.
			JSONObject jsonData = new JSONObject();

			// The context is cast to Activity. A non-Activity context throws here, and the
			// exception is only logged.
			HttpAsyncTask httpAsyncTask = new HttpAsyncTask((Activity)context, new Access(), "logout");
			httpAsyncTask.prepareData(jsonData);
			httpAsyncTask.addAuthToken();
			httpAsyncTask.execute();
		} catch (Exception e) {
			LogEx.e(Access.class.getSimpleName(), "doLogout: " + e.getMessage());
		}
	}

    /**
     * OnAsyncRequestComplete
     */
    @Override
    public void asyncResponse(Activity activity, String actionName, HttpClientEx httpClient)
    {
        // tag is used only in warning log lines. Action names without a case leave it as UNKNOWN
        // and do nothing except clear the target.
        String tag = "UNKNOWN";

        switch (actionName)
        {
            case "user/auth/with-password":
                tag = "ACTION_USER_AUTH";

                try
                {
	                HttpClientEx.checkResponseError(activity, httpClient);

                    if (httpClient.getStatusCode() == 200)
                    {
                        // Set response data
                        JSONObject jsonResponse = new JSONObject(httpClient.getResponse());

                        // Data to login - start session
                        if (!jsonResponse.has("token") || !jsonResponse.has("user")) throw new UserAuthException("No token");

                        // Both token and user must be present. A missing one is thrown as
                        // UserAuthException and ends up only logged below.
                        JSONObject user = jsonResponse.getJSONObject("user");
                        // The status chooses the branch. ACTIVE opens the session, INACTIVE and
                        // DELETED only show a toast, and any other value does nothing.
                        if (!user.has("status")) throw new ApiException("No status");
                        // Status active
                        if (user.getString("status").equals(User.STATUS_ACTIVE))
                        {
	                        loadLastLogin(activity);

	                        // Basic data
	                        if (activity instanceof LoginActivity)
	                        {
	                            // Login, token, region and language are stored only when the reply
	                            // reaches a LoginActivity. From other screens the cards and the
	                            // password flag are still refreshed, but the stored session is
	                            // left as it was.
	                            String email = user.getString("email");
	                            saveLastLogin(activity, email);
	                            User.login(activity, email, jsonResponse.getString("token"));
	                            User.saveRegion(activity, User.getRegion());
		                        CommunicationLanguage.setValue(jsonResponse);
	                        }

                            // Fill data of bonus cards if we auth. with password
                            CardAdapter.getCardsFromJSON(user);

                            // Need change password
	                        if (user.has("expired") && user.getBoolean("expired")) User.setNeedChangePassword();

	                        // Go to home page
	                        if (activity instanceof LoginActivity)
	                        {
		                        Tag.pushLoggedEvent(activity);

                                MessageAdapter.countUnreaded();

		                        // If the caller set a MessagesActivity as the target, card details
		                        // are fetched for it instead of going home.
		                        if (Access.targetActivity instanceof MessagesActivity)
		                        {
			                        CardExt.getCardExt(Access.targetActivity);
		                        } else {
			                        NavigationDrawerFragment.Companion.navigateToItem(activity, NavigationDrawerFragment.DrawerItems.DRAWER_HOME, false);
		                        }

		                        // Intro or Tutorial
		                        IntroActivity.Companion.checkRun(activity, jsonResponse);
	                        }
                        }
                        // Status inactive
                        else if (user.getString("status").equals(User.STATUS_INACTIVE))
                        {
	                        Toast.makeText(activity, R.string.user_status_INACTIVE_message, Toast.LENGTH_LONG).show();
                        }
                        // Status deleted
                        else if (user.getString("status").equals(User.STATUS_DELETED))
                        {
	                        Toast.makeText(activity, R.string.user_status_DELETED_message, Toast.LENGTH_LONG).show();
                        }
                    }
                    else if (httpClient.getStatusCode() == 401)
                    {
                        // A 401 reply carries a JSON error body. Validate is put back into
                        // validating mode before field errors are applied.
                        JSONObject jsonError = new JSONObject(httpClient.getResponse());

	                    Validate.init(true);

	                    // A locked account gets only a toast. Field errors are mapped only when
	                    // the reply reaches a LoginActivity.
	                    if (jsonError.has("locked") && jsonError.getBoolean("locked"))
	                    {
		                    Toast.makeText(activity, R.string.action_login_locked, Toast.LENGTH_SHORT).show();
	                    }
	                    else if (activity instanceof LoginActivity)
	                    {
		                    // Try to set errors from JSON response
		                    SbxValidate.setError(jsonError, "email", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), R.string.validate_required);
		                    // The BadCredentials errors are applied only when this call returns
		                    // true. The e-mail field then gets that error with no message
		                    // resource, while the password field shows the combined text.
		                    if (SbxValidate.setError(jsonError, "password", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.passwordEditText), R.string.validate_required))
		                    {
			                    SbxValidate.setError(jsonError, "password", "BadCredentials", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), null);
			                    SbxValidate.setError(jsonError, "password", "BadCredentials", (SbxTextInputLayout) activity.findViewById(R.id.passwordEditText), R.string.validate_email_or_password_incorrect);
		                    }
	                    }

                    }
                    else throw new HttpStatusCodeException(httpClient.getStatusCode());

                } catch (Exception e) {
	                // Every failure in this branch ends here as a warning, including status codes
	                // other than 200 and 401. No logout or navigation follows.
	                LogEx.w(Access.class.getSimpleName(), "asyncResponse: " + tag + ": " + e.getMessage());
                }

                break;
            case "user/auth/with-token":
                tag = "ACTION_USER_REAUTH";

	            try
	            {
		            HttpClientEx.checkResponseError(activity, httpClient);

		            if (httpClient.getStatusCode() == 200)
		            {
			            // Set response data
			            JSONObject jsonResponse = new JSONObject(httpClient.getResponse());

			            // Data to login - start session
			            if (jsonResponse.has("token") && jsonResponse.has("user"))
			            {
				            JSONObject user = jsonResponse.getJSONObject("user");
				            if (!user.has("status")) throw new ApiException("No status");
				            // For ACTIVE accounts the session is rebuilt from two sources: the
				            // stored CURRENT_LOGGED e-mail and the token from the reply. The
				            // region is taken from the saved copy. Unlike the password flow, this
				            // runs from any activity, and it navigates home unless the reply
				            // reached a MessagesActivity.
				            if (user.getString("status").equals(User.STATUS_ACTIVE))
				            {
					            // Basic data
					            User.login(activity, User.loadData(activity, User.CURRENT_LOGGED, User.LOGIN), jsonResponse.getString("token"));
					            User.setRegion(activity, User.loadRegion(activity));
					            CommunicationLanguage.setValue(jsonResponse);

					            // Fill data of bonus cards if we auth. with token
					            CardAdapter.getCardsFromJSON(user);

						        // Need change password
						        if (user.has("expired") && user.getBoolean("expired")) User.setNeedChangePassword();

					            // Go to home page
                                MessageAdapter.countUnreaded();
					            if (activity instanceof MessagesActivity)
					            {
						            CardExt.getCardExt(activity);
					            } else {
						            NavigationDrawerFragment.Companion.navigateToItem(activity, NavigationDrawerFragment.DrawerItems.DRAWER_HOME, false);
					            }

					            // Intro or Tutorial
						        IntroActivity.Companion.checkRun(activity, jsonResponse);
					        }
					        // Status inactive
					        else if (user.getString("status").equals(User.STATUS_INACTIVE))
					        {
						        Toast.makeText(activity, R.string.user_status_INACTIVE_message, Toast.LENGTH_SHORT).show();
					        }
					        // Status deleted
					        else if (user.getString("status").equals(User.STATUS_DELETED))
					        {
						        Toast.makeText(activity, R.string.user_status_DELETED_message, Toast.LENGTH_SHORT).show();
					        }
				        }
				        else
				        {
                            // Bad token
					        if (httpClient.getStatusCode() == 403) throw new Exception("HttpClient: Invalid token");
					        else throw new Exception("HttpClient: No token");
				        }
			        }
			        else throw new Exception("HttpClient: StatusCode: " + httpClient.getStatusCode());
	            } catch (Exception e) {
			        // Any failure here, including a non-200 code or a missing token or user, signs
			        // the user out through doLogout, which also shows the logged-out toast, and
			        // then navigates home. INACTIVE and DELETED replies do not reach this path.
			        LogEx.w(Access.this.getClass().getSimpleName(), "asyncResponse: " + tag + ": " + e.getMessage());

			        doLogout(activity);
                    NavigationDrawerFragment.Companion.navigateToItem(activity, NavigationDrawerFragment.DrawerItems.DRAWER_HOME, false);
	            }

                break;
            case "logout":
                tag = "ACTION_USER_LOGOUT";

	            // The local sign-out runs before the status check, so it happens even when the
	            // server call failed. The check below only decides whether a warning is logged.
	            doLogout(activity);

                try
                {
                    if (httpClient.getStatusCode() == 200)
                    {
                        // Check that the response is valid JSON
                        new JSONObject(httpClient.getResponse());
                    } else throw new Exception("HttpClient: StatusCode: " + httpClient.getStatusCode());
                } catch (Exception e) {
                    LogEx.w(Access.class.getSimpleName(), "asyncResponse: " + tag + ": " + e.getMessage());
                }

                break;
        }

	    // Runs after every action, including unrecognised ones, so a target set by a caller
	    // applies to one response only.
	    Access.clearTargetActivity();
    }

	/**
	 * Cancellation does nothing here, so targetActivity keeps its value until a later response
	 * clears it.
	 */
	@Override
	public void asyncResponseCancel(Activity activity, String actionName)
	{

	}
}
