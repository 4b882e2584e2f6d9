/*
 * Creates one shared instance on first request with double-checked locking; later calls return it
 * and ignore their argument.
 */
package app.prefs

open class LazyHolder<T, A>(creator: (A) -> T) {

    @Volatile
    var instance: T? = null

    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        val created = instance
        if (created != null) {
            created
        } else {
            val newInstance = creator!!(arg)
            instance = newInstance
            // Releases the creator after its single use, since it is never called again.
            creator = null
            newInstance
        }
    }
}
