package com.callavia.android.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.callavia.android.appsetup.config.ProfileConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import signin.SignInService

/**
 * Login state of the reader and the store's subscription offers.
 */
@HiltViewModel
class UserViewModel @Inject constructor() : ViewModel() {

    val billingClient = BillingClient()

    /**
     * Starts from the login state when the view model is made; verifyUser and logout update it.
     */
    private val _userLoggedIn = MutableLiveData(UserProfile.isLoggedIn)
    val userLoggedIn: LiveData<Boolean> = _userLoggedIn

    /**
     * Set true by a rejected session; the screen calls consumeLoginPrompt once it has shown the
     * login.
     */
    private val _promptToLogin = MutableLiveData(false)
    val promptToLogin: LiveData<Boolean> = _promptToLogin

    private val _availableSubscriptions = MutableLiveData<List<ProductDetails>>()
    val availableSubscriptions: LiveData<List<ProductDetails>> = _availableSubscriptions

    fun consumeLoginPrompt() {
        _promptToLogin.value = false
    }

    /** A session the sign-in service rejects logs the reader out and asks for a new login. */
    fun verifyUser() {
        if (!SignInService.verifySession()) {
            // logout sets userLoggedIn to false before promptToLogin turns true.
            logout()
            _promptToLogin.value = true
        } else if (_userLoggedIn.value != true) {
            _userLoggedIn.value = true
        }
    }

    fun logout() {
        SignInService.signOut()
        _userLoggedIn.value = false
    }

    /** The store's offers of [products], or of the settings' products when it is empty. */
    fun getAvailableSubscriptions(
        from: String, products: ArrayList<String>, assetUuid: String, method: String
    ) {
        // Sets the list on the calling thread. An empty products list, for example [], asks for
        // ProfileConfig.getSubscribeProducts().
        _availableSubscriptions.value = billingClient.queryProductDetails(
            products.ifEmpty { ProfileConfig.getSubscribeProducts() })
    }
}
