package com.appodeal.ads.services

/**
 * The lazy delegate is synchronized by default, so concurrent first access builds one
 * ServiceRegistry.
 */
object ServiceFactory {

    // Created on first access
    val instace by lazy { ServiceRegistry() }
}
