/*
 * Bridges the registration screen and the static Register store. saveData writes a RegisterData
 * snapshot into Register one field at a time, and restoreData reads the same twelve values back
 * through the matching getters. The other methods forward to Register, User or HttpAsyncTask with
 * the view's activity, which is null when no view is attached.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RegisterViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.Register
import com.jaldara.cee.model.User

class RegisterPresenter : MVPPresenter<RegisterViewContract>() {

    /**
     * Birth month and day may be null, and that null is passed to and from Register unchanged.
     */
    data class RegisterData(
        val email: String,
        val password: String,
        val repeatPassword: String,
        val cardNo: String,
        val cvv: String,
        val birthMonth: Int?,
        val birthDay: Int?,
        val firstName: String,
        val lastName: String,
        val postalCode: String,
        val termsAndConditions: Boolean,
        val marketingAgreement: Boolean
    )

    fun setRegion() {
        User.setRegion(view?.getViewActivity(), null)
    }

    fun initRegister(): Register = Register.init()

    fun setDigitalCardType(digital: Boolean?) {
        Register.setDigital(digital)
    }

    fun getDigitalCardType(): Boolean? {
        return Register.getDigital()
    }

    fun getBirthDay(): Int? {
        return Register.getBirthDay()
    }

    fun setBirthDay(day: Int?) {
        Register.setBirthDay(day)
    }

    fun removeTasks() {
        // Removes whatever task HttpAsyncTask holds under the "user/register" key.
        HttpAsyncTask.removeTask("user/register")
    }

    fun doRegister() {
        // Calls Register.init() first and runs doRegister on the instance it returns.
        Register.init().doRegister(view?.getViewActivity(), true)
    }

    fun isRegistered(): Boolean {
        return Register.isRegistered()
    }

    fun saveData(dataToSave: RegisterData) {
        LogEx.i("RegisterActivity", "saveData")
        // The setters run in order and stop at the first that throws; a failure in setCvv, for
        // example, leaves birth month through marketing agreement unwritten, and the error is only
        // logged.
        try {
            Register.setEmail(dataToSave.email)
            Register.setPassword(dataToSave.password)
            Register.setRepeatPassword(dataToSave.repeatPassword)
            Register.setCardNo(dataToSave.cardNo)
            Register.setCvv(dataToSave.cvv)
            Register.setBirthMonth(dataToSave.birthMonth)
            Register.setBirthDay(dataToSave.birthDay)
            Register.setFirstName(dataToSave.firstName)
            Register.setLastName(dataToSave.lastName)
            Register.setPostalCode(dataToSave.postalCode)
            Register.setTermsAndConditions(dataToSave.termsAndConditions)
            Register.setMarketingAgreement(dataToSave.marketingAgreement)
        } catch (e: Exception) {
            LogEx.i("RegisterActivity", "saveData: " + e.message)
        }
    }

    fun restoreData(): RegisterData? {
        LogEx.i("RegisterActivity", "restoreData")
        try {
            // Argument order must match RegisterData's constructor; swapping two adjacent Strings
            // or Ints here would still compile but restore each field into the other.
            return RegisterData(
                Register.getEmail(),
                Register.getPassword(),
                Register.getRepeatPassword(),
                Register.getCardNo(),
                Register.getCvv(),
                Register.getBirthMonth(),
                Register.getBirthDay(),
                Register.getFirstName(),
                Register.getLastName(),
                Register.getPostalCode(),
                Register.isTermsAndConditions(),
                Register.isMarketingAgreement()
            )
        } catch (e: Exception) {
            LogEx.w("RegisterActivity", "restoreData: " + e.message)
        }
        // Null tells the caller nothing could be restored, which happens whenever any getter
        // throws.
        return null
    }

}
