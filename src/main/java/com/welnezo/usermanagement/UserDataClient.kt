/*
 * Declares the Retrofit profile endpoints and wraps them in RxJava types. Each call reads the
 * customer id when its stream runs, executes the request synchronously on the subscribing thread,
 * and turns a non-2xx response into an HttpException that the stream emits as its error.
 */
package com.welnezo.usermanagement

import com.welnezo.core.types.UserInformationResponse
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.oidc.user.UserUpdateResult
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The user service's profile endpoints, by customer id. */
interface UserDataApi {
    /**
     * Retrofit fills customerId into the path, relative to its base URL.
     */
    @GET("users/{customerId}")
    fun load(@Path("customerId") customerId: String): Call<UserInformationResponse>

    @PUT("users/{customerId}")
    fun update(@Path("customerId") customerId: String, @Body user: UserInformationResponse): Call<UserInformationResponse>

    @DELETE("users/{customerId}")
    fun delete(@Path("customerId") customerId: String): Call<Void>
}

/**
 * Loads, saves and removes the signed-in user's profile at the user service.
 */
class UserDataClient @Inject constructor(private val api: UserDataApi, private val accountManager: UserAccountManager) {

    /**
     * Throws when no one is signed in. Since it only runs inside fromCallable, this becomes the
     * stream's error instead of a failure at call time.
     */
    private fun customerId() = accountManager.getCurrentUserData()!!.customerId

    /**
     * A successful response without a body also ends in an error, through the non-null assertion
     * in bodyOrThrow.
     */
    fun load(): Single<UserInformationResponse> = Single.fromCallable { api.load(customerId()).execute().bodyOrThrow() }

    /** A refused or failed update gives [UserUpdateResult.Failure]. */
    fun updateUser(user: UserInformationResponse): Single<UserUpdateResult> =
        Single.fromCallable<UserUpdateResult> { api.update(customerId(), user).execute().bodyOrThrow(); UserUpdateResult.Success }
            .onErrorReturn { UserUpdateResult.Failure(it) }

    /**
     * The response has no body, so only the status is checked, and any 2xx status completes.
     */
    fun removeUser(): Completable = Completable.fromCallable { api.delete(customerId()).execute().also { if (!it.isSuccessful) throw HttpException(it) } }

    /**
     * Shared by load and updateUser, so both fail the same way on a non-2xx status.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
}
