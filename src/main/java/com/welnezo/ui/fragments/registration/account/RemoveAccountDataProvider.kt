/*
 * Hands the account removal on to UserDataClient. The returned Completable does nothing until it
 * is subscribed.
 */
package com.welnezo.ui.fragments.registration.account

import com.welnezo.usermanagement.UserDataClient
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Removes the signed-in user's account at the user service.
 */
class RemoveAccountDataProvider @Inject constructor(private val userDataClient: UserDataClient) {
    fun removeUserAccount(): Completable = userDataClient.removeUser()
}
