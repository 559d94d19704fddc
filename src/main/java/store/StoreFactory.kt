/*
 * Holds one SdkStore, created lazily and thread-safely on the first getInstance call.
 */
package store

import manager.SdkStore

class StoreFactory private constructor() {
    companion object {
        private val store: SdkStore by lazy { SdkStore() }

        fun getInstance(): SdkStore = store
    }
}
