/*
 * Adds a MobileFuse bidding token to each outgoing ad request, blocking the calling thread while
 * the token is fetched. The Factory registers the interceptor with RequestManager.
 */
package com.valtator.request

import ads.Sdk
import android.util.Log
import bidding.applyBiddingToken
import bidding.fetchBiddingToken
import core.Component
import core.Logger
import core.application
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

object MobileFuseDemandProvider : AdRequest.Interceptor {
    @Throws(InterruptedException::class)
    override fun modifyRequest(request: AdRequest) {
        // Requests whose source names Google as the OMID partner are left unchanged
        if (request.imp.source?.ext?.get("omidpn") == "Google") return
        runBlocking {
            runCatching {
                // A fetch taking over 200 ms throws inside runCatching, so the request goes out
                // without a token and only an info message is logged.
                withTimeout(200L) {
                    fetchBiddingToken(Sdk.application)
                }
            }.onSuccess {
                applyBiddingToken(request.imp, it)
            }.onFailure {
                Logger.log(Log.INFO, "Error retrieving MobileFuse bidder token")
            }
        }
    }

    class Factory : Component {
        override fun install() {
            RequestManager.bidProviders.add(MobileFuseDemandProvider)
        }
    }
}
